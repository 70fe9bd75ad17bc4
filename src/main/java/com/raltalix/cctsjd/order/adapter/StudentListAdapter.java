/*
 * Shows the students on a driver's school bus order, each with a boarding button whose text, color
 * and clickability depend on the order status and on the trip named by ridingType. getView fills
 * in the name (plus the phone in parentheses when present), the get-off station and the address,
 * then styles but_confirm_ride. Only rows with status 0 or 1 whose boarding time for that trip is
 * "-1" get a click handler. A tap passes the row position, stored as the button's tag, through
 * onClick to the IClickItemStudentList set by setOnClickItemStidentListener, which must be set
 * before the first tap.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.app.utils.CommonUtils;

import raltalix.beans.callbackbeans.hera.schoolbus.PageSchoolOrderDetailByDriverIdCBBean;

import java.util.List;

public class StudentListAdapter extends AppsMyBaseAdapter<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean>
        implements View.OnClickListener {
    /**
     * Stays null until setOnClickItemStidentListener is called; onClick uses it without a check.
     */
    private IClickItemStudentList itemStidentListener;

    /**
     * The holder is kept in a field and reassigned at the start of every getView, so it refers to
     * the row being bound only during that call.
     */
    private Houdler houdler;
    /**
     * Fixed at construction; "2" makes getReturnHomeOnBusTime decide the button, and "3" makes
     * getReturnSchoolOnBusTime decide it.
     */
    private String ridingType;

    public StudentListAdapter(List<PageSchoolOrderDetailByDriverIdCBBean.PageBean.ListBean> objects, Context context, String ridingType) {
        super(objects, context);
        this.ridingType = ridingType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            houdler = new Houdler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.student_list_item, null);
            houdler.tv_studentname = (TextView) convertView.findViewById(R.id.student_list_item_tv_studentname);
            houdler.tv_lower_station = (TextView) convertView.findViewById(R.id.student_list_item_tv_lower_station);
            houdler.tv_address = (TextView) convertView.findViewById(R.id.student_list_item_tv_address);
            houdler.lin_item = (LinearLayout) convertView.findViewById(R.id.student_list_item_lin_item);
            houdler.but_confirm_ride = (TextView) convertView.findViewById(R.id.student_list_item_but_confirm_ride);

            convertView.setTag(houdler);
        } else {
            houdler = (Houdler) convertView.getTag();
        }

        if (listObject.size() > 0) {
            // With no phone only the name is shown; a name A with phone 555 shows as A(555).
            if (CommonUtils.isEmptyOrNullString(listObject.get(position).getUserPhone())) {
                houdler.tv_studentname.setText(listObject.get(position).getStudentName());
            } else {
                houdler.tv_studentname.setText(listObject.get(position).getStudentName() + "(" +
                        listObject.get(position).getUserPhone() + ")");
            }
            houdler.tv_lower_station.setText(listObject.get(position).getGetOffStationName());
            houdler.tv_address.setText(listObject.get(position).getAddr());

            // Statuses 0 and 1 share one rendering; status 2 is display-only.
            switch (listObject.get(position).getOrderStatus()) {
                case 0:
                case 1:
                    // A boarding time of "-1" leaves the button active: 确认上车 in color baise on the
                    // img_firm_phone background. Any other value shows 已上车 in color_time_grey on a
                    // baise background.
                    if (ridingType.equals("2")) {
                        if (listObject.get(position).getReturnHomeOnBusTime().equals("-1")) {
                            houdler.but_confirm_ride.setText("确认上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.baise));
                            houdler.but_confirm_ride.setBackgroundResource(R.mipmap.img_firm_phone);
                            // The listener and the tag are set together so onClick receives this
                            // row's position.
                            houdler.but_confirm_ride.setOnClickListener(this);
                            houdler.but_confirm_ride.setTag(position);
                        } else {
                            // Clearing the listener matters because a recycled button may still
                            // hold the handler from an active row.
                            houdler.but_confirm_ride.setOnClickListener(null);
                            houdler.but_confirm_ride.setText("已上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                            houdler.but_confirm_ride.setBackgroundResource(R.color.baise);
                        }
                    }
                    // Same choice for the return-school trip, keyed on getReturnSchoolOnBusTime.
                    if (ridingType.equals("3")) {
                        if (listObject.get(position).getReturnSchoolOnBusTime().equals("-1")) {
                            houdler.but_confirm_ride.setText("确认上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.baise));
                            houdler.but_confirm_ride.setBackgroundResource(R.mipmap.img_firm_phone);
                            houdler.but_confirm_ride.setOnClickListener(this);
                            houdler.but_confirm_ride.setTag(position);
                        } else {
                            houdler.but_confirm_ride.setText("已上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                            houdler.but_confirm_ride.setBackgroundResource(R.color.baise);
                            houdler.but_confirm_ride.setOnClickListener(null);
                        }
                    }
                    break;
                case 2:
                    // The listener is cleared first, so no status 2 row can be tapped. The text
                    // then shows 未上车 in color_chamfer_yellow when the boarding time is "-1", and
                    // 已上车 in color_time_grey otherwise.
                    houdler.but_confirm_ride.setOnClickListener(null);
                    if (ridingType.equals("2")) {
                        houdler.but_confirm_ride.setBackgroundResource(R.color.baise);
                        if (listObject.get(position).getReturnHomeOnBusTime().equals("-1")) {
                            houdler.but_confirm_ride.setText("未上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
                        } else {
                            houdler.but_confirm_ride.setText("已上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                        }
                    }
                    if (ridingType.equals("3")) {
                        if (listObject.get(position).getReturnSchoolOnBusTime().equals("-1")) {
                            houdler.but_confirm_ride.setBackgroundResource(R.color.baise);
                            houdler.but_confirm_ride.setText("未上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
                        } else {
                            houdler.but_confirm_ride.setText("已上车");
                            houdler.but_confirm_ride.setTextColor(mContext.getResources().getColor(R.color.color_time_grey));
                            houdler.but_confirm_ride.setBackgroundResource(R.color.baise);
                        }
                    }
                    break;
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position set next to the listener in getView.
        Integer position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.student_list_item_but_confirm_ride:
                itemStidentListener.onOnClickItemAboard(position);
                break;
            default:
                break;
        }

    }

    /**
     * Cached child views of one inflated row, stored as that row's tag.
     */
    class Houdler {
        private TextView tv_studentname, tv_lower_station, tv_address;
        private LinearLayout lin_item;
        private TextView but_confirm_ride;
    }

    public interface IClickItemStudentList {

        void onOnClickItemAboard(int position);
    }

    public void setOnClickItemStidentListener(IClickItemStudentList itemStidentListener) {
        this.itemStidentListener = itemStidentListener;
    }

}
