/*
 * Fills rows for school-bus orders with optional return-home and return-school times, the school,
 * the drop-off station, match counts, the total price and a colored status. Rows are recycled
 * through the Houlder kept in each row's tag. The student-info area is wired on every row, but the
 * completion button is wired and shown only while pickup status is 1. Clicks are passed by
 * position to the ISchoolBusList callback set with setSchoolBusListListener.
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
import com.raltalix.cctsjd.app.utils.CommonUtils;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderByDriverIdCBBean;

import java.util.List;

/**
 * Implements OnClickListener itself so one listener serves every row. The view id decides which
 * callback method runs.
 */
public class SchoolBusListAdaoter extends AppsMyBaseAdapter<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean> implements View.OnClickListener {
    public SchoolBusListAdaoter(List<PageSchoolOrderByDriverIdCBBean.PageBean.ListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Houlder houlder = null;
        View view = null;

        if (convertView == null) {

            houlder = new Houlder();
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_schoolbus, null);

            houlder.rel_visible = (LinearLayout) view.findViewById(R.id.schoolbus_order_rel_visible);
            houlder.lin_starttime = (LinearLayout) view.findViewById(R.id.schoolbus_order_lin_starttime);
            houlder.lin_endtime = (LinearLayout) view.findViewById(R.id.schoolbus_order_lin_endtime);
            houlder.tv_starttime = (TextView) view.findViewById(R.id.schoolbus_order_tv_starttime);
            houlder.tv_endtime = (TextView) view.findViewById(R.id.schoolbus_order_tv_endtime);
            houlder.tv_startaddre = (TextView) view.findViewById(R.id.schoolbus_order_tv_startaddre);
            houlder.tv_endaddre = (TextView) view.findViewById(R.id.schoolbus_order_tv_endaddre);
            houlder.tv_peoplecont = (TextView) view.findViewById(R.id.schoolbus_order_tv_peoplecont);
            houlder.rel_studentinfo = (RelativeLayout) view.findViewById(R.id.schoolbus_order_rel_studentinfo);
            houlder.rl_i_see = (RelativeLayout) view.findViewById(R.id.schoolbus_order_rl_i_see);
            houlder.tv_cost = (TextView) view.findViewById(R.id.schoolbus_order_tv_cost);
            houlder.tv_i_see = (TextView) view.findViewById(R.id.schoolbus_order_tv_i_see);
            houlder.tv_status = (TextView) view.findViewById(R.id.schoolbus_order_tv_status);

            view.setTag(houlder);

        } else {

            houlder = (Houlder) convertView.getTag();
            view = convertView;
        }

        // Bind only when the list has items.
        if (listObject.size() > 0) {

            // 回家时间 / 返校时间，空或 "-1" 时隐藏
            if (!CommonUtils.isEmptyOrNullString(listObject.get(position).getReturnHomeTime())) {
                if (listObject.get(position).getReturnHomeTime().equals("-1")) {
                    houlder.lin_starttime.setVisibility(View.GONE);
                } else {
                    houlder.lin_starttime.setVisibility(View.VISIBLE);
                    houlder.tv_starttime.setText(listObject.get(position).getReturnHomeTime());
                }
            } else {
                houlder.lin_starttime.setVisibility(View.GONE);
            }

            // Return-school time follows the same rule as return-home time, with its own row.
            if (!CommonUtils.isEmptyOrNullString(listObject.get(position).getReturnSchoolTime())) {
                if (listObject.get(position).getReturnSchoolTime().equals("-1")) {
                    houlder.lin_endtime.setVisibility(View.GONE);
                } else {
                    houlder.lin_endtime.setVisibility(View.VISIBLE);
                    houlder.tv_endtime.setText(listObject.get(position).getReturnSchoolTime());
                }
            } else {
                houlder.lin_endtime.setVisibility(View.GONE);
            }

            houlder.tv_startaddre.setText(listObject.get(position).getSchoolName());    // 学校
            houlder.tv_endaddre.setText(listObject.get(position).getGetOffStationName()); // 站点

            // Shows both match counts in one line, so counts of 3 and 2 read "回家3/返校2".
            houlder.tv_peoplecont.setText("回家" + listObject.get(position).getReturnHomeMatchCount() + "/返校" + listObject.get(position).getReturnSchoolMatchCount());

            // "%.2f" fixes two decimals, so a total price of 40 shows as "¥40.00".
            houlder.tv_cost.setText("¥" + String.format("%.2f", listObject.get(position).getTotalPrice()));

            // 去学生信息
            houlder.rel_studentinfo.setOnClickListener(this);
            // The tag is set again on each bind so a recycled row reports its current position.
            houlder.rel_studentinfo.setTag(Integer.valueOf(position));

            // The pickup status picks the label and its color. Only status 1 wires and shows the
            // completion button; statuses 0 and 2 hide it.
            switch (listObject.get(position).getPickUpStatus()) {

                case 0:     // 未开始

                    houlder.tv_status.setText("未开始");
                    houlder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
                    houlder.rl_i_see.setVisibility(View.GONE);
                    break;
                case 1:     // 进行中
                    houlder.tv_status.setText("正在进行");
                    // The completion button's text is set only here, where it becomes visible.
                    houlder.tv_i_see.setText("接送完成");
                    houlder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
                    // The listener and tag are attached only in status 1, so
                    // onClickTransfersToComplete can only come from rows in progress.
                    houlder.rl_i_see.setOnClickListener(this);
                    houlder.rl_i_see.setTag(Integer.valueOf(position));
                    houlder.rl_i_see.setVisibility(View.VISIBLE);
                    break;
                case 2:     // 已完成

                    houlder.tv_status.setText("交易完成");
                    houlder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                    houlder.rl_i_see.setVisibility(View.GONE);  //  PickUpStatus 订单状态 0 未开始  1 正在进行  2 交易完成

                    break;
                default:
                    break;
            }
        }

        return view;
    }

    class Houlder {

        private LinearLayout rel_visible;

        private LinearLayout lin_starttime;  // 回家时间
        private LinearLayout lin_endtime;    // 返校时间

        private TextView tv_starttime;      // 回家时间
        private TextView tv_endtime;        // 返校时间
        private TextView tv_startaddre;     // 学校
        private TextView tv_endaddre;       // 站点
        private TextView tv_peoplecont;     // 回家/返校人数

        private RelativeLayout rel_studentinfo;   // 学生信息

        private RelativeLayout rl_i_see;      // 接送完成

        private TextView tv_cost;           //  费用

        private TextView tv_i_see;           //  接送完成
        private TextView tv_status;          // 状态
    }

    @Override
    public void onClick(View v) {

        // The tag stays boxed here and is unboxed when passed to the int parameter of the
        // callback.
        Integer position = (Integer) v.getTag();

        switch (v.getId()) {

            // Student info is available in every status, because its listener is attached before
            // the status switch.
            case R.id.schoolbus_order_rel_studentinfo:  //学生信息

                iSchoolBusList.onClickStudentInfo(position);

                break;

            case R.id.schoolbus_order_rl_i_see:    // 接送完成

                iSchoolBusList.onClickTransfersToComplete(position);

                break;
        }
    }

    /**
     * Stays null until setSchoolBusListListener is called, and onClick calls it without a check.
     */
    private ISchoolBusList iSchoolBusList;


    /**
     * Both callbacks receive the adapter position, and the host resolves it against the list it
     * gave this adapter.
     */
    public interface ISchoolBusList {

        void onClickStudentInfo(int position);

        void onClickTransfersToComplete(int position);
    }

    public void setSchoolBusListListener(ISchoolBusList iSchoolBusList) {

        this.iSchoolBusList = iSchoolBusList;
    }

}
