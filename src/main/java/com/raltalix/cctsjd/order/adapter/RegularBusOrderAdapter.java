/*
 * Fills rows for pushed regular-bus orders with the time, start and end addresses, rider count,
 * and a reject and an accept button. Each bind stamps the row position onto both buttons. onClick
 * reads that position back and passes it to the IClickRegularBusOrder callback, which must be set
 * through setOnClickRegularBusOrder before any button is pressed.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.getui.model.PushRegularBusOrderModel;

import java.util.List;

public class RegularBusOrderAdapter extends AppsMyBaseAdapter<PushRegularBusOrderModel> implements View.OnClickListener {

    public RegularBusOrderAdapter(List<PushRegularBusOrderModel> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        View view = null;
        // The inflater is fetched on every call, but it is used only when no recycled row is
        // available.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (convertView == null) {

            view = inflater.inflate(R.layout.adapter_order_regularbus, null);

            holder = new ViewHolder();
            holder.tv_time = (TextView) view.findViewById(R.id.regularbus_order_tv_time);
            holder.tv_peoplecont = (TextView) view.findViewById(R.id.regularbus_order_tv_peoplecont);
            holder.tv_startaddre = (TextView) view.findViewById(R.id.regularbus_order_tv_startaddre);
            holder.tv_endaddre = (TextView) view.findViewById(R.id.regularbus_order_tv_endaddre);
            holder.rl_reject = (RelativeLayout) view.findViewById(R.id.regularbus_order_rl_reject);
            holder.rl_accepted = (RelativeLayout) view.findViewById(R.id.regularbus_order_rl_accepted);

            view.setTag(holder);

        } else {

            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // Bind only when the list has items; otherwise the row is returned unchanged.
        if (listObject != null && listObject.size() > 0) {

            holder.tv_time.setText(getSb(listObject.get(position).getUseTime()));
            holder.tv_startaddre.setText(listObject.get(position).getStartAdd());
            holder.tv_endaddre.setText(listObject.get(position).getEndAdd());
            holder.tv_peoplecont.setText(listObject.get(position).getRideCount() + "人");

            holder.rl_accepted.setOnClickListener(this);
            // Positions are set again on each bind because recycled rows move between positions.
            holder.rl_accepted.setTag(Integer.valueOf(position));

            holder.rl_reject.setOnClickListener(this);
            holder.rl_reject.setTag(Integer.valueOf(position));
        }

        return view;
    }


    class ViewHolder {

        private TextView tv_time;  //时间
        private TextView tv_order;   //订单
        private TextView tv_peoplecont;    //人数
        private TextView tv_startaddre;    //起点地址
        private TextView tv_endaddre;      //终点
        private RelativeLayout rl_accepted;
        private RelativeLayout rl_reject;
    }


    @Override
    public void onClick(View v) {

        // Unboxes the Integer tag set on both buttons in getView.
        final int position = (int) v.getTag();

        switch (v.getId()) {


            case R.id.regularbus_order_rl_reject:   //拒绝接单

                // Assumes the listener is already set; there is no null check before the call.
                iClickRegularBusOrder.onClickOrderRefuse(position);

                break;

            case R.id.regularbus_order_rl_accepted:  // 立即接单

                iClickRegularBusOrder.onClickOrderReceiving(position);

                break;
            default:
                break;
        }

    }

    /**
     * Keeps the first 16 characters of the use time. Shorter or null input throws, so the pushed
     * model must supply at least that many characters.
     */
    private SpannableStringBuilder getSb(String orderBeanList) {

        String orderCreat = orderBeanList.substring(0, 16);
        SpannableStringBuilder sb = new SpannableStringBuilder(orderCreat.toString());

        return sb;
    }

    /**
     * Stays null until setOnClickRegularBusOrder is called.
     */
    private IClickRegularBusOrder iClickRegularBusOrder;


    /**
     * Reject and accept report the adapter position, and the host resolves it against the same
     * list.
     */
    public interface IClickRegularBusOrder {

        void onClickOrderRefuse(int position);

        void onClickOrderReceiving(int position);
    }

    public void setOnClickRegularBusOrder(IClickRegularBusOrder iClickRegularBusOrder) {

        this.iClickRegularBusOrder = iClickRegularBusOrder;
    }

}
