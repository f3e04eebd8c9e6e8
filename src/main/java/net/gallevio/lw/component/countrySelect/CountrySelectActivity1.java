/*
 * Shows a searchable country list for picking a dialling code. On creation the presenter loads and
 * sorts the country data and the views are looked up. The back button and search box then get
 * listeners, and an AddressAdapter binds the list into the AddressListView. Each row shows the
 * flag, name and +code; tapping one passes its CountyDataBean to the static selectBack callback
 * and closes the screen.
 */
package net.gallevio.lw.component.countrySelect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.addressBook.adapter.AddressAdapter;
import net.gallevio.lw.component.addressBook.adapter.AddressViewHolder;
import net.gallevio.lw.component.addressBook.adapter.ListAdapter;
import net.gallevio.lw.component.countrySelect.construct.CountrySelectPresenter;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.data.CountyDataBean;
import net.gallevio.lw.data.UserData;
import net.gallevio.lw.widget.AddressListView;

public class CountrySelectActivity1 extends BaseActivity {

    private ProgressBar mLoadingView;
    private AppCompatImageView backIv;
    private AppCompatEditText searchImport;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.acs_quit) {
                finish();
            }
        }
    };

    private CountrySelectPresenter mPresenter;
    private AddressListView addressListView;
    private AddressAdapter mAdaptor;

    @Override
    protected void initView() {

    }

    /**
     * Held statically and set by the caller before start(); while it is null, tapping a row does
     * nothing and the screen stays open.
     */
    public static SelectBack selectBack;

    public static void start(Context context){
        Intent intent = new Intent(context, CountrySelectActivity1.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select1);
        // The presenter must exist before initAdapter reads its list, and initViews must run
        // before initListener and initAdapter use the found views, or they dereference null.
        mPresenter = new CountrySelectPresenter(this);
        initViews();
        initListener();
        initAdapter();
    }

    private void initAdapter() {
        // Passes the presenter's list, the list view, layout ids including item_country_select1
        // for rows, the loading view and adapterCallBack, which fills each row.
        mAdaptor = new AddressAdapter(this, mPresenter.getListData(), addressListView, R.layout.jcontact_index_bar_view, R.layout.jcontact_preview_view, R.layout.item_country_select1, R.layout.jcontact_section_row_view, mLoadingView, adapterCallBack);
        mAdaptor.setjContactsList(mPresenter.getListData());
    }

    ListAdapter.AdapterCallBack adapterCallBack = new ListAdapter.AdapterCallBack() {
        @Override
        public void setItemViewHolder(AddressViewHolder holder, UserData mData, int position, int groupPosition) {
            TextView iv_img = (TextView) holder.getView(R.id.ics_ima);
            AppCompatTextView tv_name = (AppCompatTextView) holder.getView(R.id.ics_name);
            AppCompatTextView code_name = (AppCompatTextView) holder.getView(R.id.ics_code);
            CountyDataBean countyDataBean = mData.getCountyDataBean();
            // The flag is shown as text: PictureSprite converts the bean's flag value and sets it
            // on a TextView rather than an image view.
            PictureSprite.setText(iv_img,PictureSprite.convert(countyDataBean.getFlag()));
            tv_name.setText(countyDataBean.getName());
            // Example: a phone_code of 44 is shown as +44.
            code_name.setText("+" + countyDataBean.getPhone_code());

            // The listener is set at bind time and captures this row's countyDataBean, so a reused
            // holder reports the bean from its latest bind.
            holder.getView(R.id.country_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectBack != null) {
                        selectBack.Data(countyDataBean);
                        finish();
                    }
                }
            });
        }
    };
    private void initViews() {
        backIv = (AppCompatImageView) findViewById(R.id.acs_quit);
        searchImport = findViewById(R.id.acs_search_import);
        mLoadingView = findViewById(R.id.loading_view);
        addressListView = (AddressListView) findViewById(R.id.address_list);
    }

    private void initListener() {
        backIv.setOnClickListener(listener);
        searchImport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the whole current text, not just the changed range given by start and
                // count, on every keystroke.
                mAdaptor.filterData1(searchImport.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
