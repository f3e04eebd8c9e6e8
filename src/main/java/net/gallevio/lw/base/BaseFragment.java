/*
 * Fragment base that inflates the layout from getLayoutId(), hands the root to initView and
 * returns it, so subclasses set up their views in initView rather than onCreateView.
 */
package net.gallevio.lw.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected BaseDialogFragment dialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
        View root = inflater.inflate(getLayoutId(), null, false);
        initView(root);
        return root;
    }

    public abstract void initView(View view);

    public abstract int getLayoutId();

    public void onKeyDown(int keyCode, KeyEvent event) {
    }
}
