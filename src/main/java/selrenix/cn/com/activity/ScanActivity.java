/*
 * Runs the barcode library's capture screen and adds a vertical LinearLayout, inflated from the
 * scan layout, to the content root so a back button sits over the camera view. Tapping that button
 * finishes the activity.
 */
package selrenix.cn.com.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.journeyapps.barcodescanner.CaptureActivity;

import selrenix.cn.com.R;

/**
 * 扫码
 */
public class ScanActivity extends CaptureActivity implements View.OnClickListener{

    private    LinearLayout parentLinearLayout ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_scan_layout);
        findViewById(R.id.rc_back_button).setOnClickListener(this);
    }

    private void initContentView(int resId) {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The wrapper is added after super.onCreate has set the capture layout, so it becomes the
        // last child of the content frame and draws on top instead of replacing it.
        content.addView(parentLinearLayout);
        LayoutInflater.from(this).inflate(resId, parentLinearLayout, true);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rc_back_button:
                finish();
                break;
        }
    }
}
