/*
 * Backs a car list in which the user selects one car by tapping its row or checkbox. Selection
 * lives in carMap, keyed by car id and seeded from each bean's isSel flag in the constructor;
 * getView only mirrors that map onto the checkboxes. onClick rewrites the map and redraws the
 * list, and getIsChBox reports the first selected car id or null.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.app.utils.CommonUtils;

import raltalix.beans.callbackbeans.hera.driverinfo.QueryDriverRelCarListCBBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarlistAdapter extends AppsMyBaseAdapter<QueryDriverRelCarListCBBean.RlBean> implements View.OnClickListener {

    /**
     * Maps car id to selected state; beans with an empty or null id never get an entry.
     */
    private Map<String, Boolean> carMap = new HashMap<>();

    public CarlistAdapter(List<QueryDriverRelCarListCBBean.RlBean> listObject, Context mContext) {
        super(listObject, mContext);
        // A bean counts as selected only when isSel equals 1; any other value stores false.
        for (QueryDriverRelCarListCBBean.RlBean bean : listObject) {
            if (!CommonUtils.isEmptyOrNullString(bean.getCarId())) {
                if (bean.getIsSel() == 1) {
                    carMap.put(bean.getCarId(), true);
                } else {
                    carMap.put(bean.getCarId(), false);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Houlder houlder = null;
        // Rows are recycled, and their views are looked up once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_car_list_item, null);
            houlder = new Houlder();
            houlder.rl_item = (RelativeLayout) convertView.findViewById(R.id.select_car_list_rl_item);
            houlder.tv_busno = (TextView) convertView.findViewById(R.id.select_car_list_tv_busno);
            houlder.cbx_busno = (CheckBox) convertView.findViewById(R.id.select_car_list_cbx_busno);
            convertView.setTag(houlder);
        } else {
            houlder = (Houlder) convertView.getTag();
        }
        if (listObject.size() > 0) {
            houlder.rl_item.setOnClickListener(this);
            // The position is stored in the row's and checkbox's tags so onClick can find the
            // bean.
            houlder.rl_item.setTag(position);
            houlder.tv_busno.setText(listObject.get(position).getCarNo());
            houlder.cbx_busno.setOnClickListener(this);
            houlder.cbx_busno.setTag(position);
            // Boolean.TRUE.equals treats a missing map entry as unchecked.
            if (Boolean.TRUE.equals(carMap.get(listObject.get(position).getCarId()))) {
                houlder.cbx_busno.setChecked(true);
            } else {
                houlder.cbx_busno.setChecked(false);
            }
        }

        return convertView;
    }

    @Override
    public void setCount (ArrayList<QueryDriverRelCarListCBBean.RlBean> listObject) {
        super.setCount(listObject);
    }

    @Override
    public void onClick(View v) {
        // Both the row and the checkbox lead to the same toggle.
        Integer tag = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.select_car_list_rl_item:
            case R.id.select_car_list_cbx_busno:
                // When the tapped car is not selected, every other car is cleared first so only
                // one stays selected; example: A true and B false, tapping B clears A and then
                // sets B true.
                for (QueryDriverRelCarListCBBean.RlBean bean : listObject) {
                    if (!CommonUtils.isEmptyOrNullString(bean.getCarId())) {
                        if (!carMap.get(listObject.get(tag).getCarId())) {
                            carMap.put(bean.getCarId(), false);
                        }
                    }

                }
                // Tapping a car that is already selected skips the clearing and just turns it off,
                // leaving none selected.
                if (carMap.get(listObject.get(tag).getCarId())) {
                    carMap.put(listObject.get(tag).getCarId(), false);
                } else {
                    carMap.put(listObject.get(tag).getCarId(), true);
                }
                notifyDataSetChanged();
                break;
        }

    }

    /**
     * Walks the list in order, so when several cars are flagged, the earliest one in the list
     * wins.
     */
    public String getIsChBox() {
        for (QueryDriverRelCarListCBBean.RlBean bean : listObject) {
            if (bean.getCarId() != null) {
                if (carMap.get(bean.getCarId())) {
                    return bean.getCarId();
                }
            }
        }
        return null;
    }

    class Houlder {
        private RelativeLayout rl_item;
        private TextView tv_busno;
        private CheckBox cbx_busno;
    }
}
