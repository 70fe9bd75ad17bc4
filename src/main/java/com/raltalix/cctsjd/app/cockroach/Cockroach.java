package com.raltalix.cctsjd.app.cockroach;

import android.os.Looper;

/**
 * Crash guard. It wraps the default uncaught-exception handler (TccCrashHandler): exceptions of
 * other threads go to onUncaughtExceptionHappened; main-thread exceptions go to
 * onBandageExceptionHappened, or to onMayBeBlackScreen when they came from launching or resuming an
 * activity. One reported while a message is dispatched leaves the main loop running; when the loop
 * itself crashed, it is run again under a guard. If the ExceptionHandler itself fails, the wrapped
 * handler takes the original exception.
 */
public final class Cockroach {
    private static volatile ExceptionHandler sHandler;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler handler) {
        sHandler = handler;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof Guard)) {
            Thread.setDefaultUncaughtExceptionHandler(new Guard(current));
        }
    }

    private static class Guard implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler crashHandler;

        Guard(Thread.UncaughtExceptionHandler crashHandler) {
            this.crashHandler = crashHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            try {
                if (thread != Looper.getMainLooper().getThread()) {
                    sHandler.onUncaughtExceptionHappened(thread, e);
                    return;
                }
                onMainException(e);
                if (isDispatching()) {
                    // reported from inside a message (e.g. by RxJava): the main loop still runs
                    return;
                }
                sHandler.onEnterSafeMode();
            } catch (Throwable handlerFailure) {
                if (crashHandler != null) {
                    crashHandler.uncaughtException(thread, e);
                }
                return;
            }
            while (true) {
                try {
                    Looper.loop();
                } catch (Throwable mainException) {
                    try {
                        onMainException(mainException);
                    } catch (Throwable handlerFailure) {
                        if (crashHandler != null) {
                            crashHandler.uncaughtException(thread, mainException);
                        }
                    }
                }
            }
        }
    }

    private static void onMainException(Throwable e) {
        if (isActivityStarting(e)) {
            sHandler.onMayBeBlackScreen(e);
        } else {
            sHandler.onBandageExceptionHappened(e);
        }
    }

    /** True when the current thread is inside the dispatch of a message, so its loop is alive. */
    private static boolean isDispatching() {
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if ("android.os.Handler".equals(element.getClassName()) && "dispatchMessage".equals(element.getMethodName())) {
                return true;
            }
        }
        return false;
    }

    /** True when the stack passes through the launch or resume of an activity. */
    private static boolean isActivityStarting(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String method = element.getMethodName();
                if ("android.app.ActivityThread".equals(element.getClassName())
                        && (method.startsWith("handleLaunchActivity") || method.startsWith("performLaunchActivity")
                        || method.startsWith("handleResumeActivity") || method.startsWith("performResumeActivity"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
