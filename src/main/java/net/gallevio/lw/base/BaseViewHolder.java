/*
 * Base RecyclerView holder that stores the bound item, its adapter position, and the optional
 * ResourceAdapter and Size set by the adapter. The constructor calls the onBindView hook so
 * subclasses can look up child views before any binding.
 */
package net.gallevio.lw.base;

import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.gallevio.lw.data.binding.adaptes.ResourceAdapter;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T property;
    protected ResourceAdapter resourceAdapter;
    protected int position;
    protected Size size;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs from the superclass constructor, before subclass field initializers, so an override
        // must not rely on its own fields being set.
        onBindView(itemView);
    }

    public void onBindView(View view) {
    }

    public void setProperty(T property) {
        this.property = property;
    }

    public void setProperty(T property, int position) {
        this.property = property;
        this.position = position;
    }

    public void setResourceAdapter(ResourceAdapter resourceAdapter) {
        this.resourceAdapter = resourceAdapter;
    }

    public void setSize(Size size) {
        this.size = size;
        if (size != null) {
            // Mutates the existing LayoutParams in place, so they must already be present, as they
            // are for views inflated against a parent; a null size keeps the layout's own
            // dimensions.
            itemView.getLayoutParams().width = size.getWidth();
            itemView.getLayoutParams().height = size.getHeight();
        }
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    public void bindClick(View view, View.OnClickListener clickListener) {
        if (view != null)
            view.setOnClickListener(clickListener);
    }

    public T getProperty() {
        return this.property;
    }

    public int getPositionInAdapter() {
        return position;
    }

}
