/*
 * Base bottom dialog with a NumberPicker and cancel/OK buttons. A caller sets the data with
 * setSelectedData and a listener. onCreateView inflates the layout and calls initData, which
 * subclasses override to fill the picker. Either button closes the dialog after reporting: the
 * current selectedItem with its key, or onSelectNothing when none is set.
 */
package net.gallevio.lw.component.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.gallevio.lw.R;

/*
封装了常规选择弹框
 */
public class  AbstractPickerDialogFragment<T> extends DialogFragment implements View.OnClickListener {
    protected ItemSelectedListener listener;
    protected int gravity = Gravity.BOTTOM;
    protected int height;
    protected int width;
    protected NumberPicker spinner;
    protected T selectedItem;
    protected String key;
    List<T> provides;

    @Override
    public void onClick(View v) {
        if (listener != null) {
            if (selectedItem != null) {
                listener.onItemSelected(key, selectedItem);
            } else {
                listener.onSelectNothing();
            }
        }
        dismiss();
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is created, because initData reads provides during
     * onCreateView.
     */
    public void setSelectedData(List<T> provides, T selectedItem, String key) {
        this.provides = provides;
        this.selectedItem = selectedItem;
        this.key = key;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's size comes from the window params set in
        // onStart.
        View convertView = inflater.inflate(R.layout.fragment_abcstract_select, null, false);
        spinner = (NumberPicker) convertView.findViewById(R.id.selected_container);
        initData();
        bindClick(convertView.findViewById(R.id.pps_cancel), this);
        bindClick(convertView.findViewById(R.id.pps_ok), this);
        return convertView;
    }

    protected void bindClick(View parentView, View.OnClickListener listener) {
        if (parentView != null)
            parentView.setOnClickListener(listener);
    }

    @Override
    public void onStart() {
        // Window settings are applied before super.onStart shows the dialog: full screen width,
        // pinned to the bottom, transparent background.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    /*
    子类实现
    * */
    @MainThread
    protected void initData() {
    }

    /**
     * Items shown in the picker implement this to supply their display text.
     */
    public interface PickerContent {
        String getVisibleContent();
    }

    /**
     * Only the String-key variant and onSelectNothing are called in this class; implementers must
     * still provide all four methods.
     */
    public interface ItemSelectedListener<T> {
        void onItemSelected(String key, T t);

        void onSelectNothing();

        void onItemSelected(int key, T t);

        void onItemSelected(T t);
    }
}
