/*
 * Declares the contracts for a contact list screen. The view reports search results, loading
 * dialogs and address list refreshes, and the model fills a TextView.
 */
package net.gallevio.lw.component.userList;

import android.widget.TextView;

import net.gallevio.lw.base.BaseView;

public class ListConstruct {

    public interface View extends BaseView {

        void searchSuccess(int searchType);

        void notFound();

        void refreshAddress();

        void notifyDataSetChanged();

        void searchFail();

        void viewShowLoadingDialog();
        void viewDismissDialogLoading();
    }

    public interface Presenter {

    }

    public interface Model {

        void setTextDisplay(TextView textView);
    }

}
