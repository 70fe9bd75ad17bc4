/*
 * Binds driver message beans to list rows, using the same recycled-row and tag-stored holder
 * pattern. Each row shows a read or unread mipmap icon based on whether hasRead equals the string
 * "0", the message text, a sender line built from the enterprise name, and the creation time. A
 * tap first reports the message id to the setItemListener passed to the constructor. It then opens
 * MessageDetailsActivity with the id, time, text and enterprise name.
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

import raltalix.beans.callbackbeans.hera.DriverQueryMessageListCBBean;

import java.util.List;

public class WarnAdapter extends AppsMyBaseAdapter<DriverQueryMessageListCBBean> {
    /**
     * Set once in the constructor and called on every tap without a null check, so callers must
     * pass a non-null listener.
     */
    private setItemListener listener;
    private Holder holder;

    /**
     * Receives the tapped message's id as a string, made by concatenating it with an empty string.
     */
    public interface setItemListener {
        void onWarnItemClick(String messageId);
    }

    /**
     * Like the taxi holder, but it adds a creator view for the sender line.
     */
    public class Holder {

        private RelativeLayout look_message_rl;

        private ImageView look_message_img;

        private TextView message_creator;

        private TextView message_time;

        private TextView message_title;


    }

    public WarnAdapter(List<DriverQueryMessageListCBBean> listObject, Context mContext, setItemListener listener) {
        super(listObject, mContext);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_message_item, null);
            holder.look_message_rl = (RelativeLayout) convertView.findViewById(R.id.look_message_rl);
            holder.look_message_img = (ImageView) convertView.findViewById(R.id.look_message_img);
            holder.message_creator = (TextView) convertView.findViewById(R.id.message_creator);
            holder.message_title = (TextView) convertView.findViewById(R.id.message_title);
            holder.message_time = (TextView) convertView.findViewById(R.id.message_time);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        if (listObject.get(position) != null) {
            // hasRead is compared as a string: "0" shows the unread icon and any other value shows
            // the read icon.
            if (listObject.get(position).getHasRead().equals("0")) {
                holder.look_message_img.setBackgroundResource(R.mipmap.img_message_unread);
            } else {
                holder.look_message_img.setBackgroundResource(R.mipmap.img_message_read);
            }
            holder.message_title.setText(listObject.get(position).getSendMsg());
            // The sender line is a fixed label followed by the enterprise name.
            holder.message_creator.setText("消息来自：" + listObject.get(position).getEnterpriseName());
            holder.message_time.setText(listObject.get(position).getCreateTime());
            holder.look_message_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before the activity starts. Here the message_Id extra
                    // is put straight from getId(), so its extra type follows that getter, while
                    // the listener gets a string.
                    listener.onWarnItemClick(listObject.get(position).getId() + "");
                    Intent intent = new Intent(mContext, MessageDetailsActivity.class);
                    intent.putExtra("message_Id", listObject.get(position).getId());
                    intent.putExtra("message_createTime", listObject.get(position).getCreateTime());
                    intent.putExtra("message_title", listObject.get(position).getSendMsg());
                    intent.putExtra("message_enterpriseName", listObject.get(position).getEnterpriseName());
                    mContext.startActivity(intent);
                }
            });
        }

        return convertView;
    }
}
