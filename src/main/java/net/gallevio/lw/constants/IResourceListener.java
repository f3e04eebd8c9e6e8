/*
 * Callback for a ready resource, with an optional selected flag.
 */
package net.gallevio.lw.constants;

public interface IResourceListener<T> {
    void onResourceReady(T t);
    void onResourceReady(T t, boolean select);
}
