/*
 * Renders one row of an account balance history per list entry: a description, a signed amount and
 * a formatted time. The list library calls convert for each visible row, and convert picks the
 * amount field and colour from the entry's operation type. The constructor only records the
 * current month when the adapter is built.
 */
package com.raltalix.cctsjd.member.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.utils.GloableUtils;

import raltalix.beans.callbackbeans.hera.PageCustBalanceDetailCBBean;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AccountFlowsAdapter extends BaseQuickAdapter<PageCustBalanceDetailCBBean.DataBean.ListBean, BaseViewHolder> {


    int current_month;
    int section_current_month;

    public AccountFlowsAdapter(@LayoutRes int layoutResId, @Nullable List<PageCustBalanceDetailCBBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        Date date = new Date(System.currentTimeMillis());
        Calendar gc = new GregorianCalendar();
        gc.setTime(date);
        // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December.
        current_month = gc.get(Calendar.MONTH) + 1;// 月
    }

    @Override
    protected void convert(BaseViewHolder helper, PageCustBalanceDetailCBBean.DataBean.ListBean item) {
        setEmptyView(R.layout.no_data_view);
        int positon = helper.getAdapterPosition();
        TextView tv_description = helper.getView(R.id.income_description);
        TextView tv_date = helper.getView(R.id.order_date);
        TextView tv_number = helper.getView(R.id.income_number);

        // operType arrives as text and is parsed here, so a non-numeric value throws
        // NumberFormatException. Types other than 0, 1 and 3 set neither the description nor the
        // amount; only the date below is written for them.
        switch (Integer.parseInt(item.getOperType())) {
            case 0:
                tv_description.setText(item.getRemark());
                tv_number.setTextColor(mContext.getResources().getColor(R.color.color_edt_grey));
                if (item.getOperBalance() >= 0) {
                    // Amounts are divided by 100 and shown with two decimals, with an explicit
                    // plus sign for zero and above: 1250 becomes +12.50 and 0 becomes +0.00.
                    tv_number.setText(String.format("+%.2f", item.getOperBalance() / 100.0F));
                } else {
                    // Negative values already carry their minus sign from the format, so -300
                    // becomes -3.00.
                    tv_number.setText(String.format("%.2f", item.getOperBalance() / 100.0F));
                }
                break;
            case 1:
                tv_description.setText(item.getRemark());
                // Type 1 reads operToBalance rather than operBalance. Non-negative amounts are
                // green, negative amounts grey.
                if (item.getOperToBalance() >= 0) {
                    tv_number.setText(String.format("+%.2f", item.getOperToBalance() / 100.0F));
                    tv_number.setTextColor(mContext.getResources().getColor(R.color.common_green_color));
                } else {
                    tv_number.setText(String.format("%.2f", item.getOperToBalance() / 100.0F));
                    tv_number.setTextColor(mContext.getResources().getColor(R.color.color_edt_grey));
                }
                break;
            // Type 3 is formatted exactly like type 0: grey text, taken from operBalance.
            case 3:
                tv_description.setText(item.getRemark());
                tv_number.setTextColor(mContext.getResources().getColor(R.color.color_edt_grey));
                if (item.getOperBalance() >= 0) {
                    tv_number.setText(String.format("+%.2f", item.getOperBalance() / 100.0F));
                } else {
                    tv_number.setText(String.format("%.2f", item.getOperBalance() / 100.0F));
                }
                break;
        }
        tv_date.setText("" + GloableUtils.strTimeToFormatted(item.getOperTime()));
    }

}
