/*
 * Binds the rider's taxi orders, one UserQueryOrderListCBBean per row, into the
 * adapter_my_taxi_order_view layout for a list view. getView inflates a row once, caches its child
 * views in a Holder stored as the view tag, and reuses that Holder when the list hands back a
 * recycled row. Each row shows the use time formatted by getSb, the start and end addresses, and a
 * status label, colours and tap action chosen by the order's numeric status. Tapping a row opens
 * EvaluateActivity or TaxiMapActivity with the order bean as an extra, and statuses outside the
 * switch change no status view.
 */
package com.raltalix.cctsjd.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.order.Activity.EvaluateActivity;
import com.raltalix.cctsjd.order.Activity.TaxiMapActivity;
import com.raltalix.cctsjd.order.common.OrderEnum;

import raltalix.beans.callbackbeans.hera.UserQueryOrderListCBBean;

import java.util.List;

/**
 * 我的出租车订单列表
 */
public class TaxiListAdapter extends AppsMyBaseAdapter<UserQueryOrderListCBBean> {

	/**
	 * Shared by the two evaluate click listeners; each tap assigns a new Intent here just before
	 * starting the activity.
	 */
	private Intent intent;

	/**
	 * The base adapter keeps the list and context; getView reads them back as listObject and
	 * mContext.
	 */
	public TaxiListAdapter(List<UserQueryOrderListCBBean> listObject, Context mContext) {
		super(listObject, mContext);
	}

	/**
	 * Inflating with a null parent raises the InflateParams lint warning, which this annotation
	 * silences.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;

		// A null convertView means no recycled row is available, so the layout is inflated and
		// every child view is looked up once; later reuse reads the Holder from the tag instead of
		// calling findViewById again.
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_taxi_order_view, null);

			holder.tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
			holder.tv_startAdress = (TextView) convertView.findViewById(R.id.tv_startAdress);
			holder.tv_endAress = (TextView) convertView.findViewById(R.id.tv_endAress);
			holder.tv_myOrder = (TextView) convertView.findViewById(R.id.tv_myOrder);
			holder.tv_scheduletext = (TextView) convertView.findViewById(R.id.my_order_view_Check_the_scheduletext);
			// Typed as a TextView, but only its background and visibility are changed below, so it
			// acts as the arrow next to the schedule text.
			holder.img_scheduleimage = (TextView) convertView.findViewById(R.id.my_order_view_Check_the_scheduleimage);
			holder.tv_status = (TextView) convertView.findViewById(R.id.my_order_view_Check_the_status);
			holder.relati_content = (RelativeLayout) convertView.findViewById(R.id.relati_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// Row data is bound only when the list holds entries; otherwise the row is returned as
		// inflated or recycled.
		if (listObject != null && listObject.size() > 0 && position <= listObject.size()) {
			// getSb cuts the use time to 16 characters and colours the last six red; null becomes
			// empty text.
			holder.tv_createTime.setText(getSb(listObject.get(position).getUseTime()));
			holder.tv_startAdress.setText(listObject.get(position).getStartAdd());
			holder.tv_endAress.setText(listObject.get(position).getEndAdd());
			holder.tv_myOrder.setText("  出发");
			// The status code picks the label, its colours and what a tap does; several codes
			// share one branch, such as 21, 22 and 19 all greying the row and disabling its
			// clicks.
			switch (listObject.get(position).getStatus()) {
			case 16:

				holder.tv_status.setText("已完成");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.baise));
				holder.tv_status.setBackgroundResource(R.drawable.order_status_lvse);
				holder.tv_scheduletext.setText("已评价");
				holder.tv_scheduletext.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setBackgroundResource(R.drawable.enter);
				holder.tv_scheduletext.setTextColor(mContext.getResources().getColor(R.color.top_bg_color));
				// Opens EvaluateActivity with showEvaluate "2", whereas codes 8 and 9 send "1";
				// both send TypeObject "3" and the whole order bean as evaluateOrder.
				holder.relati_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						intent = new Intent(mContext, EvaluateActivity.class);
						intent.putExtra("evaluateOrder", listObject.get(position));
						intent.putExtra("TypeObject", "3");
						intent.putExtra("showEvaluate", "2");

						mContext.startActivity(intent);

					}
				});
				break;

			case 21:

				holder.tv_status.setText("已取消");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.baise));
				holder.tv_status.setBackgroundResource(R.drawable.order_status_huise);
				// Hides the schedule text and its arrow, and turns off row clicks.
				holder.tv_scheduletext.setVisibility(View.GONE);
				holder.img_scheduleimage.setVisibility(View.GONE);
				holder.relati_content.setClickable(false);
				break;
			case 22:

				holder.tv_status.setText("已取消");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.baise));
				holder.tv_status.setBackgroundResource(R.drawable.order_status_huise);
				holder.tv_scheduletext.setVisibility(View.GONE);
				holder.img_scheduleimage.setVisibility(View.GONE);
				holder.relati_content.setClickable(false);
				break;
			case 41:
				holder.tv_status.setText("待付款");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
				holder.tv_status.setBackgroundResource(R.drawable.edit_bg_color_bus);
				holder.tv_scheduletext.setText("查看行程");
				holder.tv_scheduletext.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setBackgroundResource(R.drawable.enter);
				holder.tv_scheduletext.setTextColor(mContext.getResources().getColor(R.color.top_bg_color));
				holder.relati_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// A null order id turns the tap into a no-op, so TaxiMapActivity opens
						// only when an id exists.
						if (listObject.get(position).getOrderId() == null) {
							return;
						} else {
							Intent intent = new Intent(mContext, TaxiMapActivity.class);
							// Same extras as the in-progress branch for codes 23, 24, 25 and 42,
							// so both branches open the map the same way with the bean as
							// acceptOrderModel.
							intent.putExtra("mapType", OrderEnum.mapType.LIST_ORDER);
							intent.putExtra("acceptOrderModel", listObject.get(position));
							mContext.startActivity(intent);
						}
					}
				});
				break;
			case 19:
				holder.tv_status.setText("结束订单");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.baise));
				holder.tv_status.setBackgroundResource(R.drawable.order_status_huise);
				holder.tv_scheduletext.setVisibility(View.GONE);
				holder.img_scheduleimage.setVisibility(View.GONE);
				holder.relati_content.setClickable(false);
				break;
			// Codes 8 and 9 show the completed label but a grey "待评价" prompt with the goto_enter
			// arrow, unlike code 16's blue "已评价".
			case 8:
			case 9:
				holder.tv_status.setText("已完成");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.baise));
				holder.tv_status.setBackgroundResource(R.drawable.order_status_lvse);
				holder.tv_scheduletext.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setBackgroundResource(R.drawable.goto_enter);
				holder.tv_scheduletext.setTextColor(mContext.getResources().getColor(R.color.regularbus_sear_huise));
				holder.tv_scheduletext.setText("待评价");
				holder.relati_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						intent = new Intent(mContext, EvaluateActivity.class);
						intent.putExtra("evaluateOrder", listObject.get(position));
						intent.putExtra("TypeObject", "3");
						intent.putExtra("showEvaluate", "1");

						mContext.startActivity(intent);
					}
				});
				break;
			case 23:
			case 24:
			case 25:
			case 42:
				// Codes 23, 24, 25 and 42 share the in-progress label and the same map tap as code
				// 41.
				holder.tv_status.setText("进行中");
				holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.color_chamfer_yellow));
				holder.tv_status.setBackgroundResource(R.drawable.edit_bg_color_bus);
				holder.tv_scheduletext.setText("查看行程");
				holder.tv_scheduletext.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setVisibility(View.VISIBLE);
				holder.img_scheduleimage.setBackgroundResource(R.drawable.enter);
				holder.tv_scheduletext.setTextColor(mContext.getResources().getColor(R.color.top_bg_color));
				holder.relati_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (listObject.get(position).getOrderId() == null) {
							return;
						} else {
							Intent intent = new Intent(mContext, TaxiMapActivity.class);
							intent.putExtra("mapType", OrderEnum.mapType.LIST_ORDER);
							intent.putExtra("acceptOrderModel", listObject.get(position));
							mContext.startActivity(intent);
						}
					}
				});
				break;

			default:
				break;
			}
		}

		return convertView;
	}

	/**
	 * Strings longer than 15 characters are cut to their first 16, and characters 10 through 15
	 * get a red span; e.g. a 19-character value keeps 16 characters, the last six red. Shorter
	 * strings come back unstyled and null gives an empty builder, so setText never receives null.
	 */
	private SpannableStringBuilder getSb(String str) {

		if (str != null) {
			if (str.length() > 15) {
				SpannableStringBuilder builder = new SpannableStringBuilder(str.substring(0, 16).toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				builder.setSpan(redSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return builder;
			} else {
				return new SpannableStringBuilder(str.toString());
			}
		} else {
			return new SpannableStringBuilder("");
		}

	}

	/**
	 * Cached child views of one row, created once per inflated row and kept as its tag.
	 */
	public class Holder {

		TextView tv_createTime;// 出发地时间
		TextView tv_startAdress;// 起始位置
		TextView tv_endAress;// 到达位置
		TextView tv_myOrder;// 订单类型
		TextView tv_scheduletext;// 查看行程 字
		TextView img_scheduleimage;// 查看行程 >
		TextView tv_status;// 订单状态
		RelativeLayout relati_content;// 根布局点击事件

	}

}
