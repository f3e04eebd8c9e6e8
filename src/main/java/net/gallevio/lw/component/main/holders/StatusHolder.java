/*
 * Binds a widget item to a looping Lottie animation, chosen through ExpressionUtil from the item's
 * status and motion fields.
 */
package net.gallevio.lw.component.main.holders;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import net.gallevio.lw.R;
import net.gallevio.lw.base.ContainerViewHolder;
import net.gallevio.lw.data.entity.WidgetItem;
import net.gallevio.lw.utils.ExpressionUtil;

public class StatusHolder extends ContainerViewHolder<WidgetItem, Integer> {
    View.OnClickListener onClickListener;
    View videoContainer;
    LottieAnimationView lottieAnimationView;

    public StatusHolder(@NonNull View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        this.onClickListener = onClickListener;
        init(itemView);
    }

    public StatusHolder(@NonNull View itemView) {
        super(itemView);
        // onClickListener is still null when init runs here, so no click listener is attached.
        init(itemView);
    }

    private void init(@NonNull View itemView) {
        lottieAnimationView = itemView.findViewById(R.id.history_lottie);
        // The repeat count is set once at construction, not on each bind.
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        itemView.setOnClickListener(onClickListener);
        videoContainer = itemView.findViewById(R.id.status_container);
    }

    @Override
    public void setProperty(WidgetItem property, int holderPosition) {
        super.setProperty(property, holderPosition);
        // Passes the status and motion names together with the default and current change values,
        // and leaves the choice of animation to ExpressionUtil.
        ExpressionUtil.setAnimation(lottieAnimationView,property.status_name,property.motion_name,property.default_value, property.getChangeValue());
    }




}
