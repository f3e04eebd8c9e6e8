/*
 * Holds one package-private orderId with no accessors, so only code in this package can read or
 * set it.
 */
package net.gallevio.lw.data.entity.request;

public class RequestOrder {

    String orderId;

}
