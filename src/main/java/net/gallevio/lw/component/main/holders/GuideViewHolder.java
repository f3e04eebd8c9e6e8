/*
 * Wires the guide card's add-friend, send-to-best-friend and add-widget views to one shared
 * listener. That listener has to tell the clicked views apart itself.
 */
package net.gallevio.lw.component.main.holders;

import android.view.View;

import androidx.annotation.NonNull;

import net.gallevio.lw.R;
import net.gallevio.lw.base.ContainerViewHolder;

public class GuideViewHolder extends ContainerViewHolder<Object, Object> {
    public GuideViewHolder(@NonNull View itemView, View.OnClickListener listener) {
        super(itemView);
        bindClick((itemView.findViewById(R.id.add_friend)), listener);
        bindClick((itemView.findViewById(R.id.send_to_best_friend)), listener);
        bindClick((itemView.findViewById(R.id.add_widget)), listener);
    }
}
