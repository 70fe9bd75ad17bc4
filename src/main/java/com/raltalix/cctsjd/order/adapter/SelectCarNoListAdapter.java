/*
 * Lists a driver's cars, each with a checkbox, and tracks which car is chosen. Selection state
 * lives in carMap, keyed by car id. The constructor seeds it from each bean's isSel flag, taps on
 * a row or its checkbox toggle it, getView reads it to draw the checkboxes, and getIsChBox reads
 * it to report the chosen car id. Selecting an unselected car clears every other entry first, so
 * after such a tap exactly one car with an id is marked.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarNoListAdapter extends AppsMyBaseAdapter<QueryDriverRelCarListCBBean.RlBean> implements View
        .OnClickListener {

    /**
     * Selection flag per car id; beans whose car id is null or empty get no entry.
     */
    private Map<String,Boolean> carMap = new HashMap<>();

    public SelectCarNoListAdapter(List<QueryDriverRelCarListCBBean.RlBean> objects, Context context) {
        super(objects, context);

        // An isSel of 1 seeds true and any other value seeds false; when a car id repeats, the
        // last bean's value wins.
        for (QueryDriverRelCarListCBBean.RlBean rlBean : objects) {
            if (!CommonUtils.isEmptyOrNullString(rlBean.getCarId())) {
                if (rlBean.getIsSel() == 1) {
                    carMap.put(rlBean.getCarId(), true);
                } else {
                    carMap.put(rlBean.getCarId(), false);
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Houlder houlder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_carno_list_item, null);
            houlder = new Houlder();
            houlder.rl_item = (RelativeLayout) convertView.findViewById(R.id.select_carno_list_rl_item);
            houlder.tv_busno = (TextView) convertView.findViewById(R.id.select_carno_list_tv_busno);
            houlder.tv_cartype = (TextView) convertView.findViewById(R.id.select_carno_list_tv_cartype);
            houlder.tv_cargrade = (TextView) convertView.findViewById(R.id.select_carno_list_tv_cargrade);
            houlder.cbx_busno = (CheckBox) convertView.findViewById(R.id.select_carno_list_cbx_busno);
            convertView.setTag(houlder);
        } else {
            houlder = (Houlder) convertView.getTag();
        }

        if (listObject.size() > 0) {
            houlder.tv_busno.setText(listObject.get(position).getCarNo());
            houlder.tv_cartype.setText(listObject.get(position).getCarTypeStr());
            houlder.tv_cargrade.setText(listObject.get(position).getCarTypeName());

            // Listeners and tags are reset on every bind so the tag always names the row this
            // recycled view now shows.
            houlder.rl_item.setOnClickListener(this);
            houlder.rl_item.setTag(position);
            houlder.cbx_busno.setOnClickListener(this);
            houlder.cbx_busno.setTag(position);

            // The checked state is read from carMap, not from the CheckBox, because a recycled
            // CheckBox still shows another row's state. A car without an entry in carMap shows
            // unchecked.
            if (Boolean.TRUE.equals(carMap.get(listObject.get(position).getCarId()))) {
                houlder.cbx_busno.setChecked(true);
            } else {
                houlder.cbx_busno.setChecked(false);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Row position stored as the tag in getView.
        Integer position = (Integer) v.getTag();
        switch (v.getId()) {
            case R.id.select_carno_list_rl_item:
                // If the tapped car is currently unselected, every car with an id is reset to
                // false; if it is already selected, this loop changes nothing. The toggle below
                // then flips the tapped car. Example: A true, B false, tap B → loop sets both
                // false → B becomes true. Tap B again → loop skips → B becomes false.
                for (QueryDriverRelCarListCBBean.RlBean rlBean : listObject) {
                    if(!CommonUtils.isEmptyOrNullString(rlBean.getCarId()) && !(carMap.get(listObject.get(position).getCarId()))){
                        carMap.put(rlBean.getCarId(), false);
                    }
                }
                if (carMap.get(listObject.get(position).getCarId())) {
                    carMap.put(listObject.get(position).getCarId(), false);

                } else {
                    carMap.put(listObject.get(position).getCarId(), true);
                }
                // Redraws the visible rows so their checkboxes follow the updated map.
                notifyDataSetChanged();
                break;
            // A checkbox tap runs the same steps as a row tap; whatever the CheckBox toggled
            // itself to is overwritten by the redraw from carMap.
            case R.id.select_carno_list_cbx_busno:
                for (QueryDriverRelCarListCBBean.RlBean rlBean : listObject) {
                    if(!CommonUtils.isEmptyOrNullString(rlBean.getCarId()) && !(carMap.get(listObject.get(position).getCarId()))){
                        carMap.put(rlBean.getCarId(), false);
                    }
                }
                if (carMap.get(listObject.get(position).getCarId())) {
                    carMap.put(listObject.get(position).getCarId(), false);
                } else {
                    carMap.put(listObject.get(position).getCarId(), true);
                }
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    class Houlder {
        private RelativeLayout rl_item;
        private CheckBox cbx_busno;
        private TextView tv_busno,tv_cartype,tv_cargrade;
    }

    /**
     * Walks the list in display order and returns the first car id marked true, or null when none
     * is. If A is false and B is true, it returns B's id.
     */
    public String getIsChBox() {
        for (QueryDriverRelCarListCBBean.RlBean rlBean : listObject) {
            if (rlBean.getCarId() != null && Boolean.TRUE.equals(carMap.get(rlBean.getCarId()))) {
                return rlBean.getCarId();
            }
        }
        return null;
    }

}
