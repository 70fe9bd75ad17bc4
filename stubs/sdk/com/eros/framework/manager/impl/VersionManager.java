// Stand-in for Eros's VersionManager. The JS bundles are not in the project, so preparing them
// completes at once with nothing to unpack.
package com.eros.framework.manager.impl;

import android.content.Context;

public class VersionManager {
    public void prepareJsBundle(Context context) {
    }
}
