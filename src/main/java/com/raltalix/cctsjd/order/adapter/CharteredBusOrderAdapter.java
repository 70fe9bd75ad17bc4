/*
 * Binds each order detail in the list to a recycled row. getView inflates the layout and caches
 * its views in a Holder tag on first use, then fills in the times, addresses, passenger count,
 * station and cost. The rl_i_see area calls no listener; it posts a CBusRefuseOrderModel carrying
 * the order id to the default EventBus, where any registered subscriber handles it. Unlike the
 * trip list, times shorter than 16 characters are shown whole instead of being cut.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.order.model.CBusRefuseOrderModel;

import de.greenrobot.event.EventBus;

import raltalix.beans.callbackbeans.hera.charterbus.QueryDriverOrderDetailsCBBean;

import java.util.List;

/**
 * 包车订单列表
 */
public class CharteredBusOrderAdapter extends AppsMyBaseAdapter<QueryDriverOrderDetailsCBBean.RmBean> {

    public CharteredBusOrderAdapter(List<QueryDriverOrderDetailsCBBean.RmBean> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Kept local, so each call works on its own Holder rather than on a shared field.
        Holder mHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_charterebus, null);
            mHolder = new Holder();
            mHolder.tv_starttime = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_starttime);
            mHolder.tv_endtime = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_endtime);
            mHolder.lin_endtime = (LinearLayout) convertView.findViewById(R.id.charteredbus_order_lin_endtime);
            mHolder.tv_startaddre = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_startaddre);
            mHolder.tv_endaddre = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_endaddre);
            mHolder.tv_peoplecont = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_peoplecont);
            mHolder.tv_station = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_station);
            mHolder.rl_i_see = (RelativeLayout) convertView.findViewById(R.id.charteredbus_order_rl_i_see);
            mHolder.tv_cost = (TextView) convertView.findViewById(R.id.charteredbus_order_tv_cost);
            convertView.setTag(mHolder);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // The check only guards against a null or empty list; position is assumed to be in range,
        // and a null item would throw on its first getter.
        if (listObject != null && listObject.size() > 0) {
            if (listObject.get(position).getRideType() == 0) {//单程
                mHolder.lin_endtime.setVisibility(View.GONE);
            } else if (listObject.get(position).getRideType() == 1) {//往返
                mHolder.lin_endtime.setVisibility(View.VISIBLE);
                // The value is cut only when it is long enough: a 19-character value keeps its
                // first 16 and a 10-character one is shown whole, but a null value still throws on
                // length().
                if (listObject.get(position).getReturnTime().length() >= 16) {//返回时间
                    mHolder.tv_endtime.setText(listObject.get(position).getReturnTime().substring(0, 16));
                } else {
                    mHolder.tv_endtime.setText(listObject.get(position).getReturnTime());
                }
            }
            mHolder.tv_startaddre.setText(listObject.get(position).getStartAdd());//起始位置
            mHolder.tv_endaddre.setText(listObject.get(position).getEndAdd());//结束位置
            if (listObject.get(position).getUseTime().length() >= 16) {//开始时间
                mHolder.tv_starttime.setText(listObject.get(position).getUseTime().substring(0, 16));
            } else {
                mHolder.tv_starttime.setText(listObject.get(position).getUseTime());
            }
            // Concatenating with an empty string turns the count into text; passing the int
            // straight to setText would be taken as a string resource id.
            mHolder.tv_peoplecont.setText(listObject.get(position).getRideCount() + "");//人数
            if (listObject.get(position).getSite() != null && !listObject.get(position).getSite().equals("")) {//站点
                mHolder.tv_station.setText(listObject.get(position).getSite());
            } else {
                mHolder.tv_station.setText("待确定");
            }
            // Reads the order id at click time through the final position and posts it on the
            // default EventBus; nothing in this adapter removes the row or changes the list.
            mHolder.rl_i_see.setOnClickListener(new View.OnClickListener() {//发送该订单的拒绝事件
                @Override
                public void onClick(View v) {
                    final CBusRefuseOrderModel cBusRefuseOrderModel = new CBusRefuseOrderModel();
                    cBusRefuseOrderModel.setJobId(listObject.get(position).getOrderId());
                    EventBus.getDefault().post(cBusRefuseOrderModel);
                }
            });
            // Pay type 0 appends an offline-payment note and every other value shows the bare
            // amount, so a total of 120 becomes ¥120.00 with two decimals from %.2f.
            if (listObject.get(position).getPayType() == 0) {
                mHolder.tv_cost.setText("¥" + String.format("%.2f", listObject.get(position).getTotalCost()) + "(线下支付)");
            } else {
                mHolder.tv_cost.setText("¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
            }
        }
        return convertView;
    }

    /**
     * Views found once per inflated row and reused through the view's tag on later bindings.
     */
    class Holder {
        private TextView tv_starttime;
        private TextView tv_endtime;
        private LinearLayout lin_endtime;
        private TextView tv_startaddre;
        private TextView tv_endaddre;
        private TextView tv_peoplecont;
        private TextView tv_station;
        private RelativeLayout rl_i_see;
        private TextView tv_cost;
        private TextView tv_manner;
    }
}
