/*
 * Binds one friend entry to a column cell with an avatar and a name. The selected state picks the
 * ring drawable and the text colour. The cell width comes from a static value that is read once
 * when the holder is built.
 */
package net.gallevio.lw.component.main.holders;

import android.view.View;
import android.widget.TextView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.data.Friend;
import net.gallevio.lw.data.user.FriendState;
import net.gallevio.lw.widget.avatar.AvatarView;

public class AvatarViewHolder extends BaseViewHolder<FriendState> {

    /**
     * Read only in the constructor, so it must be set before any holder is created. At its default
     * of 0, cells are laid out with zero width.
     */
    public static int FRIEND_COLUMN_WIDTH = 0;
    AvatarView imageView;
    TextView textView;

    public AvatarViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        itemView.getLayoutParams().width = FRIEND_COLUMN_WIDTH;
        itemView.setOnClickListener(listener);
        textView = itemView.findViewById(R.id.friend_name);
        imageView = itemView.findViewById(R.id.friend_avatar);
        itemView.setOnClickListener(listener);
    }

    @Override
    public void setProperty(FriendState property) {
        super.setProperty(property);
        Friend friend = property.getFriend();
        // Styling runs before the null check, so a state without a friend still gets its selection
        // look. It keeps whatever name and avatar the recycled view last showed.
        if (property.isSelect()) {
            imageView.setBackgroundResource(R.drawable.friend_selected);
            textView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.main_00));
        } else {
            imageView.setBackgroundResource(R.drawable.friend_unselect);
            textView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.gray_cccccc));
        }
        if (friend != null) {
            // The name is the first and last name joined by a space, with a trailing space.
            textView.setText(friend.getFirst_name() + " " + friend.getLast_name() + " ");
            imageView.setAvatar(friend.getAvatar(), friend.getFirst_name(), friend.getLast_name());
            imageView.setFrame(friend.getAvatar_box());
        }
    }

}
