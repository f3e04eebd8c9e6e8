/*
 * Adapts a list to a RecyclerView by inflating one layout per row and building each row's holder
 * by reflection from a supplied BaseViewHolder subclass. The constructors chain down to the
 * two-argument one, adding an optional click listener, ResourceAdapter and fixed Size that are
 * handed to every created holder. Binding passes each item and its position to the holder. In
 * circular mode the item count is reported as Integer.MAX_VALUE and positions wrap around the
 * list.
 */
package net.gallevio.lw.base;

import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

import net.gallevio.lw.data.binding.adaptes.ResourceAdapter;

public class BaseRecyclerViewAdapter<T>
        extends RecyclerView.Adapter<BaseViewHolder> {

    protected View.OnClickListener onClickListener;
    /**
     * Raw list; setData replaces the reference and makes no notify call on the adapter.
     */
    List data;
    Class<? extends BaseViewHolder> clazz;
    Size size;
    /**
     * Holds the most recently created holder, which getBaseViewHolder returns.
     */
    BaseViewHolder viewHolder = null;
    protected int layoutId;
    ResourceAdapter resourceAdapter;
    boolean isCirculate = false;

    public BaseRecyclerViewAdapter(Class clazz, int layoutId) {
        this.clazz = clazz;
        this.layoutId = layoutId;
    }

    public void setIsCirculate(boolean circulate) {
        isCirculate = circulate;
    }

    public BaseRecyclerViewAdapter(Class clazz, int layoutId, Size size) {
        this(clazz, layoutId);
        this.size = size;
    }

    public BaseRecyclerViewAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener) {
        this(clazz, layoutId);
        this.onClickListener = onClickListener;
    }

    public BaseRecyclerViewAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener, ResourceAdapter resourceAdapter, Size size) {
        this(clazz, layoutId, onClickListener, resourceAdapter);
        this.size = size;
    }

    public BaseRecyclerViewAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener, ResourceAdapter resourceAdapter) {
        this(clazz, layoutId, onClickListener);
        this.resourceAdapter = resourceAdapter;
    }

    public BaseRecyclerViewAdapter(Class clazz, int layoutId, View.OnClickListener onClickListener, Size size) {
        this(clazz, layoutId, size);
        this.onClickListener = onClickListener;
    }

    public void setData(List data) {
        this.data = data;
    }

    public List getData() {
        return data;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself; passing the parent still
        // gives the root LayoutParams, which BaseViewHolder.setSize writes into.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return createViewHolder(view);
    }

    protected BaseViewHolder createViewHolder(View view) {
        try {
            // The listener decides which public constructor is looked up: (View, OnClickListener)
            // when set, otherwise (View); getConstructor finds only public constructors.
            if (onClickListener != null) {
                Constructor<? extends BaseViewHolder> con = clazz.getConstructor(View.class, View.OnClickListener.class);
                viewHolder = con.newInstance(view, onClickListener);
            } else {
                Constructor<? extends BaseViewHolder> con = clazz.getConstructor(View.class);
                viewHolder = con.newInstance(view);
            }
            // The fallback holder in the catch block skips both of these calls, so it has no
            // ResourceAdapter and keeps the inflated size.
            viewHolder.setResourceAdapter(resourceAdapter);
            viewHolder.setSize(size);
        } catch (Exception e) {
            // Fall back to a plain holder when the configured class can't be built
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void setProperty(Object o) {
                    super.setProperty(o);
                }
            };
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (isCirculate) {
            // Example: with 3 items, position 7 binds item 7 % 3 = 1; getItemCount returns 0 for
            // an empty or null list, so the modulus never divides by zero.
            position = position % (data.size());
        }
        if (position < data.size()) {
            // Both overloads are called, the positional one first, so subclasses may override
            // either.
            holder.setProperty(data.get(position), position);
            holder.setProperty(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return isCirculate ? Integer.MAX_VALUE : data.size();
    }

    public BaseViewHolder getBaseViewHolder() {
        return viewHolder;
    }

}
