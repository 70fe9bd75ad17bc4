/*
 * Backs a bank picker list from two parallel arrays, holding a name and an icon resource per
 * position, and marks one row as selected with a check image. getView reuses recycled rows through
 * a ViewHolder stored in the view tag. Each bind compares its position with selectedPosition to
 * show or hide the check.
 */
package com.raltalix.cctsjd.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;

public class BankListAdapter extends BaseAdapter {

    private Context context;
    private String[] names;
    private int[] bankIcons;
    /**
     * Starts at 0, so the first bank shows as checked until another position is set.
     */
    private int selectedPosition = 0;

    public BankListAdapter(Context context, String[] names, int[] bankIcons) {
        super();
        this.context = context;
        this.names = names;
        this.bankIcons = bankIcons;
    }

    /**
     * Only stores the index; rows show the new check state once the list redraws, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    public int getSelectedPosition(){
       return selectedPosition;
    }

    @Override
    public int getCount() {
        // The row count comes from names alone, so bankIcons must be at least as long, or binding
        // a later row throws ArrayIndexOutOfBoundsException.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_choose_bank, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindView(position);

        return convertView;
    }

    class ViewHolder {
        TextView bankName;
        ImageView bankIcon;
        ImageView imageCheck;

        public ViewHolder(View view) {
            bankName = (TextView) view.findViewById(R.id.bank_name);
            bankIcon = (ImageView) view.findViewById(R.id.bank_icon);
            imageCheck = (ImageView) view.findViewById(R.id.mark_choosed_bank);
        }

        public void bindView(int position) {
            // Positions past the names array leave the row as it is.
            if (position >= names.length) {
                return;
            }
            bankName.setText(names[position]);
            bankIcon.setImageResource(bankIcons[position]);
            int visibility = View.INVISIBLE;
            if (position == selectedPosition) {
                visibility = View.VISIBLE;
            }
            imageCheck.setVisibility(visibility);
        }
    }
}
