/*
 * A plain holder for a product id, an activity and a PayListener, with public fields and no
 * behaviour.
 */
package net.gallevio.lw.payment;

import android.app.Activity;

public class Order {
    public String productId;
    public Activity activity;
    public PayListener callback;
}
