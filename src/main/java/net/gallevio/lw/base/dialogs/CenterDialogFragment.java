/*
 * Shows a centered dialog whose layout and texts are described by a DialogBuilder. The caller sets
 * the builder before the dialog is shown. getContentView then supplies the builder's layout id,
 * and initView applies the title, the content and each extra TextConfig to views in that layout
 * through the base-class helpers bindTextConfig, bindClick and setVisibility. onStart sizes the
 * window to wrap its content, or to the base class's height when that is non-zero. It then centers
 * the window and gives it a transparent background.
 */
package net.gallevio.lw.base.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import net.gallevio.lw.base.AbstractAlertFragment;

public class CenterDialogFragment extends AbstractAlertFragment {
    /**
     * Null until setBuilder is called. It must be set before the base class asks for the layout,
     * or getContentView returns 0.
     */
    DialogBuilder builder;

    public void setBuilder(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    protected void initView(View contentView) {

        // With no builder, no text, click or visibility is applied to the inflated layout.
        if (builder != null) {
            // The title and content are passed even if they were never built, in which case the
            // view id is 0 and the text is null.
            bindTextConfig(builder.titleId, builder.title, builder.titleColor, builder.titleTextSize);
            bindTextConfig(builder.contentId, builder.content, builder.contentColor, builder.contentTextSize);
            if (builder.textConfigSparseArray != null) {
                // SparseArray keeps its keys sorted, so the configs are applied in ascending
                // view-id order, not in the order they were appended.
                for (int i = 0; i < builder.textConfigSparseArray.size(); i++) {
                    TextConfig config = builder.textConfigSparseArray.valueAt(i);
                    bindTextConfig(config.textViewId, config.text, config.color, config.textSize);
                    if (config.onClickListener != null) {
                        bindClick(config.textViewId, config.onClickListener);
                    }
                    // -1 means "keep the layout's visibility". The shorter TextConfig constructors
                    // pass 0, which equals View.VISIBLE, so they force the view visible.
                    if (config.viewVisibility != -1) {
                        setVisibility(config.textViewId, config.viewVisibility);
                    }
                }

            }
        }
    }

    @Override
    protected int getContentView() {
        // 0 is returned when no builder is set, so the layout must come from a builder made with
        // the two-argument constructor.
        return builder != null ? builder.layoutId : 0;
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // height is a base-class field; 0 means wrap content, and any other value is used as the
        // window height.
        params.height = height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The window attributes are set before super.onStart so that they apply when the dialog
        // appears.
        super.onStart();
    }


    //builder 模式的标题和内容对象
    public static class DialogBuilder {
        /**
         * Used only to resolve string resource ids in the buildTitle and buildContent overloads,
         * so it must be non-null before those are called.
         */
        Context context;
        //自己的xml layout
        int layoutId;

        public String title, content;
        public int contentColor, titleColor;
        public int contentId, titleId;
        public int titleTextSize, contentTextSize;
        /**
         * Keyed by view id, so appending a second config for the same id replaces the first.
         */
        SparseArray<TextConfig> textConfigSparseArray;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Only this constructor sets layoutId; the one-argument constructor leaves it 0.
         */
        public DialogBuilder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public DialogBuilder buildTitle(int titleId, String titleText) {
            // Delegates with color 0 and text size 0, leaving their meaning to bindTextConfig.
            buildTitle(titleId, titleText, 0, 0);
            return this;
        }

        //resource id
        public DialogBuilder buildTitle(int titleViewID, int resTitleId, int titleColor) {
            //需要resource...
            buildTitle(titleViewID, context.getResources().getString(resTitleId), titleColor, 0);
            return this;
        }

        /**
         * The string resource is resolved now, at build time, not when the dialog is shown.
         */
        public DialogBuilder buildTitle(int titleViewID, int resTitleId, int titleColor, int textSize) {

            //需要resource...
            buildTitle(titleViewID, context.getResources().getString(resTitleId), titleColor, textSize);
            return this;
        }

        /**
         * Every title overload ends here, so each call overwrites the title id, text, color and
         * size that were set before.
         */
        public DialogBuilder buildTitle(int titleViewID, String titleText, int titleColor, int textSize) {
            this.titleId = titleViewID;
            this.title = titleText;
            this.titleColor = titleColor;

            this.titleTextSize = textSize;
            return this;
        }


        public DialogBuilder buildContent(int contentId, String contentText) {
            buildContent(contentId, contentText, 0, 0);
            return this;
        }

        //resource id
        public DialogBuilder buildContent(int contentViewID, int resId, int contentColor) {
            //需要resource...
            buildContent(contentViewID, context.getResources().getString(resId), contentColor, 0);
            return this;
        }

        public DialogBuilder buildContent(int contentViewID, int resId, int contentColor, int textSize) {
            //需要resource...
            buildContent(contentViewID, context.getResources().getString(resId), contentColor, textSize);
            return this;
        }

        /**
         * Every content overload ends here, and each call overwrites the previous content
         * settings.
         */
        public DialogBuilder buildContent(int contentViewID, String contentText, int contentColor, int textSize) {

            this.contentId = contentViewID;
            this.content = contentText;
            this.contentColor = contentColor;

            this.contentTextSize = textSize;
            return this;
        }

        public DialogBuilder appendTextConfig(TextConfig textConfig) {
            // The array is created lazily, so a builder with no appended configs leaves it null,
            // and initView skips the loop.
            if (textConfigSparseArray == null) {
                textConfigSparseArray = new SparseArray<>();
            }
            textConfigSparseArray.put(textConfig.textViewId, textConfig);
            return this;
        }


    }

    public static class TextConfig {
        public int textViewId;
        public String text;
        public int color;
        public int textSize;
        public View.OnClickListener onClickListener;
        /**
         * The -1 default is kept only by the four-argument constructor.
         */
        public int viewVisibility = -1;

        public TextConfig(int textViewId, String text, int color, int textSize) {
            this.textViewId = textViewId;
            this.text = text;
            this.color = color;
            this.textSize = textSize;
        }

        public TextConfig(int textViewId, String text, int color, int textSize, int viewVisibility) {
            this.textViewId = textViewId;
            this.text = text;
            this.color = color;
            this.textSize = textSize;
            this.viewVisibility = viewVisibility;
        }

        public TextConfig(int textViewId, String text) {
            // Passes visibility 0 (View.VISIBLE), so this view is made visible even if the layout
            // hides it.
            this(textViewId, text, 0, 0, 0);
        }

        public TextConfig(int textViewId, String text, View.OnClickListener onClickListener) {
            this(textViewId, text, 0, 0, 0);
            // The listener is set after delegating because no delegated constructor takes one;
            // initView binds it with bindClick.
            this.onClickListener = onClickListener;
        }


        public TextConfig(int textViewId, String text, int color, View.OnClickListener onClickListener) {
            // As above, but with a color; the text size becomes 0 and the visibility becomes
            // visible.
            this(textViewId, text, color, 0, 0);
            this.onClickListener = onClickListener;
        }
    }
}
