/*
 * Empty-state view that inflates one layout with a text and an image and adds it to itself. The
 * setters only change the text. setEmptyShow picks between the content-empty and no-connect
 * strings by checking the network, while the other setters force one message or a caller's string.
 */
package com.raltalix.cctsjd.custonview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.CommonUtils;

/**
 * ClassName AppsEmptyView  空页面
 */
public class AppsEmptyView extends BaseView{
    /**
     * Public, so callers may change the text directly besides using the setters below.
     */
    public TextView emptyTextView;
    private ImageView job_detasil_img;
    private Context mContext;
    private View view;
    private Resources mResources;

    public AppsEmptyView(Context context) {
        super(context);
        mContext = context;
        // Resources are kept for the string lookups in the setters; init runs last because it
        // needs mContext for the inflater.
        mResources = mContext.getResources();
        init();
    }

    public AppsEmptyView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        mResources = mContext.getResources();
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout params are dropped and the
        // match-parent params below set its size.
        view = mInflater.inflate(R.layout.base_empty_view, null);
        emptyTextView = (TextView) view.findViewById(R.id.regularbus_sear_job_detail_tv);
        job_detasil_img= (ImageView) view.findViewById(R.id.regularbus_sear_job_detasil_img);
        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, mLayoutParams);
    }

    /**
     * 设置无数据页面
     */
    public void setEmptyShow() {
        // Example: with a connection it shows the content-empty string, and offline it shows the
        // no-connect string.
        if (CommonUtils.isNetworkConnected(mContext)) {
            emptyTextView.setText(mResources.getString(R.string.content_empty));
        } else {
            emptyTextView.setText(mResources.getString(R.string.no_connect));
        }
    }
    
    /**
     * Gives the content-empty string with no network check, the same result as
     * setEmptyContentShow().
     */
    public void setOnlyEmptyShow() {
    	emptyTextView.setText(mResources.getString(R.string.content_empty));
    }
    
    public void setEmptyContentShow() {
    	emptyTextView.setText(mResources.getString(R.string.content_empty));
    }
    
    /**
     * 设置无数据页面
     */
    public void setEmptyContentShow(String str) {
        emptyTextView.setText(str);
    }
    /**
     * 设置无网络页面
     */
    public void setNotNetShow() {
    	emptyTextView.setText(mResources.getString(R.string.no_connect));
    }
}
