// Stand-in for Eros's VersionManager. The JS bundles are not in the project, so preparing them
// completes at once with nothing to unpack, unless a test makes the bundle unreadable.
package com.eros.framework.manager.impl;

import android.content.Context;

public class VersionManager {
    private static RuntimeException failure;

    /** Test hook: the error every following preparation throws (null: they complete). */
    public static void setFailure(RuntimeException error) {
        failure = error;
    }

    public void prepareJsBundle(Context context) {
        if (failure != null) {
            throw failure;
        }
    }
}
