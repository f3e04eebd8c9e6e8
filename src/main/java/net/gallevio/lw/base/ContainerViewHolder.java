/*
 * Holder that records its adapter position separately and offers a bindConstants hook for data
 * shared by all rows.
 */
package net.gallevio.lw.base;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ContainerViewHolder<T, E> extends BaseViewHolder<T> {
    protected int currentPosition;
    public ContainerViewHolder(@NonNull View itemView) {
        super(itemView);
        onBindView(itemView);
    }

    public int getHolderPosition() {
        return currentPosition;
    }

    public void bindConstants(E commonData) {

    }

    @Override
    public void setProperty(T property, int position) {
        // Only records the position; the adapter's following one-argument setProperty call stores
        // the item.
        currentPosition = position;
    }
}
