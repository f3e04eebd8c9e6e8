/*
 * Test screen that places a new ExpressionFragment in the fragment_rly container each time the
 * activity is created.
 */
package net.gallevio.lw.component.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opensource.svgaplayer.SVGAImageView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.expression.fragment.ExpressionFragment;

public class SvgaTesttActivity extends BaseActivity {
    SVGAImageView animationView=null;
    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SvgaTesttActivity.class);
        context.startActivity(intent);
    }
    ExpressionFragment expressionFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression_test);
        expressionFragment=new ExpressionFragment();

        FragmentManager fragmentManager=getSupportFragmentManager();

        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();

        // replace removes any fragment already in the container, so on recreation the restored
        // fragment gives way to the new one.
        fragmentTransaction.replace(R.id.fragment_rly,expressionFragment);

        fragmentTransaction.commit();
    }

}
