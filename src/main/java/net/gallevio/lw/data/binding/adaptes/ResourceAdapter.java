/*
 * Declares a two-way adapter: it derives a resource of type T from a source E, then applies it to
 * a view and an image button.
 */
package net.gallevio.lw.data.binding.adaptes;

import android.view.View;
import android.widget.ImageView;

public interface ResourceAdapter<T,E> {

    public T getAdaptResource(E source);
    public void setAdapterResource(T source, View view, ImageView button);
}
