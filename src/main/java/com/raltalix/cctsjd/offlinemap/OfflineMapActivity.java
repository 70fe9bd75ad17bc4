package com.raltalix.cctsjd.offlinemap;

import android.os.Bundle;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;

/**
 * 离线地图: offline map packages are not offered, so the screen says so.
 */
public class OfflineMapActivity extends TccBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_plain_text);
        setTitle("离线地图");
        TextView text = (TextView) findViewById(R.id.plain_text);
        text.setText("暂未开通该功能");
    }
}
