/*
 * Shows a centered dialog with a horizontal list of locked motions, a tip text and a buy button,
 * using the same layout as ExpressionUnlockDialog. Everything is built in onCreate on first show:
 * first the views are found, then the adapter and the text are set on them. The buy button closes
 * the dialog and then passes the click to the registered listener. List item taps are not tracked
 * here.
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
import net.gallevio.lw.component.publicPop.adapter.ExpressionUnlockMotionAdapter;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;

public class ExpressionUnlockMotionDialog extends Dialog implements View.OnClickListener{

    /**
     * Must be an Activity, because onCreate casts it to read the display width.
     */
    private Context context;

    private RecyclerView listRlv;
    private ExpressionUnlockMotionAdapter adapter;
    private List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList;
    private TextView tipsTv;
    private TextView buyTv;
    private OnCenterItemClickListener listener;
    private String contentValue;


    /**
     * Only stores the inputs; the views are built in onCreate.
     */
    public ExpressionUnlockMotionDialog(Context context, List<ReEmoticonProductListResource.ItemProduct.ListBeam> lockList, String contentValue) {
        super(context);
        this.context = context;
        this.lockList = lockList;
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
        // Multiplying first keeps integer precision. A width of 1440 gives 7200/6 = 1200.
        params.width = d.getWidth()*5/6;  //宽度设置为屏幕的5/6
        getWindow().setAttributes(params);
        // Outside taps dismiss the dialog without notifying the listener.
        setCanceledOnTouchOutside(true);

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
        // No item-tap callback is attached to this adapter, so taps on list items are not
        // recorded.
        this.adapter = new ExpressionUnlockMotionAdapter(context, lockList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listRlv.setLayoutManager(manager);
        listRlv.setAdapter(adapter);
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
        // The dialog is dismissed first and the listener is then given the clicked view. With no
        // listener, the click only dismisses.
        this.dismiss();
        if(listener != null){
            listener.OnCenterItemClick(v);
        }
    }
}
