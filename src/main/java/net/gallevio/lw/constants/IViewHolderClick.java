/*
 * Item click callback with its position, also a view click and resource listener.
 */
package net.gallevio.lw.constants;

import android.view.View;

public interface IViewHolderClick<T> extends View.OnClickListener, IResourceListener<T> {
    void onClick(T t, int position);
}
