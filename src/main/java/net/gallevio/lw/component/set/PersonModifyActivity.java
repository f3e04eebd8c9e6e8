/*
 * Shows the current user's avatar above a list with one settings row for the CW_ID value, and lets
 * the user replace the avatar. onCreate calls init, which builds the row list, binds it to a
 * SuperRecyclerview and loads the stored avatar. onResume re-reads the CW_ID from preferences so
 * an edit made in PropertyModifyActivity appears on return. Every avatar step goes through one
 * result launcher: createStartIntent records a request code and launches, and the callback
 * branches on the result code, ending in setAvatar, which stores the chosen file path on the User.
 */
package net.gallevio.lw.component.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.dialogs.AvatarSelectedDialog;
import net.gallevio.lw.component.main.WidgetMainActivity;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.utils.SharedPreferencesUtil;
import net.gallevio.lw.widget.avatar.AvatarView;

public class PersonModifyActivity extends BaseActivity {
    SuperRecyclerview superRecyclerview;
    RecyclerView recyclerView;
    /**
     * Rows in display order, where the list index is the adapter position; the item count is read
     * from this list once, in initRecycler.
     */
    List<SetActivityData> data = new ArrayList<>();
    /**
     * File name for the default local avatar file that getLocalAvatar falls back to when the user
     * has no stored path.
     */
    private static final String AVATAR = "avatar.jpg";
    private static final String AVATAR_CACHE = "avatar_cache.jpg";
    User user;
    ActivityResultLauncher<Intent> avatarSelected;
    /**
     * Code of the most recent createStartIntent call, checked by the result callback to decide
     * whether a 115 result should reopen the picker.
     */
    int requestCode;
    public static void start(Context c) {
        c.startActivity(new Intent(c,PersonModifyActivity.class));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify);
        init();
    }

    /**
     * Order matters: the RecyclerView must be found and the rows built before initRecycler reads
     * data.size() as the fixed item count.
     */
    private void init() {
        recyclerView = findViewById(R.id.rv_recycler);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        initSetData();
        initRecycler();
        initAvatar();
    }

    private void initSetData() {
        user = UserHelp.getInstance().getMyUser();
        SetActivityData data = new SetActivityData();
        data.title = getString(R.string.CW_ID);
        data.context= SharedPreferencesUtil.getInstance(getApplicationContext()).getCwid();
        // Opens the CW_ID editor; the new value shows on return because onResume calls updateView.
        data.onClickListener= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PropertyModifyActivity.start(PersonModifyActivity.this);
            }
        };
        this.data.add(data);
    }

    private void initRecycler() {
        superRecyclerview =new SuperRecyclerview(this,recyclerView, R.layout.item_set);
        // Fixed at the current size, so rows appended after this call are not shown.
        superRecyclerview.setItemnumber(data.size());
        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder viewHolder, int position) {
                SetActivityData setActivityData = data.get(position);
                ((AppCompatTextView)viewHolder.getView(R.id.is_title)).setText(setActivityData.title);
                AppCompatTextView context =  (AppCompatTextView)viewHolder.getView(R.id.is_context);
                // Rows whose value is the default "" hide the value text instead of showing an
                // empty line.
                if(setActivityData.context.length()>0){
                    context .setText(setActivityData.context);
                    context .setVisibility(View.VISIBLE);
                }else{
                    context .setVisibility(View.GONE);
                }

                // The dot is only ever switched on here; rows without isShowHot keep whatever
                // visibility the layout gives it.
                if(setActivityData.isShowHot) ((AppCompatImageView)viewHolder.getView(R.id.is_dot_2)).setVisibility(View.VISIBLE);
            }
        });

        superRecyclerview.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Every row must carry an onClickListener, because the click is passed straight to
                // it.
                data.get(position).onClickListener.onClick(view);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });


        superRecyclerview.startRecycler();

    }

    /**
     * Model for one settings row: label, shown value, click action and whether the dot is shown.
     */
    public  static class SetActivityData {
        public String title = "";
        public String context = "";
        public View.OnClickListener onClickListener;

        public boolean isShowHot = false;
    }

    /**
     * Finds the CW_ID row by comparing titles rather than by index, refreshes its value from
     * preferences and redraws only that position.
     */
    private void updateView() {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).title.equals(getString(R.string.CW_ID))) {
                data.get(i).context= SharedPreferencesUtil.getInstance(getApplicationContext()).getCwid();
                superRecyclerview.notifyItemChanged(i);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateView();
    }
    /**
     * The stored avatar is shown before any picking happens; registerForActivityResult runs from
     * onCreate because the ActivityResult API requires registration before the activity is
     * started.
     */
    private void initAvatar() {
        setAvatar(null);
        avatarSelected = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        switch (result.getResultCode()) {
                            case RESULT_OK:
                                //picture picked from the album
                                Uri uri = parseResult(result.getResultCode(), result.getData());
                                if (uri != null) {
                                    // Forwards the picked image to WidgetMainActivity with ACTION
                                    // 115; going through createStartIntent sets requestCode to 115
                                    // for the cancel case below.
                                    Intent newIntent = new Intent(PersonModifyActivity.this.getApplicationContext(), WidgetMainActivity.class);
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
                            default:
                                break;

                        }
                    }
                });

        findViewById(R.id.avatar_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AvatarSelectedDialog().show(
                        getSupportFragmentManager(),
                        "Avatar");
            }
        });

    }

    /**
     * Stores the code first so the result callback can see which launch produced a result; codes
     * other than 111, 115 and 112 only update requestCode.
     */
    @Override
    public void createStartIntent(Intent intent, int intentCode) {
        requestCode = intentCode;
        if(intentCode == 111) {
            startSystemAlbum();
        } else if(intentCode == 115) {
            avatarSelected.launch(intent);
        } else if(intentCode == 112) {
            Intent intent1 = new Intent(this, WidgetMainActivity.class);
            intent1.putExtra("ACTION", intentCode);
            avatarSelected.launch(intent1);
        }
    }

    private void startSystemAlbum() {
        Constants.launchPictureSelector(avatarSelected, PersonModifyActivity.this, true);
    }

    /**
     * get avatar source and store local avatar data
     */
    private Object getAvatarRes(File avatarFile) {
        Object res = avatarFile;
        if(avatarFile != null && avatarFile.exists()) {
            // The previously stored local file is deleted before the new path is saved, so the
            // user record points at a single local avatar file.
            if(user != null && user.getLocalAvatar() != null && getLocalAvatar().exists()) {
                new File(user.getLocalAvatar()).delete();
            }
            user.setLocalAvatar(avatarFile.getPath());
            user.save();
        } else if(getLocalAvatar().exists()) {
            res = getLocalAvatar();
        } else {
            res = !TextUtils.isEmpty(user.getAvatar()) ? user.getAvatar() : "";
        }

        return res;
    }
    /**
     * The result Uri's path is treated directly as a file path; without a Uri the stored or remote
     * avatar is shown.
     */
    private void setAvatar(Intent data) {
        AvatarView avatarView = findViewById(R.id.apm_avatarView);
        String avatar = null;
        Object avatarRes = null;
        if(data != null && data.getData() != null && data.getData() instanceof Uri) {
            avatar = data.getData().getPath();
            File file = new File(avatar);
            avatarRes = getAvatarRes(file);
        } else {
            avatarRes = getAvatarRes(null);
        }
        avatarView.setAvatar(avatarRes, user.getFirst_name(), user.getLast_name());
        // The frame is read from the user held by UserHelp, not from the user field.
        avatarView.setFrame(UserHelp.getInstance().getMyUser().getAvatar_box());
    }

    /**
     * Uses the user's saved local avatar path when there is one, else a file named by AVATAR from
     * Constants.createNewPhotoFile, which may not exist yet.
     */
    private File getLocalAvatar() {
        if(user != null && user.getLocalAvatar() != null)
            return new File(user.getLocalAvatar());
        File desFile = Constants.createNewPhotoFile(AVATAR, this);

        return desFile;
    }
}
