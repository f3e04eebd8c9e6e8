package net.gallevio.lw.payment;

public final class R {
    private R() {
    }

}
