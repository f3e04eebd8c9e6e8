package net.gallevio.lw.data.retrofit;

/**
 * The observer the app subscribes with: subclasses handle _onNext and may override the error and
 * completion hooks.
 */
public abstract class FastObserver<T> extends FastCompeleteObserver<T> {

    @Override
    public abstract void _onNext(T entity);

    @Override
    public void onComplete() {
    }
}
