package selrenix.cn.com.activity.healthycircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import selrenix.cn.com.R;
import selrenix.cn.com.activity.healthycircle.bean.VideoMsg;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;

/**
 * Plays the album video "videopath" in a loop (a tap pauses / resumes). With "select_type"
 * "select_add", 完成 picks it: VideoMsg closes the picking screens and the post screen opens with
 * the video.
 */
public class SelectVideoPreviewActivity extends BaseActivity {
    private VideoView videoView;
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_preview);
    }

    @Override
    protected void initView() {
        setPageTitleText("视频预览");
        videoView = findViewById(R.id.vv_select_video_preview);
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("videopath");
        if ("select_add".equals(getIntent().getStringExtra("select_type"))) {
            setPageRightText("完成");
        }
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
        if (path == null) {
            return;
        }
        EventBus.getDefault().post(new VideoMsg(path));
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        Intent intent = new Intent(this, HealthySendActivity.class);
        intent.putExtra("from", "chooseablum");
        intent.putExtra("type", 2);
        intent.putExtra("select_type", "select_add");
        intent.putExtra("post_lists", list);
        startActivity(intent);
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
