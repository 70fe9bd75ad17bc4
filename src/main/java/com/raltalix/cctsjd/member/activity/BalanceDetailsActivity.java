/*
 * Shows the user's balance history as a paged list, reloading page one on every resume and every
 * swipe-to-refresh, and adding further pages when the adapter asks for more. firstGetFlows resets
 * the page counter, bumps loadGeneration and replaces the list. FlowsLoadMoreListener asks for
 * current_page + 1 and advances the counter only when a reply from the same generation arrives.
 * Tapping a row opens a detail screen chosen by the row's operation type. The first-page request
 * is covered by a loading dialog with a 15-second timeout.
 */
package com.raltalix.cctsjd.member.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.custonview.EcLoadingDialog;
import com.raltalix.cctsjd.member.adapter.AccountFlowsAdapter;
import com.raltalix.cctsjd.utils.ToastUtil;
import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.energyfly.core.eros.Utils.JsonUtils;

import raltalix.beans.callbackbeans.hera.PageCustBalanceDetailCBBean;
import raltalix.beans.inputbeans.hera.PageCustBalanceDetailInput;

import java.util.ArrayList;

public class BalanceDetailsActivity extends TccBaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView title;
    private ImageButton back;
    private AccountFlowsAdapter adapter;

    /**
     * Last 1-based page whose rows are in the adapter; reset to 1 by each page-1 load and advanced
     * only by a load-more success.
     */
    private int current_page = 1;
    /**
     * Page size sent with every request, first page and load-more alike.
     */
    private int pre_page = 20;
    /**
     * Recomputed from the server's total page count after each success; e.g. current_page 2 with
     * totalPage 2 gives true, so the next load-more call ends the list without sending a request.
     */
    private boolean isLastPage = false;
    /**
     * Bumped on every page-1 load, so a load-more response from before it is dropped.
     */
    private int loadGeneration = 0;

    private EcLoadingDialog progressDialog;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_money_details);
        initView();
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning from a detail screen reloads page
        // one.
        firstGetFlows();
    }

    protected void initView() {
        recyclerView = findViewById(R.id.income_details_list);
        refreshLayout = findViewById(R.id.income_details_list_fresh_layout);
        initList();
        initRefreshLayout();

    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccountFlowsAdapter(R.layout.item_money_details, new ArrayList<PageCustBalanceDetailCBBean.DataBean.ListBean>());
        // The listener is attached now but stays disabled until the first-page reply, success or
        // error, turns it on, so page 2 cannot be requested before page 1 arrives.
        adapter.setOnLoadMoreListener(new FlowsLoadMoreListener(), recyclerView);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PageCustBalanceDetailCBBean.DataBean.ListBean listBean = (PageCustBalanceDetailCBBean.DataBean.ListBean) adapter.getItem(position);
                // Operation types 0 and 3 both open the deposit detail screen and type 1 opens the
                // income screen, each passing the log id as "order_no"; any other type does
                // nothing, and a non-numeric type makes Integer.parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(listBean.getOperType()) == 0 || Integer.parseInt(listBean.getOperType()) == 3) {
                    if (Integer.parseInt(listBean.getOperType()) == 0) {
                        Intent i = new Intent(BalanceDetailsActivity.this, DepositDetailsActivity.class);
                        i.putExtra("order_no", listBean.getUserBalanceLogId());
                        startActivity(i);
                    }
                    if (Integer.parseInt(listBean.getOperType()) == 3) {
                        Intent i = new Intent(BalanceDetailsActivity.this, DepositDetailsActivity.class);
                        i.putExtra("order_no", listBean.getUserBalanceLogId());
                        startActivity(i);
                    }
                } else if (Integer.parseInt(listBean.getOperType()) == 1) {
                    Intent i = new Intent(BalanceDetailsActivity.this, IncomeDetailsActivity.class);
                    i.putExtra("order_no", listBean.getUserBalanceLogId());
                    startActivity(i);
                }
            }
        });
    }

    public int showColor(int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new RefreshFlowsListener());
        // The refresh spinner cycles through the resource colour and then the three platform
        // colours.
        refreshLayout.setColorSchemeColors(showColor(R.color.green), Color.GREEN, Color.RED, Color.YELLOW);
    }

    public void initBackToolbar(ImageButton imageButton) {
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initToolBar(TextView title) {
        title.setText("明细");
    }

    /**
     * Reuses one dialog instance and cancels any earlier timer before starting a new one, so only
     * the latest call can fire the 15-second timeout that hides the dialog and shows a retry
     * toast.
     */
    public void showProgress(String string) {
        if (progressDialog == null) {
            progressDialog = new EcLoadingDialog(this, R.style.LoadingDialog);
        }
        progressDialog.setCancelable(false);
        progressDialog.loadingShow(string);
        setTimerCancel();
        timer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                hideProgress();
                showToast("网络不好，重新试试");
                timer.cancel();
                // Clearing the field lets setTimerCancel skip a timer that has already finished.
                timer = null;
            }
        };
        timer.start();
    }

    private void setTimerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void hideProgress() {
        // A dialog that was never created or is already closed returns here at once, so a reply
        // arriving after the timeout does nothing further.
        if (progressDialog == null || !progressDialog.isShowing()) return;
        setTimerCancel();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public String showString(int resId) {
        return getString(resId);
    }

    private void firstGetFlows() {
        showProgress(showString(R.string.loading));
        current_page = 1;
        // The generation is bumped before sending, so a load-more reply still in flight sees a
        // different value and is dropped.
        loadGeneration++;
        ModulesCallback<PageCustBalanceDetailCBBean> callback = new ModulesCallback<PageCustBalanceDetailCBBean>(PageCustBalanceDetailCBBean.class) {
            @Override
            public void onSuccess(PageCustBalanceDetailCBBean flowsInfoBean) {
                hideProgress();
                // With totalPage 1 this sets isLastPage, so the first load-more call only marks
                // the end.
                isLastPage = current_page >= flowsInfoBean.getData().getTotalPage();
                // An empty first page installs the no-data layout instead of calling setNewData.
                if (flowsInfoBean.getData().getList().size() != 0) {
                    adapter.setNewData(flowsInfoBean.getData().getList());
                } else {
                    adapter.setEmptyView(R.layout.no_data_view);
                }
                Log.e("flows-firstFlows=", JsonUtils.toJson(flowsInfoBean));
                // Success and error both re-enable load more and stop the spinner, undoing what
                // onRefresh and initList switched off.
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int i, String s) {
                hideProgress();
                // Code -10003 gets a fixed network message; any other code shows the text the
                // callback supplies.
                if (i == -10003) {
                    ToastUtil.showToast("网络不给力，请检查网络设置");
                } else {
                    ToastUtil.showToast(s);
                }
                adapter.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            }
        };
        PageCustBalanceDetailInput input = new PageCustBalanceDetailInput(current_page, pre_page, callback);
        app.pageCustBalanceDetail(input);
    }

    @Override
    public void onClick(View v) {

    }

    public class FlowsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
        @Override
        public void onLoadMoreRequested() {
            // Refresh is disabled only while this method runs. The request below is asynchronous,
            // so refresh is enabled again before its reply arrives.
            refreshLayout.setEnabled(false);
            if (isLastPage) {
                adapter.loadMoreEnd(false);
            } else {
                // The counter is not touched here. After an error and loadMoreFail, the retry asks
                // for the same page.
                int nextPage = current_page + 1;
                final int generation = loadGeneration;
                ModulesCallback<PageCustBalanceDetailCBBean> callback = new ModulesCallback<PageCustBalanceDetailCBBean>(PageCustBalanceDetailCBBean.class) {
                    @Override
                    public void onSuccess(PageCustBalanceDetailCBBean userFlows) {
                        Log.e("flows-onLoadMore=", JsonUtils.toJson(userFlows));
                        // Example: a page-3 request goes out at generation 4, then the user
                        // refreshes (generation 5, page 1). The late page-3 reply is dropped, so
                        // it is not appended after page 1 and current_page does not become 2.
                        if (generation != loadGeneration) {
                            return;
                        }
                        current_page++;
                        isLastPage = current_page >= userFlows.getData().getTotalPage();
                        adapter.addData(userFlows.getData().getList());
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("flows-onLoadMore-onError=", s);
                        showToast(s);
                        adapter.loadMoreFail();
                    }
                };
                PageCustBalanceDetailInput input = new PageCustBalanceDetailInput(nextPage, pre_page, callback);
                app.pageCustBalanceDetail(input);
            }
            refreshLayout.setEnabled(true);
        }
    }

    public class RefreshFlowsListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            current_page = 1;
            // Load more is switched off before reloading so no load-more call runs during the
            // refresh; firstGetFlows turns it back on.
            adapter.setEnableLoadMore(false);
            firstGetFlows();
        }
    }
}
