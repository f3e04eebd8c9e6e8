/*
 * Combines dialog dismiss and show callbacks into a single listener type.
 */
package net.gallevio.lw.constants;

import android.content.DialogInterface;

public interface DialogListener extends DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
}
