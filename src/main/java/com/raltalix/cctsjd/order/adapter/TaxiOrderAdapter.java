/*
 * Shows incoming taxi orders, one PushTaxiOrderModel per row, in adapter_taxi_order_view with
 * accept and decline buttons. getView reuses a ViewHolder kept in the row's tag, fills in the
 * time, addresses, tip and rider count, and attaches click handlers bound to the row position.
 * Neither button acts on the order here: each posts a small model carrying the order id on the
 * default EventBus, and whichever subscriber is registered for TaxiRefuseOrderModel or
 * TaxiOrderToMapModel does the work.
 */
package com.raltalix.cctsjd.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.getui.model.PushTaxiOrderModel;
import com.raltalix.cctsjd.order.model.TaxiOrderToMapModel;
import com.raltalix.cctsjd.order.model.TaxiRefuseOrderModel;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 发出租车订单接入
 */
public class TaxiOrderAdapter extends AppsMyBaseAdapter<PushTaxiOrderModel> {
	public TaxiOrderAdapter(List<PushTaxiOrderModel> listObject, Context mContext) {
		super(listObject, mContext);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewHolder viewHolder;

		// Inflates and looks up the children only for a fresh row; recycled rows reuse the cached
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_taxi_order_view, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
			viewHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
			viewHolder.tv_startAdress = (TextView) convertView.findViewById(R.id.tv_startAdress);
			viewHolder.tv_endAdress = (TextView) convertView.findViewById(R.id.tv_endAdress);
			viewHolder.tv_accept_order = (TextView) convertView.findViewById(R.id.tv_accept_order);
			viewHolder.tv_decline = (TextView) convertView.findViewById(R.id.tv_decline);
			viewHolder.tv_km = (TextView) convertView.findViewById(R.id.tv_km);
			viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			viewHolder.tv_tip = (TextView) convertView.findViewById(R.id.taxt_order_adapter_tv_tip);
			viewHolder.tv_rideCount = (TextView) convertView.findViewById(R.id.taxi_order_tv_rideCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Row data and button handlers are bound only when the list has entries.
		if (listObject != null && listObject.size() > 0) {
			viewHolder.tv_createTime.setText(getSb(listObject.get(position).getUseTime()));
			viewHolder.tv_order.setText("  出发");
			viewHolder.tv_startAdress.setText(listObject.get(position).getStartAdd());
			viewHolder.tv_endAdress.setText(listObject.get(position).getEndAdd());
			// Formats the thank cost with two decimals and appends the yuan string resource, e.g.
			// 5 becomes "5.00" followed by that text.
			viewHolder.tv_tip
					.setText(String.format("%.2f", (Object) Double.valueOf(listObject.get(position).getThankCost()))
							+ mContext.getResources().getString(R.string.yuan));
			// Rider count followed by "人", e.g. 3 gives "3人".
			viewHolder.tv_rideCount.setText(listObject.get(position).getRideCount() + "人");

			viewHolder.tv_decline.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A null or empty id marks the order as no longer usable, so only a warning
					// toast is shown and nothing is posted.
					if (TextUtils.isEmpty(listObject.get(position).getOrderId())) {
						Toast.makeText(mContext, "已做操作，该订单无效！", Toast.LENGTH_SHORT).show();
					} else {
						TaxiRefuseOrderModel taxiRefuseOrderModel = new TaxiRefuseOrderModel();
						taxiRefuseOrderModel.setOrderId(listObject.get(position).getOrderId());
						// The refusal carries just the order id; the success toast follows the
						// post without waiting on any subscriber's result.
						EventBus.getDefault().post(taxiRefuseOrderModel);
						Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
					}
				}
			});

			viewHolder.tv_accept_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Accepting posts the order id as it stands, with no empty check, leaving the
					// handling to the TaxiOrderToMapModel subscriber.
					TaxiOrderToMapModel model = new TaxiOrderToMapModel();
					model.setOrderId(listObject.get(position).getOrderId());
					EventBus.getDefault().post(model);
				}
			});

		}

		return convertView;
	}
	
	/**
	 * Cached child views of one row, stored as its tag so recycled rows skip the lookups.
	 */
	public class ViewHolder {
		public TextView tv_createTime;
		public TextView tv_order;
		public TextView tv_startAdress;
		public TextView tv_endAdress;
		public TextView tv_accept_order;
		public TextView tv_decline;
		public TextView tv_km;
		public TextView tv_distance;
		public TextView tv_tip;
		public TextView tv_rideCount;
	}

	/**
	 * Strings over 15 characters keep their first 16 with positions 10 through 15 in red; shorter
	 * strings come back unstyled and null gives an empty builder.
	 */
	private SpannableStringBuilder getSb(String str) {
		if (str != null && str.length() > 15) {
			SpannableStringBuilder builder = new SpannableStringBuilder(str.substring(0, 16).toString());
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			builder.setSpan(redSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return builder;
		} else {
			return new SpannableStringBuilder(str == null ? "" : str.toString());
		}
	}
}
