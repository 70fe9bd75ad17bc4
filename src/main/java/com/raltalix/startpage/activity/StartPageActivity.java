/*
 * The splash screen. showImg shows a saved image when its time window allows, and after two
 * seconds it posts a message to the handler, which closes the activity. intiImageVIew starts that,
 * then asks the poseidon module for the start-page configuration. On success, comparisonTime
 * decides whether to save the new configuration and download a new image for later launches. A tap
 * on the image opens StartPageWebActivity at the saved clickUrl. Both screens read the same
 * "startPage" preferences.
 */
package com.raltalix.startpage.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.raltalix.energyfly.core.callback.ModulesCallback;
import com.raltalix.startpage.R;
import com.raltalix.startpage.StartPageApplocation;
import com.raltalix.startpage.data.Constant;
import com.raltalix.startpage.data.StartPagePreferences;
import com.raltalix.startpage.utils.StartPageUtils;

import raltalix.beans.callbackbeans.poseidon.GetClientStartPageCBBean;
import raltalix.beans.inputbeans.poseidon.GetClientStartPageInput;

import java.io.File;

public class StartPageActivity extends StartPageBaseActivity {

    public ImageView img_default, img_view, img_icon;
    /**
     * Decides whether showImg posts message 0 or message 1.
     */
    public boolean isFirstStart;
    /**
     * Set to false once the user taps the image to open the web page, so the delayed message 1
     * goes to guidePageIntent and not mainIntent.
     */
    public boolean isIntentWeb = true;
    /**
     * The image file name under Constant.IMAGE_PATH. It is read in showImg and replaced in
     * comparisonTime before a download.
     */
    public String imgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page_activity);
        initView();
    }

    private void initView() {

        img_default = getView(R.id.startpage_img_default);
        img_view = getView(R.id.startpage_img_view);
        img_icon = getView(R.id.startpage_img_icon);

        img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickUrl = (String) StartPagePreferences.readConfig(StartPageActivity.this, "startPage", "clickUrl", null, 5);
                // A stored value of "-1" means the image has no link, so a tap does nothing.
                if (clickUrl != null && !clickUrl.equals("-1")) {
                    isIntentWeb = false;
                    openActivity(StartPageWebActivity.class);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the web page finishes the splash.
        guidePageIntent();
    }

    public void intiImageVIew() {

        // 展示 默认闪屏
        showImg();
        GetClientStartPageInput input = new GetClientStartPageInput();
        input.setCallback(new ModulesCallback<GetClientStartPageCBBean>(GetClientStartPageCBBean.class) {
            @Override
            public void onSuccess(GetClientStartPageCBBean result) {
                // A result code of 1010019 returns at once. pageModel and the saved configuration
                // stay as they were.
                if (result.getRc() == 1010019) {
                    return;
                }
                pageModel.setRc(result.getRc());
                pageModel.setClickUrl(result.getRm().getClickUrl());
                pageModel.setDowloadUrl(result.getRm().getDowloadUrl());
                pageModel.setStartTime(result.getRm().getStartTime());
                pageModel.setUpdateTime(result.getRm().getUpdateTime());
                pageModel.setEndTime(result.getRm().getEndTime());
                pageModel.setProjectId(result.getRm().getProjectId());
                pageModel.setCurrentVersion(result.getRm().getCurrentVersion());
                // 对比版本
                comparisonTime();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        // Runs asynchronously. onSuccess can arrive after the two-second delay has already closed
        // the activity.
        StartPageApplocation.getInstance().Scheduler("poseidon", "getClientStartPage", input);
    }

    public void guidePageIntent() {
        finish();
    }

    public void mainIntent() {
        finish();
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 is posted for a first start and 1 otherwise. In the code shown, both paths end in
            // finish().
            if (msg.what == 0) {
                guidePageIntent();
            } else {
                if (isIntentWeb) {
                    mainIntent();
                } else {
                    guidePageIntent();
                }
            }

        }
    };

    public void showImg() {
        // Scheduled before the try block, so the splash still closes after 2000 ms even if reading
        // or parsing below throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstStart) {//第一次进入APP
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }, 2000);
        try {
            String startTime = (String) StartPagePreferences.readConfig(this, "startPage", "startTime", null, 5);
            String endTime = (String) StartPagePreferences.readConfig(this, "startPage", "endTime", null, 5);
            imgName = (String) StartPagePreferences.readConfig(this, "startPage", "imgName", null, 5);
            pageModel.setStartTime(startTime);
            pageModel.setEndTime(endTime);
            // If either time is missing, or both are "-1", the image is shown with no time check.
            // Otherwise it is shown only strictly inside the window.
            if (pageModel.getStartTime() != null && pageModel.getEndTime() != null) {
                if (pageModel.getStartTime().equals("-1") && pageModel.getEndTime().equals("-1")) {

                    fileExists();
                    return;
                }
            } else {
                fileExists();
                return;
            }
            // A non-numeric time throws NumberFormatException. The catch below then leaves the
            // default image on screen.
            long s = Long.valueOf(startTime);
            long e = Long.valueOf(endTime);
            //获取当前时间
            String currentDate = StartPageUtils.currentDate();
            //转时间戳
            long dateCurrent = StartPageUtils.date2TimeStamp(currentDate);
            // For example, with start 1000 and end 2000, a current stamp of 1500 shows the image,
            // while 2000 or 1000 does not. The stored times must use the same unit as
            // date2TimeStamp.
            if (dateCurrent < e) {
                if (dateCurrent > s) {
                    fileExists();
                }
            }
        } catch (Exception ex) {
        }
    }

    private void fileExists() {

        File file = new File(Constant.IMAGE_PATH + imgName);
        if (file != null) {
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory
                        .decodeFile(Constant.IMAGE_PATH + imgName);
                // Swaps the default image for the saved bitmap and shows the icon as well.
                img_default.setVisibility(View.GONE);
                img_view.setImageBitmap(bitmap);
                img_view.setVisibility(View.VISIBLE);
                img_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    public void comparisonTime() {
        //当前版本号
        String currentVersion = (String) StartPagePreferences.readConfig(this, "startPage", "currentVersion", null, 5);
        // The download is skipped only when both versions are present and equal and the image file
        // already exists. In every other case, the configuration is saved and the image is fetched
        // again.
        if (pageModel.getCurrentVersion() != null && currentVersion != null) {
            if (currentVersion.equals(pageModel.getCurrentVersion())) {
                File file = new File(Constant.IMAGE_PATH + imgName);
                if (file != null) {
                    if (file.exists()) {
                        return;
                    }
                }
            }
        }
        saveData();
        // A fixed name, so each download replaces the file from before.
        imgName = "tccImageStartPage.png";
        StartPagePreferences.saveConfig(this, "startPage", "imgName", imgName, 5, true);
        // The new image is not shown now. showImg picks it up on a later launch.
        StartPageUtils.downl(pageModel.getDowloadUrl(), imgName);
    }

    /**
     * Saves the fields that showImg and the click handlers read back. The image name is saved
     * separately by comparisonTime.
     */
    private void saveData() {
        StartPagePreferences.saveConfig(this, "startPage", "currentVersion", pageModel.getCurrentVersion(), 5, true);
        StartPagePreferences.saveConfig(this, "startPage", "clickUrl", pageModel.getClickUrl(), 5, true);
        StartPagePreferences.saveConfig(this, "startPage", "startTime", pageModel.getStartTime(), 5, true);
        StartPagePreferences.saveConfig(this, "startPage", "endTime", pageModel.getEndTime(), 5, true);

    }
}
