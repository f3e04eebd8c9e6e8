package net.gallevio.lw.component.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.adjust.LogCenter;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.base.BaseApplication;
import net.gallevio.lw.component.appUptade.VersionControlUtils;
import net.gallevio.lw.component.loginParty3.Party3LoginActivity;
import net.gallevio.lw.constants.Initializer;
import net.gallevio.lw.constants.invite.InviteHandler;
import net.gallevio.lw.constants.router.RouterHandler;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.User;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.LayoutStartactivityBinding;

/**
 * The launcher, also opened by widget taps and notifications. It shows the splash, hands the
 * widget or push extras to EventViewModel.enterFrom, keeps an invite deep link, starts the update
 * check, then routes: a stored user through Initializer, which opens the screen of the user's
 * step, anyone else to the login chooser.
 */
public class StartActivity extends BaseActivity {

    LayoutStartactivityBinding binding;

    @Override
    protected int getContentView() {
        return R.layout.layout_startactivity;
    }

    @Override
    protected View createContentView(int contentView) {
        binding = LayoutStartactivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        binding.icon.setImageResource(R.mipmap.ic_launcher);
        Intent intent = getIntent();
        // A widget tap logs which widget opened the app.
        Bundle bundle = new Bundle();
        String from = intent.getStringExtra(Constants.PARAM_FROM_VALUE);
        bundle.putString("eventSource", from != null ? from : intent.getStringExtra("from"));
        LogCenter.openApp(bundle);
        postEnterFrom(intent);
        // An invite link is handed on: InviteHandler keeps the inviter id until a user is logged
        // in, and Initializer redeems it after login.
        RouterHandler.handleUrl(intent.getData(),
                (id, countryCode, phoneNumber) -> InviteHandler.invite(getApplicationContext(), id));
        // Type 1 keeps the answer for the prompt that later screens show.
        VersionControlUtils.getUpdateInfo(this, 1);

        if (BaseApplication.kickedOut) {
            BaseApplication.kickedOut = false;
            UserHelp.getInstance().deleteUserAll();
        }
        User user = UserHelp.getInstance().getMyUser();
        if (user != null) {
            Initializer.afterUserLogin(this, user).subscribe(new FastObserver<User>() {
                @Override
                public void _onNext(User entity) {
                    // Initializer opens the next screen and finishes this one.
                }
            });
        } else {
            Party3LoginActivity.start(this);
            finish();
        }
    }

    /**
     * A status item of a widget or a status push opens the status history (5); any other widget
     * tap opens the picture history (-3).
     */
    private void postEnterFrom(Intent intent) {
        if (Constants.OPEN_BY_PUSHING_MSG_STATUS_HISTORY.equals(intent.getStringExtra(Constants.PARAM_FROM))) {
            BaseApplication.getEventViewModel().getEnterFrom().setValue(Constants.OPEN_HISTORY_JUMPTO_STATUS);
        } else if (intent.getStringExtra("from") != null) {
            BaseApplication.getEventViewModel().getEnterFrom().setValue(Constants.OPEN_HISTORY_JUMPTO_OTHER);
        }
    }
}
