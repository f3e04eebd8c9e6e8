/*
 * Callback contract for product lookups and payment outcomes, plus the pay type codes carried in a
 * PayResult.
 */
package net.gallevio.lw.payment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import net.gallevio.lw.payment.entity.PayResult;

public interface PayListener {
    void onProductsFound(List productDetailsList);
    void onPayed(PayResult payResult);

    @Retention(RetentionPolicy.SOURCE)
    @interface PayType {
         int NOT_OWN_YET = -1;//未购买
         /**
          * Set once the billing flow has launched, before any purchase comes back.
          */
         int WAIT_FOR_ORDER = -2;
         int ORDER_ERROR = -3;
         int ORDERED = 0;//已成功拉起支付页面（如果有）且用户成功支付并回传结果（如果有）
         int ALREADY_OWN = 1;//已经购买过
    }
}
