/*
 * Profile screen: a four-row list in which every row is bound to the same User, with the list
 * index choosing the row kind: avatar, first name, last name and CW_ID. The single holderClick
 * object acts as the back-button listener, as the item-click handler for the avatar and CW_ID
 * rows, and as the registrar that attaches editor, focus and keyboard listeners to each name field
 * as it binds. A name is saved through LightWidgetRepository when the IME's done action fires or
 * the field loses focus, and the User is updated and saved only after the request completes.
 * Avatar and frame changes use the same launcher pattern as PersonModifyActivity, with result 117
 * refreshing the frame.
 */
package net.gallevio.lw.component.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseRecyclerViewAdapter;
import net.gallevio.lw.base.BaseViewHolder;
import net.gallevio.lw.component.dialogs.AvatarSelectedDialog;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.constants.IViewHolderClick;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastCompeleteObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.ActivityProfileBinding;
import net.gallevio.lw.utils.SoftKeyBroadManager;
import net.gallevio.lw.widget.avatar.AvatarView;

public class ProfileActivity extends BaseActivity {
    ActivityProfileBinding binding;
    User user;

    /**
     * Set to true once any name save completes; the inner listener code has a local variable of
     * the same name, and that local does not touch this field.
     */
    boolean hasChanged = false;
    ActivityResultLauncher<Intent> avatarSelected;
    int requestCode;

    SoftKeyBroadManager softKeyBroadManager;
    /**
     * Always inflates activity_profile without attaching it to a parent, whatever layoutId is
     * passed in.
     */
    @Override
    protected View createContentView(int layoutId) {
        return LayoutInflater.from(this).inflate(R.layout.activity_profile, null, false);
    }

    @Override
    protected void initView(View view) {
        binding = ActivityProfileBinding.bind(view);
        binding.asBack.setOnClickListener(holderClick);
        user = UserHelp.getInstance().getMyUser();
        if(user == null) finish();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.settingRecycleView.setLayoutManager(linearLayoutManager);
        binding.settingRecycleView.setAdapter(initAdapter());
        // The name rows later register their keyboard listener with this manager through
        // holderClick.onClick(view, position).
        softKeyBroadManager = new SoftKeyBroadManager(this, view, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, since the ActivityResult API only allows registration before the
        // activity is started.
        avatarSelected = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                switch (result.getResultCode()) {
                    case RESULT_OK:
                        //picture picked from the album
                        Uri uri = parseResult(result.getResultCode(), result.getData());
                        if (uri != null) {
                            Intent newIntent = new Intent(ProfileActivity.this.getApplicationContext(), WidgetMainActivity.class);
                            newIntent.setData(uri);
                            newIntent.putExtra("ACTION", 115);
                            createStartIntent(newIntent, 115);
                        }
                        break;
                    case 114:
                        //return system's album intent jump resource
                        setAvatar(result.getData());
                        break;
                    case 115:
                        //cancel album select again
                        if(requestCode == 115) {
                            createStartIntent(null, 111);
                        }
                        break;
                    case 117:
                        // The frame comes from the user's avatar box; a null Uri means only the
                        // frame is changed and the photo stays as it is.
                        setAvatar(null, user.getAvatar_box());
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Assumes the avatar row is the RecyclerView's first child; any failure to find or cast its
     * holder is logged and ignored. A null uri or a null frame skips that part of the update.
     */
    private void setAvatar(Uri uri, String frame) {
        try {
            View avatarColumn = binding.settingRecycleView.getChildAt(0);
            SettingHolder settingHolder = (SettingHolder) binding.settingRecycleView.getChildViewHolder(avatarColumn);
            if(settingHolder != null) {
                if (uri != null) {
                    settingHolder.setAvatarView(uri);
                }
                if (frame != null) {
                    settingHolder.setAvatarViewFrame(frame);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //update avatar header
    private void setAvatar(Intent data) {
        if(data != null && data.getData() != null && data.getData() instanceof Uri) {
            setAvatar((Uri) data.getData(), null);
        }
    }

    /**
     * Adds two codes to the PersonModifyActivity set: 117 opens AvatarFrameActivity and 118 opens
     * another ProfileActivity, both through the shared launcher so their results reach the
     * callback in onCreate.
     */
    @Override
    public void createStartIntent(Intent intent, int intentCode) {
        requestCode = intentCode;
        if(intentCode == 111) {
            Constants.launchPictureSelector(avatarSelected, ProfileActivity.this, true);
        } else if(intentCode == 115) {
            avatarSelected.launch(intent);
        } else if(intentCode == 112) {
            Intent intent1 = new Intent(this, WidgetMainActivity.class);
            intent1.putExtra("ACTION", intentCode);
            avatarSelected.launch(intent1);
        } else if(intentCode == 117) {
            Intent frameIntent = new Intent(this, AvatarFrameActivity.class);
            avatarSelected.launch(frameIntent);
        } else if(intentCode == 118) {
            Intent profileIntent = new Intent(this, ProfileActivity.class);
            avatarSelected.launch(profileIntent);
        }
    }

    /**
     * Listener for one name field: position 1 edits the first name, and any other position edits
     * the last name.
     */
    class EditTextListener implements TextView.OnEditorActionListener {
        EditText editText;
        int position;
        View unionView;

        public EditTextListener(EditText editText, int position) {
            this.editText = editText;
            this.position = position;
            // unionView is looked up in the EditText's grandparent view; if that lookup throws, it
            // stays null.
            ViewParent parent = editText.getParent();
            try {
                ViewParent parent2 = parent.getParent();
                unionView = ((View) parent2).findViewById(R.id.appCompatImageView2);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            // Only IME_ACTION_DONE triggers a save, while the other two actions only log;
            // returning true marks every editor action as handled.
            switch (i) {
                case EditorInfo.IME_ACTION_UNSPECIFIED:
                    System.out.println("Done_content: " + textView.getText());
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    System.out.println("send a email: " + textView.getText());
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    System.out.println("action done for number_content: " + textView.getText());
                    readyToSave();
                    break;
            }
            return true;
        }

        private boolean hasChanged(String willSaveContent, String oldContent) {
            return !oldContent.equals(willSaveContent);
        }

        /**
         * Empty input is ignored. Both names are always sent, with the unedited one taken from the
         * user: editing position 1 to "Ann" while the stored names are "Anna" and "Lee" sends
         * ("Ann", "Lee"), and typing "Anna" again sends nothing.
         */
        private void readyToSave() {
            if(!TextUtils.isEmpty(editText.getText().toString())) {
                if(unionView != null)
                    unionView.setVisibility(View.VISIBLE);
                String first, last;
                boolean hasChanged;
                if(position == 1) {
                    first = editText.getText().toString();
                    hasChanged = hasChanged(first, user.getFirst_name());
                    last = user.getLast_name();
                } else  {
                    last = editText.getText().toString();
                    hasChanged = hasChanged(last, user.getLast_name());
                    first = user.getFirst_name();
                }
                if(hasChanged) {
                    saving(first, last, editText);
                }
            }
        }

        /**
         * Hides the keyboard before the request is made; the local User is only changed in
         * onComplete, so it keeps its old names until the server call completes.
         */
        private void saving(String first, String last, EditText editText) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            LightWidgetRepository.getInstance().addUserData(first, last).subscribe(new FastCompeleteObserver() {
                @Override
                public void onComplete() {
                    hasChanged = true;
                    // The toast names whichever field was saved, using the same position rule as
                    // readyToSave.
                    String tips = String.format(getString(R.string.tipes_change_successful), position == 1 ? getString(R.string.name_First_Name) : getString(R.string.name_Last_Name));
                    Toast.makeText(editText.getContext(), tips, Toast.LENGTH_SHORT).show();
                    user.setFirst_name(first);
                    user.setLast_name(last);
                    user.save();
                }
            });
        }

        /**
         * Gaining focus moves the cursor to the end of the text and shows the marker; losing focus
         * hides the marker and attempts a save.
         */
        public void onFocus(boolean hasFocus) {
            if(hasFocus) {
                editText.setSelection(editText.getText().length());
                unionView.setVisibility(View.VISIBLE);
            } else {
                unionView.setVisibility(View.GONE);
                readyToSave();
            }
        }
    }

    /**
     * Shared across the whole screen. listenerMap links each registered EditText to its
     * EditTextListener, and prevFocusView is the name field that last gained focus.
     */
    IViewHolderClick holderClick = new IViewHolderClick<View>() {

        Map<View, EditTextListener> listenerMap = new HashMap<>();
        EditText prevFocusView;
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus loss events are ignored, so the save for a field is triggered when another
                // field gains focus. For example, moving from first name to last name calls
                // onFocus(false) on the first-name listener, which saves it, and then
                // onFocus(true) on the last-name one.
                if(hasFocus) {
                    if(prevFocusView != null && listenerMap.containsKey(prevFocusView)) {
                        listenerMap.get(prevFocusView).onFocus(false);
                    }
                    if(listenerMap.containsKey(v)) {
                        listenerMap.get(v).onFocus(true);
                    }
                    // The cast holds because this listener is only attached to EditTexts, in
                    // onClick(view, position).
                    prevFocusView = (EditText) v;
                }
            }
        };

        SoftKeyBroadManager.SoftKeyboardStateListener listener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard also ends editing: the field is unfocused and its save is
                // attempted.
                if(prevFocusView != null && listenerMap.containsKey(prevFocusView)) {
                    prevFocusView.clearFocus();
                    listenerMap.get(prevFocusView).onFocus(false);
                }
            }
        };

        @Override
        public void onResourceReady(View view) {

        }

        @Override
        public void onClick(View view) {
            // Taps that DoubleUtils reports as a fast double click are dropped, so a dialog or
            // screen does not open twice.
            if(DoubleUtils.isFastDoubleClick()){
                return;
            }
            if(view.getId() == R.id.as_back) {
                finish();
            } else {
                try {
                    // Only rows 0 and 3 install an item click, through justClick: row 0 opens the
                    // avatar dialog and row 3 opens PersonModifyActivity.
                    SettingHolder settingHolder = (SettingHolder) binding.settingRecycleView.getChildViewHolder(view);
                    if(settingHolder != null) {
                        int holderIndex = settingHolder.getPositionInAdapter();
                        switch (holderIndex) {
                            case 0:
                                new AvatarSelectedDialog().show(
                                        getSupportFragmentManager(),
                                        "Avatar");
                                break;
                            case 3:
                                PersonModifyActivity.start(ProfileActivity.this);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onResourceReady(View view, boolean isReady) {

        }

        @Override
        public void onClick(View view, int position) {
            // Runs each time a name row binds; putting the same EditText again replaces its
            // earlier listener in the map.
            if(view instanceof  EditText) {
                EditText editText = (EditText)view;
                EditTextListener editTextListener = new EditTextListener(editText, position);
                editText.setOnEditorActionListener(editTextListener);
                editText.setOnFocusChangeListener(focusChangeListener);
                softKeyBroadManager.addSoftKeyboardStateListener(listener);
                softKeyBroadManager.enableSoftKeyboard(true);
                listenerMap.put(editText, editTextListener);
            }
        }
    };

    /**
     * One item layout serves all four rows, and setProperty shows or hides its views according to
     * the row index.
     */
    public static class SettingHolder extends BaseViewHolder<User> {
        TextView title;
        TextView text;
        AvatarView avatarView;
        EditText contentText;
        IViewHolderClick click;

        public SettingHolder(View itemView, View.OnClickListener click) {
            super(itemView);
            title = itemView.findViewById(R.id.is_title);
            avatarView = itemView.findViewById(R.id.avatar);
            contentText = itemView.findViewById(R.id.is_context);
            // The click target is kept only when it is an IViewHolderClick; otherwise justListen
            // and justClick have nothing to call.
            if(click instanceof IViewHolderClick) {
                this.click = (IViewHolderClick) click;
            }
            text = itemView.findViewById(R.id.text);
        }

        public void setAvatarView(Uri uri) {
            avatarView.setAvatar(uri, getProperty().getFirst_name(), getProperty().getLast_name());
        }

        public void setAvatarViewFrame(String frameUrl) {
            avatarView.setFrame(frameUrl);
        }

        /**
         * Indexes outside 0 to 3 leave the title empty and change no view visibility.
         */
        @Override
        public void setProperty(User user, int index) {
            super.setProperty(user, index);
            String titleContent = "";
            switch (index) {
                case 0:
                    titleContent = itemView.getContext().getString(R.string.name_Profile_Photo);
                    contentText.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setAvatar(user.getAvatar(), user.getFirst_name(), user.getLast_name());
                    avatarView.setFrame(user.getAvatar_box());
                    justClick();
                    break;
                case 1:
                    titleContent = itemView.getContext().getString(R.string.name_First_Name);
                    String first_name = user.getFirst_name();
                    // Hands the EditText and its index to holderClick, which attaches the editor,
                    // focus and keyboard listeners for this field.
                    justListen(index);
                    contentText.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    contentText.setText(first_name);
                    break;
                case 2:
                    titleContent = itemView.getContext().getString(R.string.name_Last_Name);
                    String last_name = user.getLast_name();
                    justListen(index);
                    contentText.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    contentText.setText(last_name);
                    break;
                case 3:
                    titleContent = itemView.getContext().getString(R.string.CW_ID);
                    String cw_id = user.getCw_id();
                    text.setText(cw_id);
                    text.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    contentText.setVisibility(View.GONE);
                    justClick();
                    break;

            }
            title.setText(titleContent);
        }

        /**
         * Used by the name rows: it passes the EditText itself instead of setting an item click.
         */
        private void justListen(int index) {
            if(click != null) {
                click.onClick(contentText, index);
            }
        }

        /**
         * Used by the avatar and CW_ID rows: the whole item view forwards its click to
         * holderClick.onClick(view), which identifies the row by adapter position.
         */
        private void justClick() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click != null)
                        click.onClick(v);
                }
            });
        }
    }
    private BaseRecyclerViewAdapter initAdapter() {
        BaseRecyclerViewAdapter baseRecyclerViewAdapter =
                new BaseRecyclerViewAdapter<>(SettingHolder.class, R.layout.activity_profile_recycle_item, holderClick);
        baseRecyclerViewAdapter.setData(getData());
        return baseRecyclerViewAdapter;
    }

    /**
     * Holds the same User four times; the adapter index, not the element, decides what each row
     * shows, so four entries give exactly the four row kinds.
     */
    private List getData() {
        List build = new ArrayList();
        build.add(user);
        build.add(user);
        build.add(user);
        build.add(user);
        return build;
    }

    /**
     * Returns the item layout, while createContentView inflates activity_profile on its own.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_profile_recycle_item;
    }
}
