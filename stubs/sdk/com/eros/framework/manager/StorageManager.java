// Stand-in for Eros's StorageManager: the pages' key/value storage, in SharedPreferences "eros_storage".
package com.eros.framework.manager;

import android.content.Context;

public class StorageManager {
    public String getData(Context context, String key) {
        return context.getSharedPreferences("eros_storage", Context.MODE_PRIVATE).getString(key, null);
    }
}
