/*
 * Plain holder for a code's remaining seconds and expiration time; the remaining-seconds setter
 * takes an int and widens it into the long field.
 */
package net.gallevio.lw.component.loginN.bean;

public class CodeBean {
    private long remaining_second;
    private long expiration_time;

    public long getRemaining_second() {
        return remaining_second;
    }

    public void setRemaining_second(int remaining_second) {
        this.remaining_second = remaining_second;
    }

    public long getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(long expiration_time) {
        this.expiration_time = expiration_time;
    }
}
