/*
 * Lists the driver's messages in a paged pull-to-refresh list backed by MessageListPresenter.
 * Pulling down or up waits 1.5 seconds on a handler, then resets or advances pageNumber and asks
 * the presenter for that page. The presenter answers through showMessList, messageListToast or
 * requestErroe. Tapping an item passes its id to the presenter's lookMessageItem.
 */
package com.raltalix.cctsjd.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseFragment;
import com.raltalix.cctsjd.app.utils.DateTimePickDialogUtil;
import com.raltalix.cctsjd.custonview.AppsEmptyView;
import com.raltalix.cctsjd.custonview.XListView;
import com.raltalix.cctsjd.message.adapter.WarnAdapter;
import com.raltalix.cctsjd.message.interfaces.IMessageList;
import com.raltalix.cctsjd.message.presenter.MessageListPresenter;

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;

import java.util.ArrayList;

public class MessageFragment extends TccBaseFragment implements  XListView.IXListViewListener, WarnAdapter.setItemListener, IMessageList,View.OnClickListener {
    private XListView messagelv;
    private AppsEmptyView emptyView;
    private WarnAdapter  messageListAdapter;
    /**
     * The page last requested, starting at 1; load-more raises it and requestErroe lowers it
     * again, so a failed page is asked for once more next time.
     */
    private int pageNumber=1;
    private Handler mHandler;
    private MessageListPresenter listPresenter;
    private View mView;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_message_list, container, false);
        mHandler = new Handler();
        // The host activity is kept as the context for toasts and the adapter.
        mContext=getActivity();
        // initView runs before the presenter is created, so the list and empty view are in place
        // if the presenter calls back.
        initView();

         listPresenter = new MessageListPresenter(this);
        return mView;
    }

    private void initView() {
        messagelv = (XListView) mView.findViewById(R.id.message_lv);
        emptyView= (AppsEmptyView) mView.findViewById(R.id.message_emptyview);
        messagelv.setXListViewListener(this);
        // The list shows emptyView on its own while it has no items.
        messagelv.setEmptyView(emptyView);
        ((ImageView) mView.findViewById(R.id.message_list_img_return)).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onLoad() {
        // Both indicators are stopped whichever gesture fired, then the refresh time is stamped
        // with the current date.
        messagelv.stopRefresh();
        messagelv.stopLoadMore();
        messagelv.setRefreshTime( DateTimePickDialogUtil.currentDate());
    }
    /** 下拉刷新 */
    @Override
    public void onRefresh() {
        // The 1.5 second delay is posted on the handler created in onCreateView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNumber = 1;
                listPresenter.queryMessageList("" + pageNumber);
                messagelv.setSelection(0);
                // onLoad runs as soon as queryMessageList returns.
                onLoad();
            }
        }, 1500);
    }

    /** 加载更多 */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // For example, after page 1, load-more asks for "2"; if that fails, requestErroe
                // takes pageNumber back to 1, so the next load-more asks for "2" again.
                pageNumber+=1;
                listPresenter.queryMessageList(""+pageNumber);
                onLoad();
            }
        }, 1500);
    }

    @Override
    public void onWarnItemClick(final String carMontionAlarmId) {

        listPresenter.lookMessageItem(carMontionAlarmId);
    }

    @Override
    public void messageListToast(String messagecontent) {
        dismissCommmonLoading();
        Toast.makeText(mContext,messagecontent,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestErroe() {
        dismissCommmonLoading();
        pageNumber-=1;
    }

    @Override
    public void showMessList(ArrayList<DriverQueryMessageListCBBean> messageArrayList) {
        dismissCommmonLoading();
        // An empty reply turns off load-more and shows "暂无消息" in the empty view, and the adapter
        // keeps whatever it already held.
        if(messageArrayList.size()==0){
            messagelv.setPullLoadEnable(false);
            messagelv.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyContentShow("暂无消息");
        }else{
            // The adapter is created and attached once; later replies only go through setCount.
            if(messageListAdapter==null) {
                messageListAdapter = new WarnAdapter(messageArrayList, mContext,MessageFragment.this);
                messagelv.setAdapter(messageListAdapter);
            }

            // Fewer than 10 items is treated as the last page and turns off load-more; 10 or more
            // keeps it on.
            if(messageArrayList.size()<10){
                messagelv.setPullLoadEnable(false);
                emptyView.setVisibility(View.GONE);
            }else{
                messagelv.setPullLoadEnable(true);
            }
            // setCount also runs for the first reply, right after the adapter was built with the
            // same list.
            messageListAdapter.setCount(messageArrayList);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The return image is wired to this listener, but its case does nothing.
            case R.id.message_list_img_return:
                break;
        }
    }
}
