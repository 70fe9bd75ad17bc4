package com.raltalix.cctsjd.app.cockroach;

import android.os.Looper;

/**
 * Crash guard. It wraps the default uncaught-exception handler (TccCrashHandler): exceptions of
 * other threads go to onUncaughtExceptionHappened; when the main thread crashes, its loop is run
 * again under a guard that hands each exception to onBandageExceptionHappened, or to
 * onMayBeBlackScreen when it came from launching or resuming an activity. If the ExceptionHandler
 * itself fails, the wrapped handler takes the original exception.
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
