/*
 * Binds taxi warning messages to list rows. Each row is inflated from fragment_message_item once
 * and reused through a holder kept in the view's tag. A row shows a read or unread icon chosen
 * from the hasRead flag, plus the message text and its creation time. Tapping a row sets the
 * model's flag to read in memory and opens MessageDetailsActivity with the message's id, time and
 * title as extras.
 */
package com.raltalix.cctsjd.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.AppsMyBaseAdapter;
import com.raltalix.cctsjd.message.activity.MessageDetailsActivity;
import com.raltalix.cctsjd.message.model.TaxiWarnPageListModel;

import java.util.List;

public class TaxiWarnAdapter extends AppsMyBaseAdapter<TaxiWarnPageListModel> {
    /**
     * A single field that every getView call overwrites, so it holds the views of whichever row
     * was bound last.
     */
    private Holder holder;

    public TaxiWarnAdapter(List<TaxiWarnPageListModel> listObject, Context mContext) {
        super(listObject, mContext);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    public class Holder {

        RelativeLayout look_message_rl;

        ImageView look_message_img;

        TextView message_title;

        TextView message_time;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. The row is inflated without a
        // parent, and the holder is stored as its tag so later calls can recover it.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_message_item, null);
            holder.look_message_rl = (RelativeLayout) convertView.findViewById(R.id.look_message_rl);
            holder.look_message_img = (ImageView) convertView.findViewById(R.id.look_message_img);
            holder.message_title = (TextView) convertView.findViewById(R.id.message_title);
            holder.message_time = (TextView) convertView.findViewById(R.id.message_time);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // A null entry skips binding, so a recycled row keeps the icon, text and click listener it
        // last had.
        if (listObject.get(position) != null) {
            // 0 selects the unread drawable. Any other value, such as the 1 set on tap, selects
            // the read drawable.
            if (listObject.get(position).getHasRead() == 0) {
                holder.look_message_img.setBackgroundResource(R.drawable.look_message_false);
            } else {
                holder.look_message_img.setBackgroundResource(R.drawable.look_message_true);
            }
            holder.message_title.setText(listObject.get(position).getMessage());
            holder.message_time.setText(listObject.get(position).getCreateTime());
            // A new listener replaces the row's previous one on every bind, so a tap uses the
            // final position captured for this binding.
            holder.look_message_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the in-memory model changes here. The icon switches to read the next
                    // time this row is bound.
                    listObject.get(position).setHasRead(1);
                    Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                    // The id becomes a string by concatenation, so an id of 42 is sent as "42".
                    intent.putExtra("message_Id", listObject.get(position).getId() + "");
                    intent.putExtra("message_createTime", listObject.get(position).getCreateTime());
                    intent.putExtra("message_title", listObject.get(position).getMessage());
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }
}
