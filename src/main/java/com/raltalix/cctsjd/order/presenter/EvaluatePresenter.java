/*
 * Stores a Context and an IEvaluate view; it makes no requests and has no methods beyond the
 * constructor.
 */
package com.raltalix.cctsjd.order.presenter;

import android.content.Context;

import com.raltalix.cctsjd.order.interfaces.IEvaluate;

/**
 * 评价界面
 */

public class EvaluatePresenter {

    private IEvaluate iEvaluate;
    private Context context;

    public EvaluatePresenter(Context context, IEvaluate iEvaluate) {
        this.context = context;
        this.iEvaluate = iEvaluate;
    }
}
