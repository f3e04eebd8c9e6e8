/*
 * Pops up a list of a product's colours. A ColorSelectAdapter renders colorsProduct in a vertical
 * RecyclerView, and its selections are forwarded to whatever callback setCallback last stored. The
 * window wraps its content, closes on outside touches or the back icon, and does not take focus.
 */
package net.gallevio.lw.component.publicPop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.gallevio.lw.R;
import net.gallevio.lw.component.publicPop.adapter.ColorSelectAdapter;
import net.gallevio.lw.data.entity.response.ReEmoticonProductListResource;

public class ColourPopupWindow extends PopupWindow {
    private RecyclerView colorListRv;
    private Context context;
    private ReEmoticonProductListResource.ItemProduct colorsProduct;
    private ColorSelectAdapter colorSelectAdapter;
    private ColorSelectAdapter.ColorCallback callback;

    public ColourPopupWindow(Context _context, ReEmoticonProductListResource.ItemProduct _colorsProduct){
        super(_context);

        context =_context;
        colorsProduct = _colorsProduct;
        //设置宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        this.setOutsideTouchable(true);
        //不获取焦点
        this.setFocusable(false);
        //设置可触
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //引入View
        View _view= LayoutInflater.from(_context).inflate(R.layout.pop_colour,null,false);
        setContentView(_view);
        initView(_view);
        initAdapter();
    }

    private void initView(View view){
        colorListRv = view.findViewById(R.id.colour_list_rlv);
        //返回
        view.findViewById(R.id.color_select_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initAdapter(){
        // The adapter is created once, in the constructor; later setCallback calls only change the
        // forwarding target.
        colorSelectAdapter = new ColorSelectAdapter(context,colorsProduct);
        colorListRv.setLayoutManager(new LinearLayoutManager(context));
        colorListRv.setAdapter(colorSelectAdapter);
        colorSelectAdapter.setCallback(new ColorSelectAdapter.ColorCallback() {
            @Override
            public void selectColor(ReEmoticonProductListResource.ItemProduct.ListBeam colorBeam) {
                // Selections made before setCallback, or while it holds null, are dropped.
                if (callback!=null)callback.selectColor(colorBeam);
            }
        });
    }

    public void setCallback(ColorSelectAdapter.ColorCallback callback){ this.callback = callback; }
}
