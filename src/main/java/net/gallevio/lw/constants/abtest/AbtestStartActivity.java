/*
 * Static helpers that open the login screens by forwarding to LoginActivity1 and
 * LoginGuideActivity1 start methods.
 */
package net.gallevio.lw.constants.abtest;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import net.gallevio.lw.component.login.LoginGuideActivity1;
import net.gallevio.lw.component.loginN.LoginActivity1;

public class AbtestStartActivity
{
    static public void setStartLoginActivity(Context context,boolean b,boolean b2)
    {
            LoginActivity1.start(context,b2);
    }
    /**
     * Passes the caller's launcher to LoginGuideActivity1.startResult together with b.
     */
    static public void setStartLoginGuideActivityResult(Context context, boolean b, ActivityResultLauncher<Intent> registerForActivityResultLauncher)
    {
        LoginGuideActivity1.startResult(context,b,registerForActivityResultLauncher);

    }

    /**
     * showTip is passed straight to LoginGuideActivity1.start.
     */
    static public void setStartLoginGuideActivity(Context context, boolean showTip)
    {
        LoginGuideActivity1.start(context,showTip);
    }
}
