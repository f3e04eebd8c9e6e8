/*
 * Shows one page of the guide flow. start stores a title, a hint and an image resource id in the
 * arguments bundle, onCreate reads them back into fields, and initView puts them into the layout's
 * two text views and image view.
 */
package net.gallevio.lw.component.login.guideFlow;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseFragment;

public class GuideFlowFragment extends BaseFragment {
    public static String Type_title = "GuideFlowFragment_title";
    public static String Type_hint = "GuideFlowFragment_hint";
    public static String Type_ima_id = "GuideFlowFragment_ima_id";

    String title;
    String hint;
    int ima_id;
    int layout_id=R.layout.faragment_guide1;


    /**
     * Instances should come from here, because onCreate calls getArguments without a null check.
     * Arguments also survive when the system recreates the fragment.
     */
    public static GuideFlowFragment start(String title,String hint,int ima_id){
        GuideFlowFragment guideFlowFragment =new GuideFlowFragment();
        Bundle bundle=new Bundle();
        bundle.putString(Type_title,title);
        bundle.putString(Type_hint,hint);
        bundle.putInt(Type_ima_id,ima_id);
        guideFlowFragment.setArguments(bundle);
        return  guideFlowFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults "title", "hint" and 0 apply only when a key is missing from the bundle.
        title=getArguments().getString(Type_title,"title");
        hint=getArguments().getString(Type_hint,"hint");
        ima_id=getArguments().getInt(Type_ima_id,0);
    }

    @Override
    public void initView(View view) {
        AppCompatTextView fg_title1=view.findViewById(R.id.fg_title1);
        fg_title1.setText(title);
        AppCompatTextView fg_hint1=view.findViewById(R.id.fg_hint1);
        fg_hint1.setText(hint);
        AppCompatImageView fg_ima=view.findViewById(R.id.fg_ima);
        fg_ima.setImageResource(ima_id);
    }

    @Override
    public int getLayoutId() {
        return layout_id;
    }
}
