package net.gallevio.lw.constants.Facebook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.example.adjust.LogCenter;
import com.facebook.applinks.AppLinkData;

import java.util.Set;

public class FacebookLink {

    /**
     * Log tag used for the deferred-link debug line.
     */
    String type="FacebookLink";

    public FacebookLink(Context context, Intent intent,String applicationID)
    {
        data(context, intent, applicationID);

    }
    private boolean OpenDeepLink=false;
    public boolean isOpenDeepLink()
    {
        return OpenDeepLink;
    }

    public void data(final Context context,final Intent intent,String applicationID)
    {
        String maction = intent.getAction();

        Uri maDataUri=intent.getData();

        if(maDataUri != null)
        {
            String datauri = maDataUri.toString();
            if(datauri.startsWith("lw://"))
            {
                OpenDeepLink = true;
                LogCenter.facebookLink1(FacebookLink.linkData(maDataUri));
            }
        }

        AppLinkData.fetchDeferredAppLinkData(context,applicationID,
            new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                    // Stays empty when there is no deferred data or no target URI, and is then
                    // logged as empty.
                    String nadataUlr="";
                    if(appLinkData != null && appLinkData.getTargetUri() != null){
                        nadataUlr = appLinkData.getTargetUri().toString();
                        LogCenter.facebookLink1(FacebookLink.linkData(appLinkData.getTargetUri()));
                    }
                    Log.d(type, "DeepLink: " + "Deferred Data: " + nadataUlr);

                }
            });
    }
    public static Bundle linkData(Uri link)
    {
        Bundle result=new Bundle();
        Set<String> querys= link.getQueryParameterNames();
        for (String tmp:querys)
        {
            result.putString(tmp,link.getQueryParameter(tmp));
        }        return result;
    }


}
