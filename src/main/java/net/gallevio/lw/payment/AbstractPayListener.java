/*
 * Gives PayListener empty bodies, so a caller overrides only the callback it needs, as buy does
 * with onProductsFound.
 */
package net.gallevio.lw.payment;

import java.util.List;

import net.gallevio.lw.payment.entity.PayResult;

public class AbstractPayListener implements PayListener {
    @Override
    public void onProductsFound(List products) {

    }

    @Override
    public void onPayed(PayResult payResult) {

    }
}
