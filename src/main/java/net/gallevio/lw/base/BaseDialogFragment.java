/*
 * Dialog built in two steps: DialogBuilder collects texts, optional replacement views, a
 * cancelable flag and a button listener, and build() attaches the builder to a new fragment. The
 * fragment reads the builder in onCreate for cancelability and in initView to fill the layout and
 * wire both buttons to onClick. onClick vibrates, notifies the listener and dismisses. With no
 * builder, as for an instance made by its constructor alone, the dialog stays cancelable and its
 * inflated layout is left untouched.
 */
package net.gallevio.lw.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.gallevio.lw.R;
import net.gallevio.lw.databinding.FragmentBaseDialogLayoutBinding;
import net.gallevio.lw.utils.VibrateHelp;

public class BaseDialogFragment extends AbstractAlertFragment implements View.OnClickListener{

    public interface OnButtonClickListener {
        void onNagitiveButtonClcik();

        void onPositiveButtonClick();
    }

    public static class DialogBuilder {
        View titleView;
        View contentView;
        View buttonView;
        /**
         * Defaults to true, so the dialog can be dismissed by back or an outside touch unless
         * setCancelable(false) is called.
         */
        boolean cancel=true;

        String title, content;

        String nagitiveText;
        String positiveText;

        OnButtonClickListener buttonClickListener;

        public DialogBuilder setTitleString(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setContentString(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setNagitive(String text, View.OnClickListener listener) {
            this.nagitiveText = text;
            return this;
        }

        public DialogBuilder setNagitive(String text) {
            this.nagitiveText = text;
            return this;
        }

        public DialogBuilder setPositive(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setButtonClick(OnButtonClickListener buttonClickListener) {
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public DialogBuilder setTitleView(View titleView) {
            this.titleView = titleView;
            return this;
        }

        public DialogBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public DialogBuilder setBottomView(View buttonView) {
            this.buttonView = buttonView;
            return this;
        }
        public DialogBuilder setCancelable(boolean cancel){
            this.cancel=cancel;
            return this;
        }

        public BaseDialogFragment build() {
            BaseDialogFragment fragment = new BaseDialogFragment();
            // The fragment keeps a reference to this builder, so changes made to it after build()
            // but before initView still show up.
            fragment.builder = this;
            return fragment;
        }
    }

    DialogBuilder builder;
    OnButtonClickListener listener;
    FragmentBaseDialogLayoutBinding binding;


    @Override
    public void onClick(View v) {
        // Both buttons behave alike: the listener is called before dismiss(), and the dialog
        // closes whether or not a listener is set.
        switch (v.getId()) {
            case R.id.id_nagitive:
                VibrateHelp.vSimple(v.getContext(), 60);

                if (listener != null) {
                    listener.onNagitiveButtonClcik();
                }
                dismiss();
                break;
            case R.id.id_positive:
                VibrateHelp.vSimple(v.getContext(), 60);
                if (listener != null) {
                    listener.onPositiveButtonClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(builder!=null?builder.cancel:true);
    }

    @Override
    protected void initView(View view) {
        binding = FragmentBaseDialogLayoutBinding.bind(view);
        if (builder != null) {
            // A custom view replaces a placeholder's content only when one was given; otherwise
            // the layout's own title, content and button panel stay.
            bindView(binding.dialogTitle, builder.titleView);
            bindView(binding.dialogContent, builder.contentView);
            bindView(binding.buttonPanel, builder.buttonView);

            // Texts are set even when null, and TextView shows null as empty, so a builder without
            // a title blanks the layout's title text.
            setText(binding.titleText, builder.title);
            setText(binding.contentText, builder.content);
            setText(binding.idNagitive, builder.nagitiveText);
            setText(binding.idPositive, builder.positiveText);

            bindViewClick(binding.idPositive, this);
            bindViewClick(binding.idNagitive, this);

            // The builder's listener, even a null one, replaces any listener set earlier through
            // setOnClickListener, because initView runs after it.
            setOnClickListener(builder.buttonClickListener);

        }
    }

    private void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void bindView(FrameLayout layout, View view) {
        if (layout == null || view == null) {
            return;
        }
        layout.removeAllViews();
        layout.addView(view);
    }

    /**
     * Uses binding, so it only works after initView; the new panel's buttons are found by the same
     * ids, and a view lacking them gets no click handling.
     */
    public void setButtonView(View view) {
        binding.buttonPanel.removeAllViews();
        binding.buttonPanel.addView(view);
        bindViewClick(view.findViewById(R.id.id_nagitive), this);
        bindViewClick(view.findViewById(R.id.id_positive), this);
    }

    private void bindViewClick(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Fragment fm = manager.findFragmentByTag(tag);
            // Only a detached fragment under the same tag is removed first;
            // commitAllowingStateLoss lets that removal go through after state has been saved.
            if (fm != null && fm.isDetached()) {
                FragmentTransaction ft = manager.beginTransaction();
                if (!fm.isHidden()) {
                    ft.hide(fm);
                }
                ft.remove(fm);
                ft.commitAllowingStateLoss();
            }
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        // initView binds this layout with FragmentBaseDialogLayoutBinding, so the two must match.
        return R.layout.fragment_base_dialog_layout;
    }
}
