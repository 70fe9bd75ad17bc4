/*
 * Shows an instruction picture for taking either a license photo or a car photo, then launches
 * CameraActivity and passes the captured image path back to the caller. Callers start it through
 * startPromptTakePictureActivity, which uses REQUEST_CODE. When a path comes back, the screen
 * replies with RESULT_CODE and extras holding the path and the original take type. getImagePath
 * delegates to CameraActivity's reader.
 */
package com.raltalix.cctsjd.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalix.cctsjd.R;
import com.raltalix.cctsjd.app.base.TccBaseActivity;
import com.raltalix.cctsjd.idcardcamera.camera.CameraActivity;

public class PromptForTakeLicenseActivity extends TccBaseActivity implements View.OnClickListener {

    @BindView(R.id.take_picture)
    Button take_picture;
    @BindView(R.id.bg_prompt)
    ImageView bg_prompt;

    private TextView title;
    private ImageButton back;

    /**
     * Extra keys shared by the incoming request and the outgoing reply.
     */
    private static final String TAKE_TYPE = "take_type";
    private static final String IMAGE_PATH = "image_path";
    public static final int REQUEST_CODE = 21;
    public static final int RESULT_CODE = 22;

    /**
     * Take-type values; any other value, including the default 0, hides the prompt image.
     */
    public static final int TYPE_LICENSE = 1;
    public static final int TYPE_CAR = 2;

    private int mType;

    public static void startPromptTakePictureActivity(Activity activity, int take_type) {
        Intent promptIntent = new Intent(activity, PromptForTakeLicenseActivity.class);
        promptIntent.putExtra(TAKE_TYPE, take_type);
        activity.startActivityForResult(promptIntent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_for_take_license);
        ButterKnife.bind(this);
        take_picture.setOnClickListener(this);

        // A missing extra yields 0, which falls to the invisible branch.
        mType = getIntent().getIntExtra(TAKE_TYPE, 0);
        if (mType == TYPE_LICENSE) {
            bg_prompt.setImageResource(R.mipmap.prompt_for_take_license_img);
        } else if (mType == TYPE_CAR) {
            bg_prompt.setImageResource(R.mipmap.prompt_for_take_car_picture);
        } else {
            // INVISIBLE rather than GONE keeps the image's layout space.
            bg_prompt.setVisibility(View.INVISIBLE);
        }

        title = (TextView) findViewById(R.id.title);
        back = (ImageButton) findViewById(R.id.back);
        initBackToolbar(back);
        initToolBar(title);
    }

    public void initBackToolbar(ImageButton back) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptForTakeLicenseActivity.this.finish();
            }
        });
    }

    /**
     * 初始化toolBar
     */
    protected void initToolBar(TextView title) {
        // The title is deliberately left empty.
        title.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_picture:
                // The 0 argument is passed to CameraActivity as is; its result comes back through
                // onActivityResult.
                CameraActivity.toCameraActivity(this, 0);
                break;
            default:
                break;
        }
    }

    public static String getImagePath(Intent intent) {
        return CameraActivity.getImagePath(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 17 / 18: request and result codes used by CameraActivity
        if (requestCode == 17 && resultCode == 18) {
            String str = CameraActivity.getImagePath(data);
            // An empty or null path leaves this screen open with no result set, so the user can
            // take another picture.
            if (!TextUtils.isEmpty(str)) {
                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH, str);
                // The take type is copied back so a caller handling both types knows which picture
                // the path belongs to.
                intent.putExtra(TAKE_TYPE, getIntent().getIntExtra(TAKE_TYPE, 0));
                // Uses RESULT_CODE rather than RESULT_OK, so callers must compare against this
                // constant.
                setResult(RESULT_CODE, intent);
                finish();
            }
        }
    }
}
