/*
 * Base dialog fragment that inflates a layout resource, lets subclasses fill it in initView, and
 * then sizes its window. The size comes from the screen width read in onCreate. onStart sets the
 * window to 80% of that width, uses the stored height or wrap content when that height is zero,
 * applies the gravity and clears the background. The bind helpers look up views in the inflated
 * content, so they need onCreateView to have run first.
 */
package net.gallevio.lw.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class AbstractAlertFragment extends DialogFragment {
    View contentView;
    protected int gravity;
    protected int height;
    int layoutId;
    protected int width;

    public AbstractAlertFragment() {
        // 17 is Gravity.CENTER, so dialogs sit centered unless a subclass changes gravity.
        this.gravity = 17;
    }

    public AbstractAlertFragment(int layoutId) {
        this.gravity = 17;
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.width = getActivity().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // createContentView must come first so initView receives the freshly inflated view.
        this.contentView = createContentView();
        initView(this.contentView);
        return this.contentView;
    }

    protected void initView(View contentView2) {
    }

    public void bindText(int textId, int viewId) {
        bindTextConfig(viewId, textId, 0, 0);
    }

    public void bindText(String text, int viewId) {
        bindTextConfig(viewId, text, 0, 0);
    }

    public void bindTextConfig(int viewId, int textColor) {
        View view = this.contentView.findViewById(viewId);
        // The color argument is a color resource id. 0 means leave the current color.
        if (view instanceof TextView && textColor != 0) {
            ((TextView) view).setTextColor(getResources().getColor(textColor));
        }
    }

    public void bindTextConfig(int viewId, int textColor, int textSize) {
        bindTextConfig(viewId, 0, textColor, textSize);
    }

    public void bindTextConfig(int viewId, int textId, int textColor, int textSize) {
        bindTextConfig(viewId, getResources().getString(textId), textColor, textSize);
    }

    public void bindTextConfig(int viewId, String text, int textColor, int textSize) {
        View view = this.contentView.findViewById(viewId);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            // Zero color or size ids are treated as "leave unchanged" rather than looked up.
            if (textColor != 0) {
                textView.setTextColor(getResources().getColor(textColor));
            }
            if (textSize != 0) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension since that
                // already returns pixels.
                textView.setTextSize(0, getResources().getDimension(textSize));
            }
        }
    }

    public void setVisibility(int viewId, int visible) {
        View view = this.contentView.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    public void bindClick(int viewId, View.OnClickListener onClickListener) {
        View findViewById = this.contentView.findViewById(viewId);
        if (findViewById != null) {
            findViewById.setOnClickListener(onClickListener);
        }
    }

    protected View createContentView() {
        // Inflated without a parent, so the root's XML layout params are not applied. onStart
        // sizes the window instead.
        return LayoutInflater.from(getActivity()).inflate(getContentView(), null, false);
    }

    protected int getContentView() {
        return this.layoutId;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        // For a 1080-pixel-wide screen this gives 864.
        attributes.width = (int) (((float) this.width) * 0.8f);
        int dialogHeight = this.height;
        if (dialogHeight == 0) {
            // -2 is WRAP_CONTENT, used when no subclass has set a height.
            dialogHeight = -2;
        }
        attributes.height = dialogHeight;
        attributes.gravity = this.gravity;
        getDialog().getWindow().setAttributes(attributes);
        // Transparent color, so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Attributes are applied before DialogFragment.onStart shows the dialog.
        super.onStart();
    }
}
