/*
 * Observer that first passes a readable message to onError(String), taken from a
 * CustomResponseException or from the throwable's own message, and then runs the inherited code
 * mapping.
 */
package net.gallevio.lw.data.retrofit;

public abstract class FastCompeleteObserver<T> extends AbstractObserver<T> {
    @Override
    public void onError(Throwable t) {
        if (t instanceof CustomResponseException) {
            CustomResponseException throwable = (CustomResponseException) t;
            onError(throwable.getMsg());
        } else if (t != null && t.getMessage() != null) {
            onError(t.getMessage());
        }
        super.onError(t);
    }

    public void onError(String msg) {
    }
}
