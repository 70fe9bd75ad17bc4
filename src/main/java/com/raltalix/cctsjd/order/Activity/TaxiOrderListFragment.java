/*
 * Lists the driver's taxi orders in a pull-to-refresh XListView, paging through
 * TaxiOrderListPresenter with a 1-based page number sent as a string. A query runs when the
 * fragment becomes visible and on pull-down refresh, both for page 1, and on pull-up load-more for
 * the next page. The presenter answers through showTaxiOrderList or onErrorRequest. Those two
 * methods update the shared startNumber and decide whether load-more is offered.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.utils.DateTimePickDialogUtil;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.XListView;
import com.raltalix.cctsjd.order.adapter.TaxiListAdapter;
import com.raltalix.cctsjd.order.interfaces.ITaxiOrderList;
import com.raltalix.cctsjd.order.presenter.TaxiOrderListPresenter;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

import java.util.ArrayList;

public class TaxiOrderListFragment extends Fragment implements EcLoadingDialog.AppsLoadingDialogListener,
        XListView.IXListViewListener, ITaxiOrderList {
    private Context                mContext;
    private XListView              taxi_listView; // 出租订单
    private AppsEmptyView          mEmptyView;
    private EcLoadingDialog        loginDialog;
    private Handler                mHandler;
    private TaxiOrderListPresenter taxiOrderListPresenter;
    /**
     * The current page number. It is reset to 1 on visibility and refresh, raised by one before
     * each load-more query, and lowered by one on a failed request while above 1.
     */
    private int                    startNumber = 1;
    private View                   mView;
    private TaxiListAdapter        mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_my_order_taxi_view, container, false);
        mContext = getActivity();
        initView(mView);
        // The presenter exists only after the view is built. setUserVisibleHint can run before
        // onCreateView, which is why it checks for null.
        taxiOrderListPresenter = new TaxiOrderListPresenter(this);
        return mView;
    }

    public void initView(View view) {
        taxi_listView = (XListView) view.findViewById(R.id.taxi_listView);
        taxi_listView.setXListViewListener(this);
        // Load-more stays off until a full page of results arrives.
        taxi_listView.setPullLoadEnable(false);

        mEmptyView = (AppsEmptyView) view.findViewById(R.id.mOrderEmptyView);
        taxi_listView.setEmptyView(mEmptyView);
        loginDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog, this);
        mHandler = new Handler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from page 1.
        if (isVisibleToUser) {
            if (null != taxiOrderListPresenter) {
                startNumber = 1;
                taxiOrderListPresenter.queryTaxiOrder("1");
            }

        }
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loginDialog != null) {
            loginDialog.loadingDismiss();
        }
    }

    private void onLoad() {
        taxi_listView.stopRefresh();
        taxi_listView.stopLoadMore();
        taxi_listView.setRefreshTime(DateTimePickDialogUtil.currentDate());
    }

    @Override
    public void onRefresh() {
        // The query starts after 1.5 seconds. onLoad then stops the refresh indicator right after
        // the request is sent, not when the response comes back.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startNumber = 1;
                taxiOrderListPresenter.queryTaxiOrder(startNumber + "");
                taxi_listView.setSelection(0);
                onLoad();

            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before the query; onErrorRequest undoes this if the request
                // fails.
                startNumber++;
                taxiOrderListPresenter.queryTaxiOrder(startNumber + "");
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void taxiOrderIistToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTaxiOrderList(ArrayList<UserQueryOrderListCBBean> userQueryOrderListCBBeen) {
        // An empty result empties the adapter, shows the empty view and turns load-more off.
        if (userQueryOrderListCBBeen.size() == 0) {
            if (mAdapter != null) {
                // An existing adapter gets the empty list so that stale rows disappear.
                mAdapter.setCount(userQueryOrderListCBBeen);
            }
            taxi_listView.setPullLoadEnable(false);
            taxi_listView.setEmptyView(mEmptyView);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setEmptyContentShow("暂无订单");
            onCancelLoadingDialog();
            return;
        }
        // The adapter is created once, from the first non-empty result. Later results reach it
        // through setCount.
        if (mAdapter == null) {
            mAdapter = new TaxiListAdapter(userQueryOrderListCBBeen, mContext);
            taxi_listView.setAdapter(mAdapter);
        }
        // A result under 10 rows is treated as the last page. For 10 or more rows on a page after
        // the first, a count that is not a multiple of 10 turns load-more off. For example, 15
        // rows gives 15 % 10 = 5 and disables it, while 20 rows keeps it enabled.
        if (userQueryOrderListCBBeen.size() < 10) {
            taxi_listView.setPullLoadEnable(false);
            mEmptyView.setVisibility(View.GONE);
        } else {
            if (startNumber > 1 && userQueryOrderListCBBeen.size() % 10 > 0) {
                taxi_listView.setPullLoadEnable(false);
            } else {
                taxi_listView.setPullLoadEnable(true);
            }
        }
        mAdapter.setCount(userQueryOrderListCBBeen);
        onCancelLoadingDialog();
    }

    @Override
    public void onErrorRequest() {
        // A failed request steps the page back by one only when it is above 1.
        if (startNumber > 1) {
            startNumber -= 1;
        }
    }
}
