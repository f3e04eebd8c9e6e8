/*
 * At construction, creates the model and fills it in the order it needs (letters, country data,
 * then letter index), then exposes the wrapped list.
 */
package net.gallevio.lw.component.countrySelect.construct;

import android.content.Context;

import java.util.List;

import net.gallevio.lw.data.UserData;

public class CountrySelectPresenter {
    private CountrySelectModel model;
    private Context mContext;

    public CountrySelectPresenter(Context context) {
        mContext = context;
        model = new CountrySelectModel();
        initModelData();
    }

    private void initModelData() {
        model.getAZ();
        model.initCountryData(mContext);
        model.initAZ();
    }

    public List<UserData> getListData() {
        return model.getContactsList();
    }

}
