/*
 * Holds the contracts for the phone login screen: View exposes its widgets and UI callbacks to the
 * presenter, Model fills the terms text, and Presenter declares no methods.
 */
package net.gallevio.lw.component.loginN.Construct;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import net.gallevio.lw.base.BaseView;

public class LoginConstruct {
    public interface View extends BaseView {
        void setTextDisplay();

        void initViews();

        void initListener();

        void getCodeSuccess();

        void dismissDialog();
        void showLoadDialog();

        TextView getCountryIma();

        TextView getCountryCode();

        AppCompatImageView getSelectImv();

        AppCompatEditText getIphoneNumber();

        TextView getNextBt();

        /**
         * LoginPresenter calls this from its background countdown thread once per second, passing
         * the seconds left.
         */
        void setCountDown(long time);
    }

    public interface Model {
        void setTextDisplay(TextView tv);
    }

    public interface Presenter {

    }
}
