/*
 * Asks the user once, through a dialog, whether to fetch Facebook app link data. Choosing "ok"
 * turns on and fully initializes the Facebook SDK, then stores a boolean flag in the private
 * "QZWL" preferences file so that later calls to showInitDialog return at once. The flag is read
 * through getParam and written through setParam, and both pick a typed preferences call from the
 * runtime class name of the value passed in. "cancel" only dismisses the dialog, so it appears
 * again on the next call.
 */
package net.gallevio.lw.constants.Facebook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;

public class  FacebookInit {
    /**
     * Preferences key under which the accepted flag is stored.
     */
    public static String FacebookIsAppLink_TYPE = "FacebookIsAppLink";
    /**
     * Cached copy of the stored flag, refreshed on every showInitDialog call.
     */
    public static boolean Facebook_IsAppLink = false;

    /**
     * Enables auto-init and then forces full initialization right away; the dialog's ok button
     * calls it.
     */
    public static void initFacebook() {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
    }


    private void useTest(Context context)
    {
        // Requests deferred app link data for the context's default application id; the handler
        // below does nothing with the result.
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler()
        {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
            {
            }
        });
    }

    static public void showInitDialog(
        final Context context
        )
    {


        // Passing false as the default makes getParam take its Boolean branch, so the cast unboxes
        // a Boolean; a missing key yields false.
        Facebook_IsAppLink = (boolean) getParam(context, FacebookIsAppLink_TYPE, false);

        if(Facebook_IsAppLink)
        {

            return;
        }

        AlertDialog alerDialog = new AlertDialog.Builder(context).
            setTitle("facebook")
            .setMessage("Get App link data")
            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The SDK is initialized before the flag is saved, so the flag only records
                    // that this step has already run.
                    initFacebook();
                    setParam(context, FacebookIsAppLink_TYPE, true);

                    dialog.dismiss();
                }
            }).create();
        alerDialog.show();
    }


    /**
     * Writes one value under key, choosing the typed putter from the simple class name of object;
     * commit writes synchronously and returns whether it succeeded. A type outside the five
     * handled ones, such as Double, puts nothing, and a null object throws at getClass.
     */
    private static boolean setParam(Context context,String key, Object object)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("QZWL",
            Context.MODE_PRIVATE);
        SharedPreferences.Editor  editor = sharedPreferences.edit();
        // A boxed true has the simple name "Boolean", so the call from the ok button takes the
        // putBoolean branch.
        String type = object.getClass().getSimpleName();

        if("String".equals(type)){
            editor.putString(key, (String)object);
        }
        else if("Integer".equals(type))
        {
            editor.putInt(key, ((Integer)object).intValue());
        }
        else if("Boolean".equals(type))
        {
            editor.putBoolean(key, ((Boolean)object).booleanValue());
        }
        else if("Float".equals(type)){
            editor.putFloat(key, ((Float)object).floatValue());
        }
        else if("Long".equals(type))
        {
            editor.putLong(key, ((Long)object).longValue());
        }
        return editor.commit();
    }

    /**
     * Reads key using the same type dispatch, with object acting as both type selector and
     * default; for example, getParam(ctx, key, false) returns the stored boolean or false.
     */
    private  static Object getParam(Context context,String key, Object object)
    {
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("QZWL", Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) object);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) object);
        }

        // Unhandled types are returned unchanged without reading preferences.
        return object;
    }

}
