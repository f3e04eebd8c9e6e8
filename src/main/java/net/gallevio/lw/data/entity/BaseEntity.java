package net.gallevio.lw.data.entity;

/**
 * The envelope of every server response: code 10000 is success, msg the server's message and
 * data the payload.
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
