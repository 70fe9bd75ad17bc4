/*
 * Shows a paged list of regular-bus orders in an XListView backed by RegularBusListPresenter. When
 * the fragment becomes visible and the presenter exists, it requests page 1. Pull-to-refresh
 * resets to page 1 and load-more moves to the next page, both after a 1.5 second delay. Results
 * arrive in regularBusShow, which creates the adapter on the first call and afterwards only
 * replaces its data. A failed request steps the page number back. Row actions open confirmation
 * dialogs and pass the row's order id to the presenter.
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
import com.raltalix.cctsjd.app.utils.DateUtils;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.DailogGotOnBusView;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.custonview.OrderCommonDialog;
import com.raltalix.cctsjd.custonview.XListView;
import com.raltalix.cctsjd.order.adapter.RegualrBusListAdapter;
import com.raltalix.cctsjd.order.interfaces.IRegularBusList;
import com.raltalix.cctsjd.order.presenter.RegularBusListPresenter;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;

import java.util.ArrayList;

public class RegularBusListFragment extends Fragment implements XListView.IXListViewListener, IRegularBusList,
        EcLoadingDialog.AppsLoadingDialogListener {


    private Context mContext;
    private View mView;
    /**
     * Used to delay refresh and load-more by 1500 ms.
     */
    private Handler mHandler;

    private EcLoadingDialog loadingDialog;

    private OrderCommonDialog commonDialog;

    private XListView lv_content;

    private RegualrBusListAdapter regularBusAdapter;
    private RegularBusListPresenter regularBusPresenter;

    private AppsEmptyView emv_content;

    /**
     * One-based page number, sent to the presenter as a string.
     */
    private int regularBusNumber = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_regularbus_list, container, false);
        mContext = getActivity();

        initView();
        mHandler = new Handler();
        // Created after initView. setUserVisibleHint may fire earlier, and its null check then
        // skips the query.
        regularBusPresenter = new RegularBusListPresenter(this);
        return mView;
    }

    @Override
    public void onDestroyView() {
        // Removes the presenter's listener before the view is torn down.
        regularBusPresenter.removeInternalListener();
        super.onDestroyView();
    }


    private void initView() {
        lv_content = (XListView) mView.findViewById(R.id.regularbus_lv_content);
        emv_content = (AppsEmptyView) mView.findViewById(R.id.regularbus_emv_content);


        lv_content.setXListViewListener(this);
        // Load-more stays off until regularBusShow sees a full page.
        lv_content.setPullLoadEnable(false);
        lv_content.setEmptyView(emv_content);

        loadingDialog = new EcLoadingDialog(mContext, R.style.LoadingDialog,this);
    }


    @Override
    public void onRefresh() {
        // After the delay it resets to page 1, scrolls to the top and issues the query. onLoading
        // then stops the indicators right after the request is sent, not when data arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                regularBusNumber = 1;

                if (regularBusAdapter != null) {
                    regularBusAdapter.notifyDataSetChanged();
                }
                lv_content.setSelection(0);

                regularBusPresenter.queryRegularBusOrder(regularBusNumber + "");

                onLoading();

            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The page is incremented before the request; onErrorRegularBusRequest undoes it
                // if the request fails.
                regularBusNumber++;
                regularBusAdapter.notifyDataSetChanged();
                regularBusPresenter.queryRegularBusOrder(regularBusNumber + "");

                onLoading();
            }
        }, 1500);
    }

    private void onLoading() {
        lv_content.stopRefresh();
        lv_content.stopLoadMore();
        lv_content.setRefreshTime(DateTimePickDialogUtil.currentDate());
    }


    @Override
    public void onErrorRegularBusRequest() {
        // Rolls back the load-more increment so the next attempt asks for the same page again. For
        // example, a failed page 3 leaves the number at 2.
        regularBusNumber--;
    }

    @Override
    public void orderListToast(String msg) {
        onCancelLoadingDialog();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public synchronized void regularBusShow(ArrayList<QueryPageOrderRegularBusRmCBBean> mBeenList) {
        if (null == mBeenList) {
            return;
        }

        // The adapter and its row listener are set only once; later results go through setCount.
        if (null == regularBusAdapter) {
            regularBusAdapter = new RegualrBusListAdapter(mBeenList, mContext);
            lv_content.setAdapter(regularBusAdapter);

            regularBusAdapter.setOnClickRegularBusListener(new RegualrBusListAdapter.IRegularBusList() {
                @Override
                public void onClickGotOnBus(final int index) {
                    final DailogGotOnBusView dailogGotOnBusView = new DailogGotOnBusView(mContext);
                    dailogGotOnBusView.show();
                    dailogGotOnBusView.setCancelable(true);
                    dailogGotOnBusView.setCanceledOnTouchOutside(false);
                    dailogGotOnBusView.setGotOnBusListener(new DailogGotOnBusView.IDailogGotOnBusView() {
                        @Override
                        public void onClickGotOnBusConfirm() {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The index is looked up in the adapter's current list when
                                    // the runnable runs, not when the tap happened.
                                    onBusOrderDriver(regularBusAdapter.getlist().get(index).getId());
                                }
                            });

                            if (dailogGotOnBusView != null) {
                                dailogGotOnBusView.closeDialogView();
                            }
                        }

                        @Override
                        public void onClickGotOnBuscancel() {
                            if (dailogGotOnBusView != null) {
                                dailogGotOnBusView.closeDialogView();
                            }
                        }
                    });
                }

                @Override
                public void onClickNoPassengersReceived(int index) {
                    regularBusPresenter.onNoPassengersReceived(regularBusAdapter.getlist().get(index).getId());
                }

                @Override
                public void onClickCancelOrder(int index) {
                    showDialogCancel(regularBusAdapter.getlist().get(index).getId());
                }
            });
        }
        if (mBeenList.size() > 0) {
            // Assumes pages of 10. Under 10 rows turns load-more off. On later pages, a size that
            // is not a multiple of 10 also turns it off: 25 rows on page 3 gives 25 % 10 = 5, so
            // off, while 20 rows keeps it on.
            if (mBeenList.size() < 10) {
                lv_content.setPullLoadEnable(false);
                emv_content.setVisibility(View.VISIBLE);
            } else if (regularBusNumber > 1 && mBeenList.size() % 10 > 0) {
                lv_content.setPullLoadEnable(false);
            } else {
                lv_content.setPullLoadEnable(true);
            }
            regularBusAdapter.setCount(mBeenList);
            onCancelLoadingDialog();
        } else {
            onCancelLoadingDialog();
            // An empty result on a later page keeps the rows already shown and does not show the
            // empty state.
            if (regularBusNumber > 1) {
                return;
            }
            lv_content.setPullLoadEnable(false);
            lv_content.setEmptyView(emv_content);
            emv_content.setVisibility(View.VISIBLE);
            emv_content.setEmptyContentShow("暂无订单");
        }
    }

    @Override
    public void onRegularBusNumber() {
        // Lets the presenter put paging back to the first page.
        regularBusNumber = 1;
    }

    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.loadingDismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当前fragment可见
        if (isVisibleToUser && regularBusPresenter != null) {
            regularBusNumber = 1;
            regularBusPresenter.queryRegularBusOrder(regularBusNumber + "");
        }

    }


    //上车
    private void onBusOrderDriver(String orderId) {

        // Shows the submitting message until a callback dismisses the dialog.
        if (loadingDialog != null) {
            loadingDialog.loadingShow(DateUtils.getString(mContext, R.string.is_submiting));
        }

        regularBusPresenter.gotOnBusOrder(orderId);

    }


    //显示取消对话框
    public void showDialogCancel(final String orderId) {
        // The dialog is reused. Each call installs a listener bound to this orderId, replacing the
        // one from the previous call.
        if (commonDialog == null) {
            commonDialog = new OrderCommonDialog(mContext);
        }
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }

        commonDialog.setDialogContent("您确定要取消订单吗？");
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOrderListener(new OrderCommonDialog.CancelOrderListener() {
            @Override
            public void cancelTrue() {
                regularBusPresenter.cancelUnderwayOrder(orderId);
                commonDialog.dismissDialogs();
            }

            @Override
            public void cancelFalse() {
                commonDialog.dismissDialogs();
            }
        });

    }

}
