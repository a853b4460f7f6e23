package selrenix.cn.com.activity.healthycircle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import org.greenrobot.eventbus.EventBus;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

/**
 * Plays the post's video "videopath" in a loop (a tap pauses / resumes). 删除 posts VideoMsg with
 * the removed path, on which HealthySendActivity closes, and then this screen closes too.
 */
public class SelectVideoScanDelActivity extends BaseActivity {
    private VideoView videoView;
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_scan_del);
    }

    @Override
    protected void initView() {
        setPageTitleText("视频预览");
        setPageRightText("删除");
        videoView = findViewById(R.id.vv_video_scan_del);
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("videopath");
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(true);
                videoView.start();
            });
        }
    }

    @Override
    protected void initListener() {
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
    }

    @Override
    protected void onTitleRightTvClick() {
        videoView.stopPlayback();
        EventBus.getDefault().post(new VideoMsg(path));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
