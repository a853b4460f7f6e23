/*
 * Plays the video given in the "video_url" extra with a VideoPlayerStandard from the layout. Setup
 * is deferred: onCreate posts a message that mHandler handles 300 ms later by calling setUp.
 * Pausing releases every player. A back press goes to the player first and closes the activity
 * only if the player does not consume it.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.R;
import selrenix.cn.com.base.BaseActivity;
import selrenix.cn.com.base.BasePresenter;
import selrenix.cn.com.util.videos.VideoPlayerStandard;

public class ScanRideoNewActivity extends BaseActivity {
  @BindView(R.id.ci_vidio)
  VideoPlayerStandard ci_vidio;

  private String video_url;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_new_video);

    video_url = getIntent().getStringExtra("video_url");

    Message message = Message.obtain();
    message.what = 1;
    // The message what 1 is the only case handleMessage acts on; the delay is 300 ms.
    mHandler.sendMessageDelayed(message,300);
  }

  private Bitmap firstFrame;
  private WeakHandler mHandler = new WeakHandler() {
    @Override public void handleMessage(android.os.Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1 ) {
        ci_vidio.setUp(video_url,0,"");
      }
    }
  };


  @Override
  protected void onPause() {
    super.onPause();
    // This release is static and covers all players. Nothing here calls setUp again on resume, so
    // playback restarts only when the activity is recreated.
    VideoPlayerStandard.releaseAllVideos();
  }


  @Override
  public void onBackPressed() {

    // When backPress returns true, the player has handled the press and the activity stays open.
    if (VideoPlayerStandard.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override protected void initData() {
    hideTitle();
  }

  @Override protected void initView() {

  }

  @Override protected void initListener() {

  }

  @Override protected void otherViewClick(View v) {

  }

  @Override protected BasePresenter loadPresenter() {
    return null;
  }
}
