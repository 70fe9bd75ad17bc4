// Stand-in for Eros's Weex page fragment: renders its page url and params with the Weex stand-in
// into mContainer.
package com.eros.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;

public abstract class AbstractWeexFragment extends Fragment {
    protected ViewGroup mContainer;
    private String mPageUrl;
    private String mParams;
    private WXSDKInstance mInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = new FrameLayout(getActivity());
        return mContainer;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mInstance == null || mInstance.isDestroyed()) {
            renderPage();
        }
    }

    /** Renders the page again in a new instance, as a reload does. */
    public void renderPage() {
        if (mInstance != null) {
            mInstance.destroy();
        }
        mInstance = new WXSDKInstance(getActivity());
        mInstance.render(mContainer, mPageUrl, mParams, new Runnable() {
            @Override
            public void run() {
                postRender();
            }
        });
    }

    protected void postRender() {
    }

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public void setParams(String params) {
        mParams = params;
    }

    public WXSDKInstance getWXSDKInstance() {
        return mInstance;
    }

    @Override
    public void onDestroyView() {
        if (mInstance != null) {
            mInstance.destroy();
        }
        super.onDestroyView();
    }
}
