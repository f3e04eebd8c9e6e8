/*
 * The screen shows the phone's contacts and lets the user act on each one's friend state. initView
 * creates an AddressPresenter and a ContactHandler over the list, the letter bar, the loading view
 * and the selection view, then loads the contacts through the presenter's address model. The
 * presenter answers through the ListConstruct.View methods below, and each of them posts its work
 * with runOnUiThread so the views change on the main thread. Search text goes to the handler's
 * filter, and row taps reach the presenter's friend calls through clickListener.
 */
package net.gallevio.lw.component.addressBook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;
import java.util.Locale;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.addressBook.Construct.ClickListener;
import net.gallevio.lw.component.addressBook.Construct.ContactHandler;
import net.gallevio.lw.component.userList.ListConstruct;
import net.gallevio.lw.component.userList.ListModel;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.data.user.UserHelp;
import net.gallevio.lw.databinding.ActivityContactBookBinding;

/**
 * The phone's address book, grouped by first letter with a letter bar, searchable, with each
 * contact's friend state: add, accept, cancel a request or remove a friend.
 */
public class ContactBookActivity extends BaseActivity implements ListConstruct.View {

    /**
     * Set in createContentView; initView and every callback read its views through it.
     */
    ActivityContactBookBinding binding;
    /**
     * The presenter and the handler are created in initView, and the callbacks below use both of
     * them.
     */
    AddressPresenter presenter;
    ContactHandler handler;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ContactBookActivity.class));
    }

    /**
     * Actions from ContactItemHolder: 1 add, 2 accept, 3 cancel the sent request, 4 remove the
     * friend. The last two ask first.
     */
    private final ClickListener<UserData> clickListener = new ClickListener<UserData>() {
        @Override
        public void onItemClick(UserData item, int action) {
            switch (action) {
                case 1:
                    // The contact's own country code is used when it has one; otherwise the
                    // logged-in user's country code is sent with the number.
                    String code = item.phoneData.code != null ? item.phoneData.code
                            : UserHelp.getInstance().getMyUser().getCountry_code();
                    presenter.addFriend(item, item.phoneData.phone, code, 1);
                    break;
                case 2:
                    presenter.answerFriend(item.userID);
                    break;
                case 3:
                    // The cancel call runs only from the listener handed to showHint, so closing
                    // the hint without pressing its button leaves the request as it is.
                    showHint(getString(R.string.request_title), getString(R.string.request_hint),
                            getString(R.string.remove), v -> presenter.cancelFriend(item.userID));
                    break;
                case 4:
                    // The contact's phone name fills the removeFriend_hint format; Locale.US keeps
                    // that formatting the same whatever the device locale is.
                    showHint(getString(R.string.removeFriend_title),
                            String.format(Locale.US, getString(R.string.removeFriend_hint), item.phoneData.name),
                            getString(R.string.remove), v -> presenter.removeFriend(item.userID));
                    break;
                // Any other action value is ignored.
                default:
            }
        }

        // The position-based and plain click callbacks have no use on this screen.
        @Override
        public void onItemClick(UserData item, int position, int childPosition) {
        }

        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_book;
    }

    @Override
    protected View createContentView(int contentView) {
        binding = ActivityContactBookBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView(View view) {
        presenter = new AddressPresenter(this, this);
        // Row actions that the handler reports come back through clickListener with the action
        // codes handled above.
        handler = new ContactHandler(binding.addressList, binding.charNavigation, binding.loadingView,
                binding.selectItem, clickListener);
        binding.agSearchCancel.setOnClickListener(v -> finish());
        // Clearing the text also fires afterTextChanged, which hides this icon and filters with an
        // empty text.
        binding.clearValueIv.setOnClickListener(v -> binding.agImportSearch.setText(""));
        binding.agImportSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the field holds text.
                binding.clearValueIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                handler.filter(s.toString());
            }
        });
        // The contacts come first; the friend list then marks which of them are friends.
        presenter.getAddressModel().getPhoneList(this, new ListModel.LoadDataListener() {
            @Override
            public void doSuccess(List<UserData> list) {
                presenter.setShowList(list);
                presenter.requestFriendList();
            }

            @Override
            public void doFailed(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void refreshAddress() {
        // setShowListValue runs before load, so the handler is given the updated values.
        runOnUiThread(() -> {
            presenter.setShowListValue();
            handler.load(presenter.getShowList());
        });
    }

    @Override
    public void notifyDataSetChanged() {
        runOnUiThread(() -> binding.addressList.getAdapter().notifyDataSetChanged());
    }

    /**
     * The search callbacks of ListConstruct.View do nothing here.
     */
    @Override
    public void searchSuccess(int searchType) {
    }

    @Override
    public void notFound() {
    }

    @Override
    public void searchFail() {
    }

    @Override
    public void viewShowLoadingDialog() {
        // Like the other view callbacks, the dialog work is posted to the main thread.
        runOnUiThread(this::showLoadingDialog);
    }

    @Override
    public void viewDismissDialogLoading() {
        runOnUiThread(this::dismissDialogLoading);
    }

    @Override
    public void viewShowToasts(String text) {
        runOnUiThread(() -> showToast(text));
    }

    @Override
    public void viewShowHint(String title, String message, String button) {
        runOnUiThread(() -> showHint(title, message, button));
    }

    @Override
    public Activity getCurrentActivity() {
        // The presenter reaches this activity through this method.
        return this;
    }
}
