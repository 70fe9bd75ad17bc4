/*
 * Renders a Weex page inside a fragment from its arguments and keeps the page registered under an
 * instance key. The arguments must carry INSTANCE_KEY, PAGE_URL and PAGE_PARAMS. onActivityCreated
 * renders from them, postRender registers the key with the Weex instance id, and onDestroyView
 * unregisters it. While the view exists, a local "js_framework_reload" broadcast re-renders the
 * page if it is visible to the user.
 */
package com.raltalix.cctsjd.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eros.framework.fragment.AbstractWeexFragment;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.utils.ErosUtils;

public class SimpleWeexFragment extends AbstractWeexFragment {


    public static final  String INSTANCE_KEY = "instance_key";
    private              String instanceKey;
    public static final  String PAGE_URL     = "rengerPageUrl";
    public static final  String PAGE_PARAMS  = "rengerPageParams";
    private              View   myLayout;
    private              BroadcastReceiver mReloadReceiver;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceKey = getArguments().getString(INSTANCE_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, so later calls reuse it and
        // mContainer is looked up only once.
        if (myLayout == null) {
            myLayout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base_main_layout,null);
            mContainer = (ViewGroup) myLayout.findViewById(R.id.layout_container);
        }

        // Registered on every onCreateView and unregistered in onDestroyView, so each view
        // lifetime has its own receiver.
        initReloadReceiver();

        return myLayout;
    }

    private void initReloadReceiver()
    {
        mReloadReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // A fragment that is not visible skips the reload, and this receiver does not
                // render it later.
                if (getUserVisibleHint())
                {
                    renderPage();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mReloadReceiver, new IntentFilter("js_framework_reload"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The page url and params come from the arguments and are set before renderPage is called.
        setPageUrl(getArguments().getString(PAGE_URL));
        setParams(getArguments().getString(PAGE_PARAMS));
        renderPage();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void postRender() {
        super.postRender();
        ErosUtils.PageInstanceManager.getInstance()
                .register(instanceKey,getWXSDKInstance().getInstanceId());
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView and clears the field, so a repeated call does
        // nothing.
        if (mReloadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReloadReceiver);
            mReloadReceiver = null;
        }
        ErosUtils.PageInstanceManager.getInstance()
                .unregister(instanceKey,getWXSDKInstance().getInstanceId());
        super.onDestroyView();
    }
}
