/*
 * Supplies rows for a car-switch list of strings held by the base adapter. Each new row is
 * inflated from car_switch_list_item. Its content, car number, type, rank and checkbox views are
 * looked up once and kept in a holder on the view tag, so recycled rows skip the lookups.
 */
package com.raltalix.cctsjd.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;

import java.util.List;

public class CarSwitchListAdapter extends AppsMyBaseAdapter<String> {

    public CarSwitchListAdapter(List<String> list, Context mContext) {
        super(list, mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Houdler houdler = null;
        if (convertView == null) {
            houdler = new Houdler();
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.car_switch_list_item, null);

            houdler.lin_content = (LinearLayout) convertView.findViewById(R.id.car_switch_lin_content);
            houdler.tv_carno = (TextView) convertView.findViewById(R.id.car_switch_tv_carno);
            houdler.tv_cartype = (TextView) convertView.findViewById(R.id.car_switch_tv_cartype);
            houdler.tv_carrank = (TextView) convertView.findViewById(R.id.car_switch_tv_carrank);
            houdler.cbx_click = (CheckBox) convertView.findViewById(R.id.car_switch_cbx_click);

            convertView.setTag(houdler);
        }else {
            houdler = (Houdler) convertView.getTag();
        }

        // A position past the end of listObject returns the row unchanged.
        if (position >= listObject.size()) {
            return convertView;
        }


        return convertView;
    }

    class Houdler{
        private LinearLayout lin_content;
        private TextView tv_carno;
        private TextView tv_cartype;
        private TextView tv_carrank;
        private CheckBox cbx_click;
    }
}
