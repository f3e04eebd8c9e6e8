/*
 * Extends the reflective list adapter with one shared value of type E, set through a constructor
 * or setCommonData, alongside the per-row data; the type parameter bounds holders to
 * ContainerViewHolder.
 */
package net.gallevio.lw.base;

import android.view.View;

public class ContainerAdapter<T extends ContainerViewHolder, E> extends BaseRecyclerViewAdapter<T> {
    protected E commonData;

    public ContainerAdapter(Class clazz, int layoutId) {
        super(clazz, layoutId);
    }

    public ContainerAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener) {
        super(clazz, layoutId, onClickListener);
    }

    public ContainerAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener, E t) {
        super(clazz, layoutId, onClickListener);
        commonData = t;
    }

    public void setCommonData(E commonData) {
        this.commonData = commonData;
    }
}
