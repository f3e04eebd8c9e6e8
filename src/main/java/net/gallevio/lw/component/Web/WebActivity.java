/*
 * Shows a web page in a WebView, using the address that the static start helper puts in the intent
 * under the Type_aw key. The page loads on the first window-focus change instead of in onCreate,
 * and the isShow flag stops later focus changes from reloading it. The back control just finishes
 * the activity.
 */
package net.gallevio.lw.component.Web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import net.gallevio.lw.R;
import net.gallevio.lw.base.BaseActivity;

public class WebActivity extends BaseActivity {
    public static String Type_aw = "WebActivity";
    String web_url;
    boolean isShow = false;
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(Type_aw, url);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        findViewById(R.id.aw_back).setOnClickListener((view)->{
            finish();
        });
    }

    /**
     * Called on both focus gain and focus loss, so initWeb depends on its own guard to run only
     * once.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        initWeb();
    }

    private void initWeb() {
        if (isShow){
            return;
        }
        isShow = true;

        web_url = getIntent().getStringExtra(Type_aw);
        // An empty address skips loading and leaves the WebView blank.
        if (web_url.length()>0){
            WebView webView = findViewById(R.id.aw_web);
            webView.loadUrl(web_url);
        }
    }
}
