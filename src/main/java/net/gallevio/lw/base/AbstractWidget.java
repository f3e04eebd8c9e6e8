/*
 * Base app-widget provider that tracks which widget types exist through one shared-preference
 * string. When the last instance of a subclass is removed, onDisabled deletes that subclass's
 * getClassPath text from the string and writes the result back. Subclasses supply the path and
 * their own typed update step.
 */
package net.gallevio.lw.base;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

import net.gallevio.lw.data.util.SPUtil;

public abstract class AbstractWidget<T> extends AppWidgetProvider {
    public static final String PARAM_KEY = "PARAM";
    public static final String WIDGET_EXIST = "WIDGETEXIST";
    public static final String WIDGET_UPDATE_ACTION = "net.gallevio.lw.update_action";

    protected abstract String getClassPath();

    @Override
    public void onDisabled(Context context) {
        String str = SPUtil.getString(context, WIDGET_EXIST, null);
        String classPath = getClassPath();
        if (str != null && str.contains(classPath)) {
            str = str.replace(classPath, "");
        }
        SPUtil.put(context, WIDGET_EXIST, str);
    }

    @Override
    public void onEnabled(Context context) {
    }

    protected int getWidgetId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns -1 for text that does not parse as an int.
            return -1;
        }
    }

    protected void checkWidgetId(Context context, int[] widgetIds) {
    }

    protected abstract void onUpdate(Context context, T t);
}
