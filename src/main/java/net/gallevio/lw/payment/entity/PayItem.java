/*
 * Pairs the PayResult of one launched purchase with the listener that should hear about it.
 * GooglePay stores one per product id and updates the result in place when purchase callbacks
 * arrive.
 */
package net.gallevio.lw.payment.entity;

import net.gallevio.lw.payment.PayListener;

public class PayItem {
    PayResult payResult;
    PayListener payListener;

    public PayItem(PayResult payResult, PayListener payListener) {
        this.payResult = payResult;
        this.payListener = payListener;
    }

    public PayResult getPayResult() {
        return payResult;
    }

    public void setPayResult(PayResult payResult) {
        this.payResult = payResult;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
}
