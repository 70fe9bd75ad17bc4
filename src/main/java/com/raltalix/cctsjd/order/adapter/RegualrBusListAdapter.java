/*
 * Fills each row of a list of regular-bus orders, picking the status label, the cost text and
 * which action buttons show from the order's numeric status. getView reuses recycled rows through
 * a Holder kept in the row's tag, and it stamps the row position onto every clickable view.
 * onClick reads that position back and does one of two things. It either opens a detail activity
 * or hands the position to the IRegularBusList callback. That callback must be set through
 * setOnClickRegularBusListener before any action button is pressed.
 */
package com.raltalix.cctsjd.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.app.utils.CommonUtils;
import com.raltalix.cctsjd.order.Activity.RegualrBusOrderCloseInfoActivity;
import com.raltalix.cctsjd.order.Activity.RegularBusCarInfoMapActivity;

import raltalix.beans.callbackbeans.hera.QueryPageOrderRegularBusRmCBBean;

import java.util.List;

/**
 * The adapter is its own click listener, so one instance serves every row. The view id picks the
 * action and the Integer tag picks the order.
 */
public class RegualrBusListAdapter extends AppsMyBaseAdapter<QueryPageOrderRegularBusRmCBBean> implements View.OnClickListener {

    /**
     * Receives the cancel, not-received and got-on-bus actions. It stays null until
     * setOnClickRegularBusListener is called, and onClick uses it without a check for statuses 8
     * and 12.
     */
    private IRegularBusList iRegularBusList;

    public RegualrBusListAdapter(List<QueryPageOrderRegularBusRmCBBean> list, Context context) {
        super(list, context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ListView的Item的每一项的布局
        Holder holder = null;
        View view = null;
        // Inflate and look up child views only for a new row. A recycled row already carries its
        // Holder in its tag, so findViewById runs once per row view rather than once per bind.
        if (convertView == null) {

            holder = new Holder();
            // The row is inflated with a null parent, which is why the InflateParams lint warning
            // is suppressed on this method.
            view = LayoutInflater.from(mContext).inflate(R.layout.regularbus_list_item, null);
            holder.rl_item = (RelativeLayout) view.findViewById(R.id.regularbus_list_item_rl_item);                  //  整条
            holder.tv_createTime = (TextView) view.findViewById(R.id.regularbus_list_item_tv_time);                  //  创建时间
            holder.tv_status = (TextView) view.findViewById(R.id.regularbus_list_item_tv_status_info);               //订单状态
            holder.tv_startAdress = (TextView) view.findViewById(R.id.regularbus_list_item_tv_startaddre);           // 起点地址
            holder.tv_endAress = (TextView) view.findViewById(R.id.regularbus_list_item_tv_endaddre);                // 目的地地址
            holder.tv_peoplecont = (TextView) view.findViewById(R.id.regularbus_list_item_tv_peoplecont);            //人数
            holder.tv_phone = (TextView) view.findViewById(R.id.regularbus_list_item_tv_phone);                      //手机尾号
            holder.tv_cost = (TextView) view.findViewById(R.id.regularbus_list_item_tv_cost);                        //费用
            holder.tv_no_passengers_received = (TextView) view.findViewById(R.id.regularbus_list_item_tv_no_passengers_received);      //未接到乘客
            holder.tv_received_passengers = (TextView) view.findViewById(R.id.regularbus_list_item_tv_received_passengers);      //已接到乘客
            holder.view_lin = view.findViewById(R.id.regularbus_list_item_view_lin); //线
            holder.lin_but = (LinearLayout) view.findViewById(R.id.regularbus_list_item_lin_but); // 按钮背景容器

            // Store the Holder so the recycled branch below can get it back with getTag.
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }

        // Bind only when the base adapter's list has items; otherwise the row is returned as
        // inflated or recycled.
        if (listObject != null && listObject.size() > 0) {

            // 整条Item的事件
            holder.rl_item.setOnClickListener(this);
            // The tag is set again on every bind because a recycled row may have shown another
            // position before. onClick trusts this tag to find the order.
            holder.rl_item.setTag(Integer.valueOf(position));

            // getSb cuts the use time to its first 16 characters, so getUseTime must return a
            // non-null string at least that long.
            holder.tv_createTime.setText(getSb(listObject.get(position).getUseTime()));
            holder.tv_startAdress.setText(listObject.get(position).getStartAdd());
            holder.tv_endAress.setText(listObject.get(position).getEndAdd());
            // The ride count is shown with a "人" suffix, so a count of 3 reads "3人".
            holder.tv_peoplecont.setText(listObject.get(position).getRideCount() + "人");
            // 手机尾号
            if (CommonUtils.isEmptyOrNullString(listObject.get(position).getCreateUserPhone()) ||
                    listObject.get(position).getCreateUserPhone().length() < 11) {
                // A null, empty or shorter-than-11-character phone hides the tail view instead of
                // running substring on it.
                holder.tv_phone.setVisibility(View.GONE);
            } else {
                // Characters at index 7 to 10 are shown, which for an 11-character number are its
                // last four.
                holder.tv_phone.setText("手机尾号：" + listObject.get(position).getCreateUserPhone().substring(7, 11));
                holder.tv_phone.setVisibility(View.VISIBLE);
            }

            // The status code picks the label, the cost format and the roles of the two buttons.
            // The same codes are matched again in onClick, so both switches must change together.
            switch (listObject.get(position).getStatus()) {

                case 8: //待付款

                    holder.tv_status.setText("待付款");

                    // "%.2f" always gives two decimals, so a total of 12.5 shows as "¥12.50".
                    holder.tv_cost.setText("¥" + String.format("%.2f", listObject.get(position).getTotalCost()));     //费用
                    holder.tv_cost.setVisibility(View.VISIBLE);

                    holder.tv_no_passengers_received.setOnClickListener(this);
                    holder.tv_no_passengers_received.setTag(Integer.valueOf(position));
                    // The view is named for the not-received action, but status 8 relabels it as a
                    // cancel button. onClick sends it to onClickCancelOrder for this status.
                    holder.tv_no_passengers_received.setText("取消订单");     //取消订单
                    holder.tv_no_passengers_received.setVisibility(View.VISIBLE);

                    holder.tv_received_passengers.setOnClickListener(this);
                    holder.tv_received_passengers.setTag(Integer.valueOf(position));
                    holder.tv_received_passengers.setText("已接到乘客");     // 接到乘客
                    holder.tv_received_passengers.setVisibility(View.VISIBLE);

                    holder.view_lin.setVisibility(View.VISIBLE);
                    holder.lin_but.setVisibility(View.VISIBLE);

                    break;
                case 10: //已完成待评价

                    holder.tv_status.setText("已完成");

                    // 是否线上支付
                    if (listObject.get(position).getPayType() == 0) {
                        holder.tv_cost.setText("线下付款¥" + String.format("%.2f", listObject.get(position).getTotalCost())); //费用
                    } else {
                        holder.tv_cost.setText("线上付款¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    holder.tv_cost.setVisibility(View.VISIBLE);

                    // Completed orders hide the left button. Its listener stays attached, but a
                    // click on it would fall to the default branch in onClick.
                    holder.tv_no_passengers_received.setClickable(false);
                    holder.tv_no_passengers_received.setVisibility(View.GONE);    //未接到乘客

                    holder.tv_received_passengers.setOnClickListener(this);
                    holder.tv_received_passengers.setTag(Integer.valueOf(position));
                    holder.tv_received_passengers.setText("待评价");
                    holder.tv_received_passengers.setVisibility(View.VISIBLE);

                    holder.view_lin.setVisibility(View.VISIBLE);
                    holder.lin_but.setVisibility(View.VISIBLE);
                    break;

                case 11://已完成已评价

                    holder.tv_status.setText("已完成");

                    // 是否线上支付
                    if (listObject.get(position).getPayType() == 0) {
                        holder.tv_cost.setText("线下付款¥" + String.format("%.2f", listObject.get(position).getTotalCost()));      //费用
                    } else {
                        holder.tv_cost.setText("线上付款¥" + String.format("%.2f", listObject.get(position).getTotalCost()));
                    }
                    holder.tv_cost.setVisibility(View.VISIBLE);

                    holder.tv_no_passengers_received.setClickable(false);
                    holder.tv_no_passengers_received.setVisibility(View.GONE);    //未接到乘客

                    holder.tv_received_passengers.setOnClickListener(this);
                    holder.tv_received_passengers.setTag(Integer.valueOf(position));
                    holder.tv_received_passengers.setText("已评价");
                    holder.tv_received_passengers.setVisibility(View.VISIBLE);

                    holder.view_lin.setVisibility(View.VISIBLE);
                    holder.lin_but.setVisibility(View.VISIBLE);

                    break;

                // Cancelled and closed orders hide the cost, the divider and the whole button
                // container. For these rows only a tap on the row itself does anything.
                case 4:  // 如果是此状态，去关闭详情页面看
                case 5:
                    holder.tv_status.setText("已取消");
                    holder.tv_cost.setVisibility(View.GONE);
                    holder.tv_no_passengers_received.setClickable(false);
                    holder.tv_received_passengers.setClickable(false);
                    holder.view_lin.setVisibility(View.GONE);
                    holder.lin_but.setVisibility(View.GONE);
                    break;

                case 6:
                case 13:
                    holder.tv_status.setText("已关闭");
                    holder.tv_cost.setVisibility(View.GONE);
                    holder.tv_no_passengers_received.setClickable(false);
                    holder.tv_received_passengers.setClickable(false);
                    holder.view_lin.setVisibility(View.GONE);
                    holder.lin_but.setVisibility(View.GONE);
                    break;

                case 12:
                    // For status 12 the left button is labeled not-received and the right button
                    // received. Both are routed in onClick by the same status.
                    holder.tv_status.setText("已付款");

                    holder.tv_cost.setText("¥" + String.format("%.2f", listObject.get(position).getTotalCost()));     //费用
                    holder.tv_cost.setVisibility(View.VISIBLE);

                    holder.tv_no_passengers_received.setOnClickListener(this);
                    holder.tv_no_passengers_received.setTag(Integer.valueOf(position));
                    holder.tv_no_passengers_received.setText("未接到乘客");     //未接到乘客
                    holder.tv_no_passengers_received.setVisibility(View.VISIBLE);


                    holder.tv_received_passengers.setOnClickListener(this);
                    holder.tv_received_passengers.setTag(Integer.valueOf(position));
                    holder.tv_received_passengers.setText("已接到乘客");     // 接到乘客
                    holder.tv_received_passengers.setVisibility(View.VISIBLE);

                    holder.view_lin.setVisibility(View.VISIBLE);
                    holder.lin_but.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Caches the child views of one row layout so rebinding a recycled row needs no view lookups.
     */
    class Holder {

        private RelativeLayout rl_item;      //整条
        private TextView tv_createTime;   //  创建时间
        private TextView tv_status;     //订单状态
        private TextView tv_startAdress;  // 起点地址
        private TextView tv_endAress;    // 目的地地址
        private TextView tv_peoplecont; //人数
        private TextView tv_phone;      //手机尾号
        private TextView tv_cost;       //费用
        private TextView tv_no_passengers_received;    //未接到乘客  && 取消定单
        private TextView tv_received_passengers;      //已接到乘客
        private View view_lin;          //线
        private LinearLayout lin_but;   //按钮背景容器

    }


    @Override
    public void onClick(View v) {

        // The tag is unboxed from the Integer set in getView. Every view that gets this listener
        // is tagged in the same bind step.
        final int position = (int) v.getTag();
        final List<QueryPageOrderRegularBusRmCBBean> list = listObject;

        switch (v.getId()) {

            case R.id.regularbus_list_item_rl_item:  //整条item

                // Tapping the row opens the close-info screen with the whole order for statuses 4,
                // 5, 6, 10, 11 and 13. For statuses 8 and 12 it opens the map screen with only the
                // order id. Other statuses do nothing.
                switch (list.get(position).getStatus()) {

                    case 4:  // 已取消
                    case 5:
                    case 6:    // 已关闭
                    case 13:   // 已关闭

                        Intent intent_get_cancel = new Intent(mContext, RegualrBusOrderCloseInfoActivity.class);
                        // The order bean is passed whole under the key "closeOrder", which the
                        // receiving activity must read back under the same key.
                        intent_get_cancel.putExtra("closeOrder", list.get(position));
                        mContext.startActivity(intent_get_cancel);

                        break;

                    case 8:  // 待付款
                    case 12:  // 已付款

                        Intent intent_getInfo = new Intent(mContext, RegularBusCarInfoMapActivity.class);
                        // The map screen gets only the order id under "orderId", not the bean.
                        intent_getInfo.putExtra("orderId", list.get(position).getId());
                        mContext.startActivity(intent_getInfo);
                        break;

                    case 10: //   已完成待评价

                        Intent intent_end = new Intent(mContext, RegualrBusOrderCloseInfoActivity.class);
                        intent_end.putExtra("closeOrder", list.get(position));
                        mContext.startActivity(intent_end);

                        break;
                    case 11: // 已完成已评价

                        Intent intent_ends = new Intent(mContext, RegualrBusOrderCloseInfoActivity.class);
                        intent_ends.putExtra("closeOrder", list.get(position));
                        mContext.startActivity(intent_ends);

                        break;
                    default:
                        break;

                }
                break;
            case R.id.regularbus_list_item_tv_no_passengers_received:   //未接到乘客 和 取消订单

                // The same view acts as cancel for status 8 and as not-received for status 12,
                // matching the labels getView gave it.
                switch (list.get(position).getStatus()) {
                    case 8:   //取消订单

                        iRegularBusList.onClickCancelOrder(position);

                        break;

                    case 12:   //未接到乘客

                        iRegularBusList.onClickNoPassengersReceived(position);

                        break;
                    default:
                        break;
                }

                break;
            case R.id.regularbus_list_item_tv_received_passengers:    //已接到乘客 和 评价 和 已评价

                // For statuses 8 and 12 the right button reports boarding to the callback. For 10
                // and 11 it opens the same close-info screen as a row tap.
                switch (list.get(position).getStatus()) {

                    case 8:
                    case 12:

                        iRegularBusList.onClickGotOnBus(position);

                        break;
                    case 10:

                        Intent intent_end = new Intent(mContext, RegualrBusOrderCloseInfoActivity.class);
                        intent_end.putExtra("closeOrder", list.get(position));
                        mContext.startActivity(intent_end);

                        break;
                    case 11:

                        Intent intent_ends = new Intent(mContext, RegualrBusOrderCloseInfoActivity.class);
                        intent_ends.putExtra("closeOrder", list.get(position));
                        mContext.startActivity(intent_ends);

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Implemented by the screen that owns the list. Each method receives the adapter position, and
     * the host looks up the order in the same list.
     */
    public interface IRegularBusList {

        void onClickNoPassengersReceived(int position);

        void onClickCancelOrder(int position);

        void onClickGotOnBus(int position);
    }

    /**
     * Must be called before the user can press a button on a status 8 or 12 row.
     */
    public void setOnClickRegularBusListener(IRegularBusList iRegularBusList) {

        this.iRegularBusList = iRegularBusList;
    }

    /**
     * Returns the first 16 characters of the given text as a SpannableStringBuilder. A
     * 19-character value keeps characters 1 to 16, while a shorter or null value throws.
     */
    private SpannableStringBuilder getSb(String orderBeanList) {

        String orderCreat = orderBeanList.substring(0, 16);
        SpannableStringBuilder sb = new SpannableStringBuilder(orderCreat.toString());

        return sb;
    }

}
