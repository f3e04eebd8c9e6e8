package net.gallevio.lw.utils;

import android.content.Context;

/**
 * Text files from the app's assets.
 */
public class AssetsUtil {

    public static String getStates(Context context, String fileName) {
        return new ToolsJsonHelp().getJson(fileName, context);
    }
}
