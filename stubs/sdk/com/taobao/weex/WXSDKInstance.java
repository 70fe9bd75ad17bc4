// Stand-in for Weex's WXSDKInstance (one JS page). The JS bundles are not in the project, so rendering
// shows a plain TextView naming the page; the page keeps its url, params and the global events it receives.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger sNextId = new AtomicInteger(1);
    private final String mInstanceId = String.valueOf(sNextId.getAndIncrement());
    private final Context mContext;
    private final List<Map<String, Object>> mGlobalEvents = new ArrayList<>();
    private String mPageUrl;
    private Object mParams;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
        WXSDKManager.getInstance().add(this);
    }

    /** Shows the page in the container, then runs onRendered on the main thread, as a finished render does. */
    public void render(ViewGroup container, String pageUrl, Object params, final Runnable onRendered) {
        mPageUrl = pageUrl;
        mParams = params;
        if (container != null) {
            TextView page = new TextView(container.getContext());
            page.setText(pageUrl);
            container.removeAllViews();
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && onRendered != null) {
                    onRendered.run();
                }
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        WXSDKManager.getInstance().remove(mInstanceId);
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public Object getParams() {
        return mParams;
    }

    Context getContext() {
        return mContext;
    }

    public synchronized void receiveGlobalEvent(Map<String, Object> event) {
        mGlobalEvents.add(event);
    }

    public synchronized List<Map<String, Object>> getGlobalEvents() {
        return new ArrayList<>(mGlobalEvents);
    }
}
