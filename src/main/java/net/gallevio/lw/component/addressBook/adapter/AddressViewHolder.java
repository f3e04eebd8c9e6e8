/*
 * Wraps one inflated row layout for list reuse. The root view stores this holder as its tag, so
 * getViewHolder can hand back the same holder for a recycled convertView instead of inflating
 * again. Child views are looked up by id once and cached in a SparseArray, and the setters return
 * this so calls can be chained.
 */
package net.gallevio.lw.component.addressBook.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AddressViewHolder
{
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private Context context;

    public AddressViewHolder(Context context, ViewGroup parent, int layoutId, int position)
    {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }


    public static AddressViewHolder getViewHolder(Context context, View convertView,
                                                  ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new AddressViewHolder(context, parent, layoutId, position);
        } else {
            // convertView must come from this class, since its tag is cast back to a holder. The
            // stored position is not updated on reuse.
            return (AddressViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(int viewId)
    {
        // An id not found in the layout is cached as null and looked up again on each call. The
        // unchecked cast fails at the caller if the view is of another type.
        View view = mViews.get(viewId);
        if (view == null)
        {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public AddressViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AddressViewHolder setImageView(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(resId);
        return this;
    }


    public AddressViewHolder setImageView(int viewId, String img)
    {
        ImageView view = getView(viewId);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(img).into(view);
        return this;
    }
    public TextView getTextView(int viewId) {
        TextView view = getView(viewId);
        return view;
    }

    public ImageView getImageView(int viewId) {
        ImageView view = getView(viewId);
        return view;
    }

}
