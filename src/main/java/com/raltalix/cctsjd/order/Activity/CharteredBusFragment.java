/*
 * Shows the driver's chartered-bus orders in a paged pull-to-refresh list and acts as the view for
 * CharteredBusPresenter. Requests carry the page number from charterBusNumber as a string. The
 * presenter answers through charterBusShow, onErrorCharterbusRequest, orderListToast and
 * transfersToCompleteSucceed. Page 1 loads when the view is created while visible, and again each
 * time the fragment becomes visible once the presenter exists. Refresh and load-more wait 1.5
 * seconds before requesting, and the list adapter is created on the first result and reused for
 * every later page.
 */
package com.raltalix.cctsjd.order.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.raltalix.cctsjd.order.adapter.CharteredBusListItemAdapter;
import com.raltalix.cctsjd.order.interfaces.ICharteredBus;
import com.raltalix.cctsjd.order.presenter.CharteredBusPresenter;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

import java.util.ArrayList;

/**
 * Description: 包车订单界面
 */
public class CharteredBusFragment extends Fragment implements XListView.IXListViewListener, ICharteredBus,
        EcLoadingDialog.AppsLoadingDialogListener {
    private View mView;
    private Handler mHandler;
    private Context mContext;
    private CharteredBusListItemAdapter charterBusAdapter;
    private CharteredBusPresenter charteredPresenter;
    private int charterBusNumber = 1;
    private XListView lv_content;
    private AppsEmptyView emv_content;
    private EcLoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_charteredbus_list, container, false);
        mContext = getActivity();
        initView();
        mHandler = new Handler();
        charteredPresenter = new CharteredBusPresenter(this);
        // Covers a fragment that is already visible when its view is built, since
        // setUserVisibleHint may have fired before the presenter existed.
        if (getUserVisibleHint()) {
            charterBusNumber = 1;
            charteredPresenter.queryCharterBusOrder("1");
        }
        return mView;
    }

    private void initView() {
        lv_content = (XListView) mView.findViewById(R.id.charteredbus_lv_content);
        emv_content = (AppsEmptyView) mView.findViewById(R.id.charteredbus_emv_content);
        lv_content.setXListViewListener(this);
        lv_content.setPullLoadEnable(false);
        lv_content.setEmptyView(emv_content);
        loadingDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter null check skips hints that arrive before onCreateView; each later visible
        // hint reloads page 1.
        if (isVisibleToUser && charteredPresenter != null) {
            charterBusNumber = 1;
            charteredPresenter.queryCharterBusOrder("1");
        }
    }

    @Override
    public void onRefresh() {
        // After 1.5 seconds this resets to page 1, scrolls to the top and requests. The list's
        // refresh indicators stop right after the request is sent, not when results arrive.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                charterBusNumber = 1;
                lv_content.setSelection(0);
                charteredPresenter.queryCharterBusOrder(charterBusNumber + "");
                onLoading();
            }
        }, 1500);
    }

    private void onLoading() {
        lv_content.stopRefresh();
        lv_content.stopLoadMore();
        // Stamps the list header with the current date as its last refresh time.
        lv_content.setRefreshTime(DateTimePickDialogUtil.currentDate());
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Increments before the request. onErrorCharterbusRequest steps back only from 2
                // or more, e.g. a failed page 2 returns to 1.
                charterBusNumber++;
                charteredPresenter.queryCharterBusOrder(charterBusNumber + "");
                onLoading();
            }
        }, 1500);
    }

    @Override
    public void onErrorCharterbusRequest() {
        // Never drops below 1 here, so a failed page 2 returns the number to 1.
        if (charterBusNumber > 1) charterBusNumber--;
    }

    @Override
    public synchronized void charterBusShow(final ArrayList<ListDriverCharterOrderListCBBean> list) {
        // The adapter is built only once, from the first list received, and its dial and complete
        // callbacks are attached at that point; later results go through setCount.
        if (charterBusAdapter == null) {
            charterBusAdapter = new CharteredBusListItemAdapter(list, mContext);
            lv_content.setAdapter(charterBusAdapter);
            charterBusAdapter.setSettingCallIntent(new CharteredBusListItemAdapter.GoSettingCallIntentListener() {
                                                       @Override
                                                       public void onSettingCallIntent(String phone) {
                                                           Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                                           startActivity(phoneIntent);
                                                       }

                                                       @Override
                                                       public void onTransfersToComplete(int id) {
                                                           // id is used as a position in the adapter's list,
                                                           // and the order car id at that position goes to the
                                                           // presenter; on success, transfersToCompleteSucceed
                                                           // reloads page 1.
                                                           charteredPresenter.transfersToComplete(charterBusAdapter.getlist().get(id).getOrderCarId());
                                                       }
                                                   }
            );
        }
        // Load-more rules: fewer than 5 items turns it off and shows the empty view, and on page 2
        // or later a size that is not a multiple of 10 turns it off; otherwise it stays on.
        // Example: 15 items on page 2 give 15 % 10 = 5, so load-more stops, while 10 items on page
        // 1 keep it on.
        if (list.size() > 0) {
            if (list.size() < 5) {
                lv_content.setPullLoadEnable(false);
                emv_content.setVisibility(View.VISIBLE);
            } else if (charterBusNumber > 1 && list.size() % 10 > 0) {
                lv_content.setPullLoadEnable(false);
            } else {
                lv_content.setPullLoadEnable(true);
            }
            charterBusAdapter.setCount(list);
            onCancelLoadingDialog();
        } else {
            onCancelLoadingDialog();
            // An empty result beyond page 1 leaves the shown items and the load-more setting
            // untouched.
            if (charterBusNumber > 1) return;
            lv_content.setPullLoadEnable(false);
            lv_content.setEmptyView(emv_content);
            emv_content.setVisibility(View.VISIBLE);
            emv_content.setEmptyContentShow("暂无订单");
        }
    }

    @Override
    public void orderListToast(String meg) {
        onCancelLoadingDialog();
        Toast.makeText(mContext, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void transfersToCompleteSucceed() {
        charterBusNumber = 1;
        charteredPresenter.queryCharterBusOrder(charterBusNumber + "");
    }

    @Override
    public void onCancelLoadingDialog() {
        // The null check covers calls that arrive before initView has created the dialog.
        if (loadingDialog != null)
            loadingDialog.loadingDismiss();
    }
}
