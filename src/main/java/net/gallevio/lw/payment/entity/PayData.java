/*
 * A mutable record of a key list, data, a token, two flags and two counters, with public fields
 * defaulting to an empty list, false and zero.
 */
package net.gallevio.lw.payment.entity;

import java.util.ArrayList;
import java.util.List;

public class PayData {
    public List<String> google_key = new ArrayList<>();
    public String data;
    public String token;
    public boolean isEnd = false;
    public boolean isFirst = false;
    public int payType = 0;
    public int process = 0;
}
