/*
 * Binds one contact row: the name, a "+code phone" line, an avatar loaded with Glide, and an
 * action label that reads sent or add depending on isSend. How clicks are wired depends on the
 * listener's type. A ClickListener receives action-button taps as numeric codes through
 * defaultOnclick. Any other listener is set on the whole row. The right arrow and delete views are
 * hidden at construction, and the sent icon is shown or hidden again on every bind.
 */
package net.gallevio.lw.component.addressBook.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.addressBook.Construct.ClickListener;
import net.gallevio.lw.component.tools.RoundImageView;
import net.gallevio.lw.data.UserData;

//通讯录items
public class ContactItemHolder extends BaseViewHolder<UserData> {
    ClickListener listener;
    RoundImageView avatarView;
    TextView name, phoneNumber;
    AppCompatTextView add;

    public ContactItemHolder(View itemView, View.OnClickListener albumItemClickListener) {
        super(itemView);
        name = itemView.findViewById(R.id.iul_2_name);
        phoneNumber = itemView.findViewById(R.id.iul_phone_number);
        add = itemView.findViewById(R.id.iul_2_add);
        // Only the add button is bound for a ClickListener; in that case the row itself gets no
        // click listener.
        if (albumItemClickListener instanceof ClickListener) {
            listener = (ClickListener) albumItemClickListener;
            bindClick(add, defaultOnclick);
        } else {
            itemView.setOnClickListener(albumItemClickListener);
        }
        avatarView = itemView.findViewById(R.id.iul_2_ima);
        setViewVisibility(itemView.findViewById(R.id.iul_2_right), View.GONE);
        setViewVisibility(itemView.findViewById(R.id.iul_snet_ima), View.GONE);
        setViewVisibility(itemView.findViewById(R.id.iul_2_del), View.GONE);
    }

    /**
     * Field initializers run before the constructor body that follows super(), so this listener
     * already exists when the constructor passes it to bindClick.
     */
    View.OnClickListener defaultOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iul_2_add://点击添加
                    // The code is chosen from the button's current localized text: the add text
                    // gives 1, the accept text gives 2, and any other text, such as sent, reports
                    // nothing.
                    if (add.getText().equals(getString(R.string.add))) {
                        listener.onItemClick(getProperty(), 1);
                    } else if (add.getText().equals(getString(R.string.accept))) {
                        listener.onItemClick(getProperty(), 2);
                    }
                    break;
                case R.id.iul_2_del:
                    // friend_status 1 reports code 3 and friend_status 3 reports code 4; other
                    // statuses report nothing.
                    if (getProperty().friend_status == 1) {
                        listener.onItemClick(getProperty(), 3);
                    } else if (getProperty().friend_status == 3) {
                        listener.onItemClick(getProperty(), 4);
                    }
                    break;
            }
        }
    };

    String getString(int strId) {
        return itemView.getContext().getString(strId);
    }

    @Override
    public void setProperty(UserData data) {
        super.setProperty(data);
        name.setText(data.phoneName);
        // Both start empty, so a contact without phoneData shows a blank number and passes an
        // empty source to Glide.
        String photo = "", phone = "";
        if (data.phoneData != null) {
            // Builds "+code phone" with one space, e.g. code 44 and phone 2079460000 give "+44
            // 2079460000".
            phone = "+" + data.phoneData.code;
            phone += (" ");
            phone += data.phoneData.phone;
            photo = data.phoneData.photoUri;
        }
        phoneNumber.setText(phone);
        // The error drawable replaces the avatar when the load fails.
        Glide.with(itemView.getContext()).load(photo).error(R.mipmap.user_photo_icon).into(avatarView);
        // Both branches set both the icon and the label, because a recycled row keeps the state
        // left from its previous contact.
        if (data.isSend) {
            setViewVisibility(itemView.findViewById(R.id.iul_snet_ima), View.VISIBLE);
            add.setText(getString(R.string.sent));
        } else {
            setViewVisibility(itemView.findViewById(R.id.iul_snet_ima), View.GONE);
            add.setText(getString(R.string.add));
        }
    }
}
