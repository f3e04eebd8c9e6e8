package net.gallevio.lw.data.retrofit;

/**
 * A response whose code is neither success nor kick-out; carries the server's code and msg.
 */
public class CustomResponseException extends Exception {

    private final int code;
    private final String msg;

    public CustomResponseException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
