/*
 * Opens Weex pages: the JSON params become a RouterModel, the url argument fills in a missing page
 * address, and the model rides in the intent to SimpleWeexActivity. A single shared instance is
 * reached through getInstance.
 */
package com.raltalix.cctsjd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eros.framework.model.RouterModel;
import com.raltalix.cctsjd.app.base.SimpleWeexActivity;
import com.taobao.weex.bridge.JSCallback;

/**
 * 打开Weex路由页面：在SimpleWeexActivity中显示RouterModel指定的页面（未指定时为url），参数取自RouterModel的JSON
 */
public class ErosRouterAdapter {
    private static ErosRouterAdapter sInstance;

    /**
     * Double-checked creation: only the first call enters the lock and builds the instance.
     */
    public static ErosRouterAdapter getInstance() {
        if (sInstance == null) {
            synchronized (ErosRouterAdapter.class) {
                if (sInstance == null) {
                    sInstance = new ErosRouterAdapter();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param url    要打开的页面
     * @param params RouterModel的JSON（类型、参数、标题等）
     */
    public void open(Context context, String url, String params, JSCallback callback) {
        // When the params parse to null, a blank model is used, so the page is opened with the url
        // argument alone.
        RouterModel model = JSON.parseObject(params, RouterModel.class);
        if (model == null) {
            model = new RouterModel();
        }
        // A url inside params wins; the argument only fills an empty one.
        if (TextUtils.isEmpty(model.url)) {
            model.url = url;
        }
        Intent intent = new Intent(context, SimpleWeexActivity.class);
        intent.putExtra("ROUTERPARAMS", model);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
