/*
 * Fills a shared plain-text layout with the app name and the version from GloableUtils.getVersion,
 * under the title 关于我们.
 */
package com.raltalix.cctsjd.member.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.utils.GloableUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends TccBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_plain_text);
        setTitle("关于我们");
        TextView text = (TextView) findViewById(R.id.plain_text);
        // The newline puts the version on its own second line.
        text.setText("通村村司机端\n版本号：" + GloableUtils.getVersion(this));
    }
}
