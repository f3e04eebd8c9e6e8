/*
 * Repeats circulateWork on whatever thread runs it, waiting waitingTime milliseconds between
 * rounds on a shared lock. This continues until stopCirculate clears the flag and wakes the wait,
 * after which onStop runs once.
 */
package net.gallevio.lw.base;

public abstract class CirculateThread implements Runnable {
    protected Object locker = new Object();
    boolean isRunning = false;
    protected long waitingTime;

    public void setWaitingTime(long waitingMillis) {
        this.waitingTime = waitingMillis;
    }
    @Override
    public void run() {
        isRunning = true;
        while (isRunning) {
            try {
                synchronized (locker) {
                    circulateWork();
                    // A waitingTime of 0 waits until notified; an exception in a round is printed
                    // and the loop continues.
                    locker.wait(waitingTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isRunning = false;
        onStop();
    }

    protected abstract void circulateWork();

    protected abstract void onStop();

    public void pause() {

    }

    protected void stopCirculate() {
        synchronized (locker) {
            isRunning = false;
            locker.notify();
        }
    }
}
