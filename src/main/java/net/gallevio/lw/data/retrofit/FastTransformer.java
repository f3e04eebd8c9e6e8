package net.gallevio.lw.data.retrofit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FastTransformer {

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> Observable<T> switchSchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes on io and delivers there too, off the main thread.
     */
    public static <T> Observable<T> switchToAsync(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
