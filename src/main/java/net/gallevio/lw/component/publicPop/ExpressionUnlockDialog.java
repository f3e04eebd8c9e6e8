/*
 * Shows a centered dialog with a horizontal list of locked items, a tip text and a buy button. All
 * view setup happens in onCreate, which runs when the dialog is first shown. The dialog finds its
 * views, then builds the adapter, then sets the text. Tapping a list item records it in
 * currentBeam, and the buy button closes the dialog before passing the click to the registered
 * listener.
 */
package net.gallevio.lw.component.publicPop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.gallevio.lw.R;
import net.gallevio.lw.component.publicPop.adapter.ExpressionUnlockAdapter;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;

public class ExpressionUnlockDialog extends Dialog implements View.OnClickListener{

    /**
     * Must be an Activity, because onCreate casts it to read the display width.
     */
    private Context context;

    private RecyclerView listRlv;
    private ExpressionUnlockAdapter adapter;
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList;
    private TextView tipsTv;
    private TextView buyTv;
    private OnCenterItemClickListener listener;
    /**
     * Null until an item in the list is tapped; after that it holds the last item tapped.
     */
    private ReEmoticonProductListResource.ItemProduct.ListBeam currentBeam; // 选择购买的
    private int type;
    private String contentValue;


    /**
     * Only stores the inputs; the views are built in onCreate.
     */
    public ExpressionUnlockDialog(Context context, List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList, int type, String contentValue) {
        super(context);
        this.context = context;
        this.lockList = lockList;
        this.type = type;
        this.contentValue = contentValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.pop_unlock_expression);

        //设置宽度
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps precision in integer math. A width of 1000 gives
        // 5000/6 = 833, whereas 1000/6*5 would give 830.
        params.width = d.getWidth()*5/6;  //宽度设置为屏幕的5/6
        getWindow().setAttributes(params);
        // Outside taps dismiss the dialog without notifying the listener.
        setCanceledOnTouchOutside(true);

        // The views must be found before the adapter and the text are set on them.
        initView();
        initAdapter();
        setData();
    }

    private void initView(){
        listRlv = findViewById(R.id.list_rlv);
        tipsTv = findViewById(R.id.ex_title);
        buyTv = findViewById(R.id.ex_ok);
        buyTv.setOnClickListener(this);

    }

    private void initAdapter(){
        this.adapter = new ExpressionUnlockAdapter(context, lockList, type);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listRlv.setLayoutManager(manager);
        listRlv.setAdapter(adapter);
        adapter.setCallBack(new ExpressionUnlockAdapter.UserAdapterCallBack() {
            @Override
            public void onClick(ReEmoticonProductListResource.ItemProduct.ListBeam beam) {
                currentBeam = beam;
            }
        });
    }

    private void setData(){
        tipsTv.setText(contentValue);
    }

    public interface OnCenterItemClickListener{
        void OnCenterItemClick(View v);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener gets the clicked view
        // of a closed dialog. With no listener, the click only dismisses.
        this.dismiss();
        if(listener != null){
            listener.OnCenterItemClick(v);
        }
    }


}
