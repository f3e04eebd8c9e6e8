/*
 * Resource callback that can also report the item's list position.
 */
package net.gallevio.lw.constants;

public interface ResourceListener<T> extends IResourceListener<T> {
    void onResourceReady(T t, int position);
}
