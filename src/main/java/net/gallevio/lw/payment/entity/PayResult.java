package net.gallevio.lw.payment.entity;

/**
 * The outcome of a purchase: the billing result code, the product, a PayListener.PayType and the purchase itself.
 */
public class PayResult {
    private int resultCode;
    private String productId;
    private int payType;
    private Object payData;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Object getPayData() {
        return payData;
    }

    public void setPayData(Object payData) {
        this.payData = payData;
    }
}
