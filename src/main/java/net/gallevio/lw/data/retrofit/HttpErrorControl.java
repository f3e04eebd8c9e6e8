/*
 * Contract for handling a mapped error, given its string id, code, cause and context.
 */
package net.gallevio.lw.data.retrofit;

import android.content.Context;

public interface HttpErrorControl {
    boolean createHttpErrorControl(int message, int errorCode, Throwable t, Context context, Object... args);
}
