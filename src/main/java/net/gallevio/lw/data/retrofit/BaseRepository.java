/*
 * Base for repositories that unwrap a server BaseEntity into its data payload through one shared
 * flatMap function, optionally after applying thread scheduling. Code 10000 means success, and
 * codes 80002 and 80005 call the global kickOut callback. Any other code becomes a
 * CustomResponseException carrying the code and message, and a null response becomes a
 * NetworkErrorException.
 */
package net.gallevio.lw.data.retrofit;

import android.accounts.NetworkErrorException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.gallevio.lw.data.entity.BaseEntity;

public abstract class BaseRepository {

    private static final String TAG = "BaseRepository";

    /**
     * Must be assigned before any response with code 80002 or 80005 arrives, because the flatMap
     * function calls it without a null check.
     */
    public static KickOut kickOut;
    public static final int code_error_80002 =80002;
    public static final int code_error_80005 =80005;


    public interface KickOut {
        void kickOut();
    }
    protected <T> Observable<T> transform(Observable<BaseEntity<T>> observable) {
        return FastTransformer
                .switchSchedulers(observable)
                .flatMap(createFlatmapFunction());
    }

    protected <T> Observable<T> defaulTransform(Observable<BaseEntity<T>> observable) {
        return observable
                .flatMap(createFlatmapFunction());
    }

    /**
     * 允许自定义 在流的 线程
     */
    protected <T> Observable<T> transform(Observable<BaseEntity<T>> observable, boolean async) {
        // With async true this uses the same scheduling as transform(observable); with false it
        // applies FastTransformer.switchToAsync instead.
        return async ? transform(observable) : FastTransformer
                .switchToAsync(observable)
                .flatMap(createFlatmapFunction());
    }
    protected <T> Observable<T> callBackInMainThread(Observable<BaseEntity<T>> observable) {
        // Because observeOn comes before flatMap, the unwrapping and any kickOut call run on the
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(createFlatmapFunction());
    }

    protected <T> Function createFlatmapFunction() {
        return new Function<BaseEntity<T>, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(BaseEntity<T> response) throws Exception {
                if (null == response) {
                    return Observable.error(new NetworkErrorException());
                } else if (response.code == 10000) {
                    if (null != response.data) {
                        return Observable.just(response.data);
                    }
                    // A success without data completes without emitting, so subscribers get
                    // onComplete but no onNext.
                    return Observable.empty();
                } else if(response.code ==code_error_80002 || response.code ==code_error_80005 ){
                    kickOut.kickOut();
                    return Observable.empty();
                }else {
                    return Observable.error(new CustomResponseException(response.code, response.msg));
                }
            }
        };
    }



}
