/*
 * Shows one message's text, creation time and enterprise name, read from the launching intent's
 * extras "message_title", "message_createTime" and "message_enterpriseName". Tapping the return
 * image closes the screen.
 */
package com.raltalix.cctsjd.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;

public class MessageDetailsActivity extends TccBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        initView();
    }

    private void initView() {
        ImageView imgReturn = (ImageView) findViewById(R.id.message_return);
        TextView messageEntity = (TextView) findViewById(R.id.message_entiry_tv);
        TextView messageCreatTime = (TextView) findViewById(R.id.message_detail_time_tv);
        TextView messageEnterpriseName = (TextView) findViewById(R.id.message_detail_creator_tv);
        imgReturn.setOnClickListener(this);


        // Four tabs are put in front of the title to indent its first line; a missing extra shows
        // as the text "null" after them.
        messageEntity.setText("\t\t\t\t"+getIntent().getStringExtra("message_title"));
        messageCreatTime.setText(getIntent().getStringExtra("message_createTime"));
        messageEnterpriseName.setText(getIntent().getStringExtra("message_enterpriseName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This is the only case, so the missing break lets control fall through to nothing.
            case R.id.message_return:
                finish();
        }

    }
}
