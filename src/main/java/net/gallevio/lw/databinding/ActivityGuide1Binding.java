/*
 * Gives typed access to the twenty-two views of activity_guide1 under a LinearLayout root, among
 * them a search edit text, a RecyclerView and several nested Linear, Relative and Constraint
 * layouts. inflate builds the tree and hands the root to bind. bind resolves each id below the
 * root in declaration order and builds the binding through the private constructor; otherwise it
 * throws with the name of the first missing id. Every field is final and non-null once an instance
 * exists, so callers can use any of them without null checks.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityGuide1Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addressBookIv;

    /**
     * agBack is an AppCompatButton, while agNext is declared only as TextView, so only TextView
     * methods are available through agNext without a cast.
     */
    @NonNull
    public final AppCompatButton agBack;

    @NonNull
    public final AppCompatImageView agIcSearch;

    @NonNull
    public final AppCompatEditText agImportSearch;

    @NonNull
    public final TextView agNext;

    @NonNull
    public final AppCompatTextView agNumberHint;

    /**
     * The only list in this binding; bind sets no adapter or layout manager, so the list shows no
     * items until the caller supplies both.
     */
    @NonNull
    public final RecyclerView agRecycler;

    @NonNull
    public final AppCompatTextView agSearchCancel;

    @NonNull
    public final AppCompatTextView agTitle;

    /**
     * constraintLayout and noFriendsLayout share a type but come from different ids, so they are
     * two distinct views.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * copyButton and shareButton are LinearLayout containers, not Button subclasses, so a click
     * listener set through these fields attaches to the whole container.
     */
    @NonNull
    public final LinearLayout copyButton;

    @NonNull
    public final ImageView copyIv;

    @NonNull
    public final LinearLayout copyLly;

    @NonNull
    public final TextView goToSettingTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final LinearLayout invitePanel;

    @NonNull
    public final ConstraintLayout noFriendsLayout;

    @NonNull
    public final TextView phContext;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final LinearLayout shareButton;

    @NonNull
    public final RelativeLayout titleRly;

    @NonNull
    public final TextView userIdTv;

    /**
     * Parameters follow field order; every argument is a View subtype, so swapping two of the same
     * type, such as two LinearLayouts, would compile yet store each view in the other's field, and
     * the call in bind must keep this order.
     */
    private ActivityGuide1Binding(@NonNull LinearLayout rootView, @NonNull ImageView addressBookIv,
                                  @NonNull AppCompatButton agBack, @NonNull AppCompatImageView agIcSearch,
                                  @NonNull AppCompatEditText agImportSearch, @NonNull TextView agNext,
                                  @NonNull AppCompatTextView agNumberHint, @NonNull RecyclerView agRecycler,
                                  @NonNull AppCompatTextView agSearchCancel, @NonNull AppCompatTextView agTitle,
                                  @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout copyButton,
                                  @NonNull ImageView copyIv, @NonNull LinearLayout copyLly,
                                  @NonNull TextView goToSettingTv, @NonNull ImageView iconIv,
                                  @NonNull LinearLayout invitePanel, @NonNull ConstraintLayout noFriendsLayout,
                                  @NonNull TextView phContext, @NonNull RelativeLayout rlSearch,
                                  @NonNull LinearLayout shareButton, @NonNull RelativeLayout titleRly,
                                  @NonNull TextView userIdTv) {
        this.rootView = rootView;
        this.addressBookIv = addressBookIv;
        this.agBack = agBack;
        this.agIcSearch = agIcSearch;
        this.agImportSearch = agImportSearch;
        this.agNext = agNext;
        this.agNumberHint = agNumberHint;
        this.agRecycler = agRecycler;
        this.agSearchCancel = agSearchCancel;
        this.agTitle = agTitle;
        this.constraintLayout = constraintLayout;
        this.copyButton = copyButton;
        this.copyIv = copyIv;
        this.copyLly = copyLly;
        this.goToSettingTv = goToSettingTv;
        this.iconIv = iconIv;
        this.invitePanel = invitePanel;
        this.noFriendsLayout = noFriendsLayout;
        this.phContext = phContext;
        this.rlSearch = rlSearch;
        this.shareButton = shareButton;
        this.titleRly = titleRly;
        this.userIdTv = userIdTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuide1Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params, as setContentView expects.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuide1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Never attaches during inflation; parent only supplies layout params, and attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_guide1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuide1Binding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // All twenty-two lookups must succeed before the return is reached; with, for example, the
        // first three found and ag_import_search absent, the loop-free chain breaks at that fourth
        // check and reports ag_import_search.
        missingId: {
            id = R.id.address_book_iv;
            // Lookups search the children of rootView, so an id set on the root itself is not
            // found; a view of another type under this id throws ClassCastException on the
            // assignment.
            ImageView addressBookIv = ViewBindings.findChildViewById(rootView, id);
            if (addressBookIv == null) {
                break missingId;
            }

            id = R.id.ag_back;
            AppCompatButton agBack = ViewBindings.findChildViewById(rootView, id);
            if (agBack == null) {
                break missingId;
            }

            id = R.id.ag_ic_search;
            AppCompatImageView agIcSearch = ViewBindings.findChildViewById(rootView, id);
            if (agIcSearch == null) {
                break missingId;
            }

            id = R.id.ag_import_search;
            AppCompatEditText agImportSearch = ViewBindings.findChildViewById(rootView, id);
            if (agImportSearch == null) {
                break missingId;
            }

            id = R.id.ag_next;
            TextView agNext = ViewBindings.findChildViewById(rootView, id);
            if (agNext == null) {
                break missingId;
            }

            id = R.id.ag_number_hint;
            AppCompatTextView agNumberHint = ViewBindings.findChildViewById(rootView, id);
            if (agNumberHint == null) {
                break missingId;
            }

            id = R.id.ag_recycler;
            RecyclerView agRecycler = ViewBindings.findChildViewById(rootView, id);
            if (agRecycler == null) {
                break missingId;
            }

            id = R.id.ag_search_cancel;
            AppCompatTextView agSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (agSearchCancel == null) {
                break missingId;
            }

            id = R.id.ag_title;
            AppCompatTextView agTitle = ViewBindings.findChildViewById(rootView, id);
            if (agTitle == null) {
                break missingId;
            }

            // The resource constant must match the id exactly as declared, so a camel-case id like
            // this one has no snake-case form.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.copy_button;
            LinearLayout copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.copy_iv;
            ImageView copyIv = ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = R.id.copy_lly;
            LinearLayout copyLly = ViewBindings.findChildViewById(rootView, id);
            if (copyLly == null) {
                break missingId;
            }

            // goToSetting_tv mixes camel case and an underscore; the constant keeps that exact
            // spelling.
            id = R.id.goToSetting_tv;
            TextView goToSettingTv = ViewBindings.findChildViewById(rootView, id);
            if (goToSettingTv == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.invite_panel;
            LinearLayout invitePanel = ViewBindings.findChildViewById(rootView, id);
            if (invitePanel == null) {
                break missingId;
            }

            id = R.id.no_friends_layout;
            ConstraintLayout noFriendsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noFriendsLayout == null) {
                break missingId;
            }

            id = R.id.ph_context;
            TextView phContext = ViewBindings.findChildViewById(rootView, id);
            if (phContext == null) {
                break missingId;
            }

            id = R.id.rl_search;
            RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
            if (rlSearch == null) {
                break missingId;
            }

            id = R.id.share_button;
            LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.title_rly;
            RelativeLayout titleRly = ViewBindings.findChildViewById(rootView, id);
            if (titleRly == null) {
                break missingId;
            }

            id = R.id.user_id_tv;
            TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
            if (userIdTv == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; a root of another
            // type throws ClassCastException rather than the missing-view error.
            return new ActivityGuide1Binding((LinearLayout) rootView, addressBookIv, agBack, agIcSearch,
                    agImportSearch, agNext, agNumberHint, agRecycler, agSearchCancel, agTitle, constraintLayout,
                    copyButton, copyIv, copyLly, goToSettingTv, iconIv, invitePanel, noFriendsLayout, phContext,
                    rlSearch, shareButton, titleRly, userIdTv);
        }
        // id still holds the last lookup tried, so getResourceName turns the failing numeric id
        // into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
