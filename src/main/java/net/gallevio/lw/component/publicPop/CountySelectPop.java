/*
 * Shows a country list in a Pop positioned against an anchor view, with animation switched off and
 * a Pop.Status whose show and hide do nothing. Rows are bound from data through SuperRecyclerview
 * and refilled when LightWidgetRepository returns the country list. Choosing a row passes that
 * country to SelectData and hides the pop. No background tap listener is set in this class.
 */
package net.gallevio.lw.component.publicPop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

public class CountySelectPop {
    FragmentActivity activity;
    SuperRecyclerview superRecyclerview;
    Pop pop;
    List<CountyDataBean> data = new ArrayList<>();
    RecyclerView recyclerView;

    public interface SelectData{
        void SelectData(CountyDataBean countyData);
    }

    SelectData selectData;

    public CountySelectPop(FragmentActivity activity, SelectData selectData){
        this.activity = activity ;
        this.selectData = selectData;
        // The request is started before init builds the pop and the list.
        initData();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_country_select, null);
        // Pop receives false and an empty Status, so nothing runs on its show or hide notices.
        pop = new Pop(activity, view, false, new Pop.Status() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {

            }
        });
        recyclerView = view.findViewById(R.id.pcs_recycler);
        initList();
        // Animation is switched off on the pop before it is first shown.
        pop.setAnimationOnOff(false);
    }
    private void initData(){
        request();
    }
    private void initList() {
        superRecyclerview = new SuperRecyclerview(activity, recyclerView, R.layout.item_county );
        // Zero rows until the country list arrives and setItemNewNumber updates the count.
        superRecyclerview.setItemnumber(data.size());

        superRecyclerview.setRecyclerItemData(new SuperRecyclerview.RecyclerItemData() {
            @Override
            public void RecyclerItemData(SuperRecyclerview.RecyclerAdapter.ViewHolder viewHolder, int postion) {
                // Reads the data field at bind time, so rows reflect the latest stored list.
                CountyDataBean countyDataBean = data.get(postion);
                PictureSprite.setText(((TextView)viewHolder.getView(R.id.ic_county)), PictureSprite.convert(countyDataBean.getFlag()));
                ((TextView)viewHolder.getView(R.id.ic_tv)).setText(countyDataBean.getCountryCode());
                ((TextView)viewHolder.getView(R.id.ic_name)).setText(countyDataBean.getName());
            }
        });
        superRecyclerview.setOnItemClickListener(new SuperRecyclerview.OnItemClickListener() {
            @Override
            public void onClick(View v, int postion) {
                // selectData must be non-null; it gets the tapped country before the pop hides.
                selectData.SelectData(data.get(postion));
                hide();
            }

            @Override
            public void onLongClick(View v, int postion) {

            }
        });

        superRecyclerview.startRecycler();
    }

    private void request() {
        LightWidgetRepository.getInstance().getCountryList().subscribe(new FastObserver<List<CountyDataBean>>() {
            @Override
            public void _onNext(List<CountyDataBean> _data) {
                // Replaces the list with the response and sets the row count to its size; an empty
                // response leaves no rows.
                data = _data;
                superRecyclerview.setItemNewNumber(data.size());
            }
        });
    }

    public void show(View view){
        // Positions the pop against the given anchor view through Pop.showView.
        pop.showView(view);
    }
    public void hide(){
        pop.hide();
    }
}
