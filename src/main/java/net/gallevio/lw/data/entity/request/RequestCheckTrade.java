/*
 * Carries a transaction id, a platform number and a goods key.
 */
package net.gallevio.lw.data.entity.request;

public class RequestCheckTrade {

    public String transaction_id;

    public int platform ;

    // 商品id
    public String shop_goods_key ;
}
