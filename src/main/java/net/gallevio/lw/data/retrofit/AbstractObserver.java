/*
 * Base RxJava observer that forwards each emitted item to the overridable _onNext hook. It turns
 * any error into a string resource id plus a numeric code, which it passes to _onError. Errors of
 * type OtherLogicException go to _otherLogic with their server entity instead. Subclasses override
 * only the underscore hooks they need, since the default hooks do nothing.
 */
package net.gallevio.lw.data.retrofit;

import android.accounts.AccountsException;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.gallevio.data.R;

import io.reactivex.observers.DefaultObserver;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import net.gallevio.lw.data.entity.BaseEntity;
import net.gallevio.lw.data.util.FastStackUtil;
import net.gallevio.lw.data.util.NetworkUtil;

import retrofit2.HttpException;

public abstract class AbstractObserver<T> extends DefaultObserver<T> {
    private static final String TAG = "FastObserver";
    private Context mContext;
    private Object[] mArgs;

    /**
     * Resolves to the single-Context constructor, so it also ends with mArgs holding one empty
     * string.
     */
    public AbstractObserver() {
        this(null);
    }

    public AbstractObserver(Context context) {
        // Passes an empty string as the only vararg, so mArgs becomes a one-element array rather
        // than an empty one.
        this(context, "");
    }

    public AbstractObserver(Context context, Object... args) {
        this.mArgs = args;
        this.mContext = context;
    }


    @Override
    public void onNext(T response) {
        _onNext(response);
    }

    public void _onNext(T response) {

    }

    @Override
    public void onError(Throwable t) {
        Log.e("FastObserver", "onError: [][][]   " + t);

        // These defaults apply when no branch below matches: the generic error text with code
        // 4112.
        int message = R.string.fast_exception_other_error; // 错误提示
        int code = 4112;
        // Connectivity is checked first, so while offline every error, including
        // OtherLogicException, is reported as code 4096 whatever its type.
        if (!NetworkUtil.isConnected(FastStackUtil.getInstance().getCurrent())) {
            // 网络不可用
            message = R.string.fast_exception_network_not_connected;
            code = 4096;
        } else if (t instanceof OtherLogicException) {
            OtherLogicException othner = (OtherLogicException) t;
            _otherLogic(othner.getBaseEntity());
            // Returns without calling _onError, so logic failures reach only _otherLogic.
            return;
        } else if (t instanceof NetworkErrorException) {
            message = R.string.fast_exception_network_error;
            code = 4097;
        } else if (t instanceof AccountsException) {
            message = R.string.fast_exception_accounts;
            code = 4098;
        } else if (t instanceof ConnectException) {
            message = R.string.fast_exception_connect;
            code = 4099;
        } else if (t instanceof SocketException) {
            message = R.string.fast_exception_socket;
            code = 4100;
        } else if (t instanceof HttpException) {
            message = R.string.fast_exception_http;
            code = 4101;
        } else if (t instanceof UnknownHostException) {
            message = R.string.fast_exception_unknown_host;
            code = 4102;
        } else if (t instanceof JsonSyntaxException || t instanceof JsonIOException || t instanceof JsonParseException) {
            message = R.string.fast_exception_json_syntax;
            code = 4103;
        } else if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
            message = R.string.fast_exception_time_out;
            code = 4104;
        } else if (t instanceof ClassCastException) {
            message = R.string.fast_exception_class_cast;
            code = 4105;
        }
        _onError(message, code, t);
    }

    public void _otherLogic(BaseEntity response) {

    }

    public void _onError(int message, int code, Throwable t) {

    }

}
