package net.gallevio.lw.base;

/**
 * Holds the view a presenter talks to; mView is null once detached.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * The screen is gone: drops the view.
     */
    public void onDestroy() {
        detachView();
    }
}
