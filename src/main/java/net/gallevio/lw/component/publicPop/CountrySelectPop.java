/*
 * Shows a country picker inside a Pop. The inflated pop_select layout holds a RecyclerView driven
 * by SuperRecyclerview, which binds each CountyDataBean's flag, country code and name. The list
 * starts empty and is refilled when LightWidgetRepository's country list arrives. Tapping a row
 * hands that country to SelectData and hides the pop, and tapping the background view also hides
 * it.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.component.tools.PictureSprite;
import net.gallevio.lw.component.tools.Pop;
import net.gallevio.lw.component.tools.SuperRecyclerview;
import net.gallevio.lw.data.repository.request.LightWidgetRepository;
import net.gallevio.lw.data.retrofit.FastObserver;
import net.gallevio.lw.data.user.CountyDataBean;

public class CountrySelectPop {
    Activity activity;
    SuperRecyclerview superRecyclerview;
    Pop pop;
    List<CountyDataBean> data = new ArrayList<>();
    RecyclerView recyclerView;

    public interface SelectData{
        void SelectData(CountyDataBean countyData);
    }

    SelectData selectData;

    public CountrySelectPop(Activity activity, SelectData selectData){
        this.activity = activity ;
        this.selectData = selectData;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select, null);
        pop = new Pop(activity, view);
        view.findViewById(R.id.ppselect_bg).setOnClickListener(v->hide());
        recyclerView = view.findViewById(R.id.pps_recycler);

        // initRecycler must run before request, because the response handler calls
        // superRecyclerview.
        initRecycler();
        request();
    }


    private void initRecycler() {
        superRecyclerview = new SuperRecyclerview(activity, recyclerView, R.layout.item_county );
        // Starts at 0 rows, since data is still the empty list.
        superRecyclerview.setItemnumber(data.size());
        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder viewHolder, int postion) {
                // Reads the data field at bind time, so rows follow whichever list the last
                // response stored.
                CountyDataBean countyDataBean = data.get(postion);
                PictureSprite.setText(((TextView)viewHolder.getView(R.id.ic_county)), PictureSprite.convert(countyDataBean.getFlag()));
                ((TextView)viewHolder.getView(R.id.ic_tv)).setText(countyDataBean.getCountryCode());
                ((TextView)viewHolder.getView(R.id.ic_name)).setText(countyDataBean.getName());
            }
        });
        superRecyclerview.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                // selectData must be non-null; it receives the tapped item before the pop is
                // hidden.
                selectData.SelectData(data.get(postion));
                hide();
            }

            @Override
            public void onLongClick(View v, int postion) {

            }
        });

        superRecyclerview.startRecycler();
    }

    public void show(){
        pop.show();
    }
    public void hide(){
        pop.hide();
    }

    private void request() {
        LightWidgetRepository.getInstance().getCountryList().subscribe(new FastObserver<List<CountyDataBean>>() {
            @Override
            public void _onNext(List<CountyDataBean> _data) {
                // The list is replaced, not copied; setItemNewNumber then sets the row count, for
                // example 200 countries give 200 rows.
                data = _data;
                superRecyclerview.setItemNewNumber(data.size());
            }
        });
    }

}
