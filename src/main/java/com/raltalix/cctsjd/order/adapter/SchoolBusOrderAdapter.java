/*
 * Renders school bus order rows in a list and passes taps on them to a listener. getView inflates
 * adapter_order_schoolbus only for new rows, caches the child views in a Houlder stored as the
 * row's tag, then fills in times, places, match counts and price from the PushSchoolBusModel at
 * that position. Each clickable child carries its row position as its tag, so onClick (the adapter
 * itself) can forward that position to the ISchoolBusOrder given to setOnClickSchoolBusLisetener.
 * That setter has to be called before the first tap reaches onClick.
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
import com.raltalix.cctsjd.getui.model.PushSchoolBusModel;

import java.util.List;

public class SchoolBusOrderAdapter extends AppsMyBaseAdapter<PushSchoolBusModel> implements View.OnClickListener {
    /**
     * Receiver of row taps; it stays null until setOnClickSchoolBusLisetener is called, and
     * onClick calls it without a check.
     */
    private ISchoolBusOrder iSchoolBusOrder;

    public SchoolBusOrderAdapter(List<PushSchoolBusModel> objects, Context context) {
        super(objects, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View holder pattern: findViewById runs only when a new row is inflated, and a recycled
        // convertView hands back its cached Houlder from the tag.
        Houlder houlder = null;
        if (convertView == null) {
            houlder = new Houlder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_schoolbus, null);
            houlder.rel_visible = (LinearLayout) convertView.findViewById(R.id.schoolbus_order_rel_visible);
            houlder.lin_starttime = (LinearLayout) convertView.findViewById(R.id.schoolbus_order_lin_starttime);
            houlder.lin_endtime = (LinearLayout) convertView.findViewById(R.id.schoolbus_order_lin_endtime);
            houlder.tv_starttime = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_starttime);
            houlder.tv_endtime = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_endtime);
            houlder.tv_startaddre = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_startaddre);
            houlder.tv_endaddre = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_endaddre);
            houlder.tv_peoplecont = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_peoplecont);
            houlder.rel_studentinfo = (RelativeLayout) convertView.findViewById(R.id.schoolbus_order_rel_studentinfo);
            houlder.rl_i_see = (RelativeLayout) convertView.findViewById(R.id.schoolbus_order_rl_i_see);
            houlder.tv_cost = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_cost);
            houlder.tv_evaluate = (TextView) convertView.findViewById(R.id.schoolbus_order_tv_evaluate);
            convertView.setTag(houlder);
        } else {
            houlder = (Houlder) convertView.getTag();
        }
        // Only binds when the list has items; otherwise position is taken to be a valid index.
        if (listObject.size() > 0) {
            // The start-time line is shown only when the return-home time is non-empty and not
            // "-1"; otherwise the whole line is hidden. Both branches set visibility, so a
            // recycled row never keeps an earlier row's state.
            if (!CommonUtils.isEmptyOrNullString(listObject.get(position).getReturnHomeTime()) && !listObject.get(position).getReturnHomeTime().equals("-1")) {
                houlder.lin_starttime.setVisibility(View.VISIBLE);
                houlder.tv_starttime.setText(listObject.get(position).getReturnHomeTime());
            }else {
                houlder.lin_starttime.setVisibility(View.GONE);
            }
            // Same rule for the end-time line, driven by the return-school time.
            if (!CommonUtils.isEmptyOrNullString(listObject.get(position).getReturnSchoolTime()) && !listObject.get(position).getReturnSchoolTime().equals("-1")) {
                houlder.lin_endtime.setVisibility(View.VISIBLE);
                houlder.tv_endtime.setText(listObject.get(position).getReturnSchoolTime());
            }else {
                houlder.lin_endtime.setVisibility(View.GONE);
            }

            houlder.tv_startaddre.setText(listObject.get(position).getSchoolName());
            houlder.tv_endaddre.setText(listObject.get(position).getGetOffStationName());
            // Combines both match counts into one label, e.g. counts 3 and 5 give 回家3/返校5.
            houlder.tv_peoplecont.setText("回家" + listObject.get(position).getReturnHomeMatchCount() + "/返校" + listObject.get(position).getReturnSchoolMatchCount());
            // Parses totalPrice as a double and formats it to two decimals after a yen sign, so
            // "12.5" becomes ¥12.50. Double.valueOf throws NumberFormatException on non-numeric
            // text and NullPointerException on null, and String.format uses the default locale's
            // decimal separator.
            houlder.tv_cost.setText("¥"+String.format("%.2f",Double.valueOf(listObject.get(position).getTotalPrice())));
            // Listeners and tags are set on every bind, because a recycled view still carries the
            // position of the row it showed before.
            houlder.tv_evaluate.setOnClickListener(this);
            houlder.tv_evaluate.setTag(position);
            houlder.rl_i_see.setOnClickListener(this);
            houlder.rl_i_see.setTag(position);
            houlder.rel_studentinfo.setOnClickListener(this);
            houlder.rel_studentinfo.setTag(position);
        }
        return convertView;
    }

    /**
     * Cached child views of one inflated row, kept as that row's tag.
     */
    class Houlder {
        private LinearLayout rel_visible, lin_starttime, lin_endtime;
        private TextView tv_starttime, tv_endtime, tv_startaddre, tv_endaddre, tv_peoplecont, tv_cost,tv_evaluate;

        private RelativeLayout rel_studentinfo, rl_i_see;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position that getView stored on this view.
        Integer position = (Integer) v.getTag();
        switch (v.getId()) {
            // The evaluate label falls through and fires the same callback as the student-info
            // area.
            case R.id.schoolbus_order_tv_evaluate:
            case R.id.schoolbus_order_rel_studentinfo:
                iSchoolBusOrder.onClickStudentInfo(position);
                break;
            case R.id.schoolbus_order_rl_i_see:

                iSchoolBusOrder.onClickSchoolBusISee(position);
                break;
            default:
                break;
        }
    }

    public interface ISchoolBusOrder {
        void onClickStudentInfo(int position);

        void onClickSchoolBusISee(int position);
    }

    public void setOnClickSchoolBusLisetener(ISchoolBusOrder iSchoolBusOrder) {
        this.iSchoolBusOrder = iSchoolBusOrder;
    }
}
