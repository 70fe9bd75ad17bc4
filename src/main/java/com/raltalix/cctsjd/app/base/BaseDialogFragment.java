/*
 * Builds a dialog fragment's content from a layout resource the subclass supplies, then runs three
 * subclass hooks in a fixed order: find views, wire listeners, run logic. Each later hook can rely
 * on the views found by initView.
 */
package com.raltalix.cctsjd.app.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 对话框碎片基类（系统DialogFragment，调用方用getFragmentManager()显示）：子类给出布局，依次初始化控件、设置监听、处理逻辑
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded instead of shown as a dialog, and the
        // title feature must be requested before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        setListener();
        processLogic();
        return view;
    }

    protected abstract void initView(View v);

    protected abstract int getLayout();

    protected abstract void setListener();

    protected abstract void processLogic();
}
