package com.raltalix.cctsjd.app.cockroach;

/**
 * What Cockroach reports to the app.
 */
public abstract class ExceptionHandler {

    /** An uncaught exception on a thread other than the main thread. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception on the main thread, caught so that the app keeps running. */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /** The main thread crashed once; its loop now runs under the guard. */
    protected abstract void onEnterSafeMode();

    /** A main-thread exception while an activity was launched or resumed: its screen may stay black. */
    protected abstract void onMayBeBlackScreen(Throwable e);
}
