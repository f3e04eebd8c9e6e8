/*
 * A queued request holding the action name, the listener to answer and the product id to query.
 */
package net.gallevio.lw.payment.entity;

import net.gallevio.lw.payment.PayListener;

public class ActionParam {
    public String action;
    public PayListener callBack;
    public String productId;
}
