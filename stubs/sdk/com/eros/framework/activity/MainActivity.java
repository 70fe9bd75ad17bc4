// Stand-in for Eros's router page activity: renders the page named by the intent's "ROUTERPARAMS"
// RouterModel with the Weex stand-in into a plain container built in code.
package com.eros.framework.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.eros.framework.adapter.router.RouterTracker;
import com.eros.framework.model.RouterModel;
import com.taobao.weex.WXSDKInstance;

public class MainActivity extends AppCompatActivity {
    private WXSDKInstance mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        RouterTracker.push(this);
        RouterModel model = (RouterModel) getIntent().getSerializableExtra("ROUTERPARAMS");
        mInstance = new WXSDKInstance(this);
        mInstance.render(container, model == null ? null : model.url, model == null ? null : model.params,
                new Runnable() {
                    @Override
                    public void run() {
                        postRender();
                    }
                });
    }

    protected void postRender() {
    }

    public WXSDKInstance getWXSDkInstance() {
        return mInstance;
    }

    @Override
    protected void onDestroy() {
        RouterTracker.remove(this);
        mInstance.destroy();
        super.onDestroy();
    }
}
