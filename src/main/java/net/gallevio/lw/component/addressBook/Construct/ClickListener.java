/*
 * Click callback for list items, with an overload that also carries a child position.
 */
package net.gallevio.lw.component.addressBook.Construct;

import android.view.View;

public interface ClickListener<T> extends View.OnClickListener {

    void onItemClick(T item, int position);

    void onItemClick(T item, int position, int childPosition);
}
