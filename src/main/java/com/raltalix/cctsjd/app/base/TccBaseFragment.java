/*
 * Fragment base that shows and hides a loading view, created when first needed, on the activity
 * that TccActivityManager reports as last.
 */
package com.raltalix.cctsjd.app.base;

import android.support.v4.app.Fragment;

import com.raltalix.cctsjd.app.manger.TccActivityManager;
import com.raltalix.energyfly.core.customview.CommonLoadingView;

public class TccBaseFragment extends Fragment {

    private CommonLoadingView commonLoadingView;

    /**
     *显示加载动画
     */
    public void showCommmonLoading(){
        if (commonLoadingView==null) {
            commonLoadingView = new CommonLoadingView(TccActivityManager.getInstance().getLastActivity());
        }
        commonLoadingView.showCommonLoading();
    }

    /**
     * 关闭加载动画
     */
    public void dismissCommmonLoading(){
        if (commonLoadingView!=null) {
            commonLoadingView.dismissCommonLoading();
            // Dropping the view makes the next show build a new one for whichever activity is last
            // at that time.
            commonLoadingView = null;
        }
    }
}
