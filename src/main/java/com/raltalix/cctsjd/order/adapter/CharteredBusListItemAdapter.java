/*
 * Binds each chartered-bus trip in the list to a recycled row view. getView inflates the row
 * layout once, caches its child views in a Holder stored as the view's tag, and on every call
 * rewrites the times, addresses, passenger count and station. It then sets a status-specific block
 * of cost, refund, evaluate, call and complete controls. The call icon and the complete button do
 * no work themselves; they pass the passenger's phone or the row position to the
 * GoSettingCallIntentListener registered through setSettingCallIntent, so that listener must be
 * set before those buttons are tapped. Only the evaluated state acts directly, opening
 * EvaluateActivity with the whole order bean.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.order.Activity.EvaluateActivity;

import raltalix.beans.callbackbeans.hera.charterbus.ListDriverCharterOrderListCBBean;

import java.io.Serializable;
import java.util.List;

/**
 * 包车司机行程列表
 */
public class CharteredBusListItemAdapter extends AppsMyBaseAdapter<ListDriverCharterOrderListCBBean> {
    /**
     * Holder of the row currently being bound, overwritten at the start of every getView call, so
     * it is only meaningful during that call; the click listeners read data from listObject by
     * position rather than from this field.
     */
    private Holder mHolder;

    /**
     * Hands the list and context to AppsMyBaseAdapter, and this class reads them back as
     * listObject and mContext.
     */
    public CharteredBusListItemAdapter(List<ListDriverCharterOrderListCBBean> list, Context mContext) {
        super(list, mContext);

    }

    /**
     * Rows are recycled: a null convertView gets a freshly inflated layout whose views are looked
     * up once, otherwise the Holder comes back from the tag. Each status branch sets every
     * visibility again because a recycled row still shows the previous item's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mHolder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.charteredbus_list_item, null);
            mHolder.tv_status = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_status);
            mHolder.tv_starttime = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_starttime);
            mHolder.tv_endtime = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_endtime);
            mHolder.tv_startaddre = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_startaddre);
            mHolder.tv_endaddre = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_endaddre);
            mHolder.tv_peoplecont = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_peoplecont);
            mHolder.tv_station = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_station);
            mHolder.img_call = (ImageView) convertView.findViewById(R.id.charteredbus_list_img_call);
            mHolder.lin_endtime = (LinearLayout) convertView.findViewById(R.id.charteredbus_list_lin_endtime);
            mHolder.tv_cost = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_cost);
            mHolder.rel_evaluate = (RelativeLayout) convertView.findViewById(R.id.charteredbus_list_rel_evaluate);
            mHolder.tv_evaluate = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_evaluate);
            mHolder.lin_refund = (LinearLayout) convertView.findViewById(R.id.charteredbus_list_lin_refund);
            mHolder.tv_refund_cost = (TextView) convertView.findViewById(R.id.charteredbus_list_tv_refund_cost);
            mHolder.img_complete = (ImageView) convertView.findViewById(R.id.charteredbus_list_img_complete);
            mHolder.rl_evaluate_open = (RelativeLayout) convertView.findViewById(R.id.charteredbus_list_rl_evaluate_open);
            mHolder.img_evaluate_open = (ImageView) convertView.findViewById(R.id.charteredbus_list_img_evaluate_open);

            // The tag is the only link from a recycled view back to its Holder; without it the
            // else branch would get null and every later view access would fail.
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // A null item skips all binding, so the row keeps exactly what its last item set.
        if (listObject.get(position) != null) {
            // Ride type 0 hides the return-time line; type 1 shows it with the first 16 characters
            // of getReturnTime, which must be non-null and at least 16 long or substring throws.
            // Any other type leaves the line's visibility as the recycled row had it.
            if (listObject.get(position).getRideType() == 0) {
                mHolder.lin_endtime.setVisibility(View.GONE);
            } else if (listObject.get(position).getRideType() == 1) {
                mHolder.lin_endtime.setVisibility(View.VISIBLE);
                mHolder.tv_endtime.setText(listObject.get(position).getReturnTime().substring(0, 16));
            }

            mHolder.tv_startaddre.setText(listObject.get(position).getStartAdd());
            mHolder.tv_endaddre.setText(listObject.get(position).getEndAdd());
            // Same precondition as the return time: getUseTime must hold at least 16 characters,
            // e.g. a 19-character value is shown as its first 16.
            mHolder.tv_starttime.setText(listObject.get(position).getUseTime().substring(0, 16));

            // The count is followed by the character for persons, so 3 is shown as "3人".
            mHolder.tv_peoplecont.setText(listObject.get(position).getRideCount() + "人");
            // A null or empty site shows a to-be-confirmed placeholder instead of a blank.
            if (listObject.get(position).getSite() != null && !listObject.get(position).getSite().equals("")) {
                mHolder.tv_station.setText(listObject.get(position).getSite());
            } else {
                mHolder.tv_station.setText("待确定");
            }
            // Statuses 2, 11, 12, 13, 14 and 15 each rewrite the cost, status text and every
            // button block. Any other status matches no case, leaving those views as the recycled
            // row last had them.
            switch (listObject.get(position).getStatus()) {
                case 2://取消
                    // Pay type 1 is labelled online and every other value offline; %.2f rounds to
                    // two decimals, so a total of 35.5 shows as 35.50.
                    if (listObject.get(position).getPayType() == 1) {
                        mHolder.tv_cost.setText("线上¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    } else {
                        mHolder.tv_cost.setText("线下¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    mHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                    mHolder.tv_status.setText("已取消");
                    mHolder.img_call.setVisibility(View.GONE);
                    mHolder.rel_evaluate.setVisibility(View.GONE);
                    mHolder.rl_evaluate_open.setVisibility(View.GONE);
                    mHolder.tv_evaluate.setVisibility(View.GONE);
                    mHolder.lin_refund.setVisibility(View.VISIBLE);
                    // The refund amount is concatenated without formatting, unlike the total cost,
                    // so it shows however the value converts to text.
                    mHolder.tv_refund_cost.setText("¥" + listObject.get(position).getRefundCost());
                    mHolder.img_complete.setVisibility(View.GONE);
                    break;
                case 11://进行中
                    if (listObject.get(position).getPayType() == 1) {
                        mHolder.tv_cost.setText("线上¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    } else {
                        mHolder.tv_cost.setText("线下¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    mHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
                    mHolder.tv_status.setText("进行中");
                    mHolder.img_call.setVisibility(View.VISIBLE);
                    // position is final so the listener fetches the item when tapped; setting a
                    // new listener replaces the one left on this view by an earlier binding.
                    mHolder.img_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // goSettingCallIntentListener is null until setSettingCallIntent runs,
                            // and a tap before that throws NullPointerException.
                            goSettingCallIntentListener.onSettingCallIntent(listObject.get(position).getCreateUserPhone());
                        }
                    });
                    mHolder.lin_refund.setVisibility(View.GONE);
                    mHolder.rel_evaluate.setVisibility(View.GONE);
                    mHolder.tv_evaluate.setVisibility(View.GONE);
                    mHolder.rl_evaluate_open.setVisibility(View.GONE);
                    mHolder.img_complete.setVisibility(View.VISIBLE);
                    mHolder.img_complete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the row index rather than the item, so the receiver has to
                            // look the order up in the same list this adapter holds.
                            goSettingCallIntentListener.onTransfersToComplete(position);
                        }
                    });
                    break;
                // Both statuses show the cancelled label with the refund line. rel_evaluate is set
                // visible and then gone within this pass, and only the last setting takes effect,
                // so it ends hidden.
                case 12:
                case 13:
                    if (listObject.get(position).getPayType() == 1) {
                        mHolder.tv_cost.setText("线上¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    } else {
                        mHolder.tv_cost.setText("线下¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    mHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                    mHolder.tv_status.setText("已取消");
                    mHolder.img_call.setVisibility(View.GONE);
                    mHolder.rel_evaluate.setVisibility(View.VISIBLE);
                    mHolder.lin_refund.setVisibility(View.VISIBLE);
                    mHolder.tv_refund_cost.setText("¥" + listObject.get(position).getRefundCost());
                    mHolder.rel_evaluate.setVisibility(View.GONE);
                    mHolder.rl_evaluate_open.setVisibility(View.GONE);
                    mHolder.tv_evaluate.setVisibility(View.GONE);
                    mHolder.img_complete.setVisibility(View.GONE);
                    break;
                // Both statuses show the completed label with the call icon and the evaluation
                // block; they differ only in the evaluate label and in whether tapping it opens
                // anything.
                case 14://待评价
                case 15://已评价
                    if (listObject.get(position).getPayType() == 1) {
                        mHolder.tv_cost.setText("线上¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    } else {
                        mHolder.tv_cost.setText("线下¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    mHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                    mHolder.tv_status.setText("已完成");
                    mHolder.img_call.setVisibility(View.VISIBLE);
                    mHolder.img_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goSettingCallIntentListener.onSettingCallIntent(listObject.get(position).getCreateUserPhone());
                        }
                    });
                    mHolder.lin_refund.setVisibility(View.GONE);
                    mHolder.rel_evaluate.setVisibility(View.VISIBLE);
                    mHolder.rl_evaluate_open.setVisibility(View.VISIBLE);
                    mHolder.tv_evaluate.setVisibility(View.VISIBLE);
                    // An evaluated order opens EvaluateActivity with the order bean as an extra;
                    // the cast to Serializable fails at click time if the bean type does not
                    // implement it.
                    if (15 == listObject.get(position).getStatus()) {
                        mHolder.tv_evaluate.setText("已评价");
                        mHolder.img_evaluate_open.setVisibility(View.VISIBLE);
                        mHolder.tv_evaluate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent evaluateIntent = new Intent(mContext, EvaluateActivity.class);
                                evaluateIntent.putExtra("evaluateOrder", (Serializable) listObject.get(position));
                                evaluateIntent.putExtra("TypeObject", "2");
                                evaluateIntent.putExtra("showEvaluate", "2");
                                mContext.startActivity(evaluateIntent);
                            }
                        });
                    } else {
                        mHolder.tv_evaluate.setText("待评价");
                        // Clearing the listener is needed because a recycled row may still carry
                        // the evaluated-order listener set for its previous item.
                        mHolder.tv_evaluate.setOnClickListener(null);
                        mHolder.img_evaluate_open.setVisibility(View.GONE);
                    }
                    mHolder.img_complete.setVisibility(View.GONE);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Cache of the row's child views, so findViewById runs only when a row is first inflated.
     */
    class Holder {
        private TextView tv_status;
        private TextView tv_starttime;
        private TextView tv_endtime;
        private TextView tv_startaddre;
        private TextView tv_endaddre;
        private TextView tv_peoplecont;
        private TextView tv_station;
        private ImageView img_call;
        private LinearLayout lin_endtime;
        private TextView tv_cost;
        private RelativeLayout rel_evaluate;
        private TextView tv_evaluate;
        private LinearLayout lin_refund;
        private TextView tv_refund_cost;
        private ImageView img_complete;
        private RelativeLayout rl_evaluate_open;
        private ImageView img_evaluate_open;
    }

    /**
     * Receives the call and complete taps; it stays null until setSettingCallIntent is called.
     */
    private GoSettingCallIntentListener goSettingCallIntentListener;

    public void setSettingCallIntent(GoSettingCallIntentListener goSettingCallIntentListener) {
        this.goSettingCallIntentListener = goSettingCallIntentListener;
    }

    /**
     * onSettingCallIntent receives the order creator's phone from statuses 11, 14 and 15.
     * onTransfersToComplete receives the adapter position from status 11 only.
     */
    public interface GoSettingCallIntentListener {
        void onSettingCallIntent(String phone);

        //完成按钮点击监听
        void onTransfersToComplete(int position);
    }
}
