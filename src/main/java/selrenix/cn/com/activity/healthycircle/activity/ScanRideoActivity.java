/*
 * Shows one video, whose path arrives in the "video_url" intent extra, through a
 * SurfaceVideoViewCreator subclass that supplies the path, the thumbnail, autoplay and the surface
 * sizes. After setup, the activity forwards its pause, resume, key and destroy events to that
 * creator. The thumbnail is loaded on a background thread, which stores a frame in the shared
 * firstFrame field and posts a message to mHandler; the handler then sets the bitmap on the main
 * thread.
 */
package selrenix.cn.com.activity.healthycircle.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.example.wechatsmallvideoview.SurfaceVideoViewCreator;
import com.github.jdsjlzx.util.WeakHandler;

import selrenix.cn.com.R;

import java.util.HashMap;

public class ScanRideoActivity extends Activity {

  private VideoView mVv;
  private SurfaceVideoViewCreator surfaceVideoViewCreator;
  private String video_url;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_video);
    // Request code 1 is matched in onRequestPermissionsResult. The request is asynchronous, so the
    // player below is built before the user answers.
    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);

    // This is null when the extra is absent. It is passed as-is to the creator and to the
    // thumbnail loader.
    video_url = getIntent().getStringExtra("video_url");

    initView();//初始化View
  }

  private void initView() {
    surfaceVideoViewCreator = new SurfaceVideoViewCreator(this, (RelativeLayout) findViewById(R.id.activity_scan_video)) {
      @Override protected Activity getActivity() {
        return ScanRideoActivity.this;
      }

      @Override protected void setThumbImage(ImageView thumb) {
        // The creator hands over its thumbnail view here. The image appears later, once the
        // background thread has posted its message.
        setFirstFrameDrawable(thumb, video_url);
      }

      @Override protected String getVideoPath() {
        return video_url;
      }

      /**
       * 是否自动播放
       */
      @Override protected boolean setAutoPlay() {
        return true;
      }

      @Override protected String getSecondVideoCachePath() {
        return null;
      }

      @Override protected int getSurfaceHeight() {
        return 250;
      }

      @Override protected int getSurfaceWidth() {
        return 0;
      }
    };
    surfaceVideoViewCreator.debugModel = true;
    surfaceVideoViewCreator.setUseCache(getIntent().getBooleanExtra("useCache", false));//默认不使用缓存
  }

  private void initData() {

  }

  private void initEvent() {

  }

  @Override protected void onPause() {
    super.onPause();
    surfaceVideoViewCreator.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    surfaceVideoViewCreator.onResume();
  }

  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    // The key goes to the creator first. Its result is not checked, so normal dispatch still runs
    // for every key.
    surfaceVideoViewCreator.onKeyEvent(event);
    return super.dispatchKeyEvent(event);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The creator is torn down after the activity's own destroy handling.
    surfaceVideoViewCreator.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1:
        // 请求被中断时结果数组为空
        if (grantResults.length > 0) {
          int grantResult = grantResults[0];
        }
        break;
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Written on the worker thread before the message is sent, and read by mHandler on the main
   * thread after it arrives.
   */
  private Bitmap firstFrame;

  private void setFirstFrameDrawable(final ImageView imageView, final String url) {
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          // Any exception from the retriever, such as a bad or unreachable url, falls back to the
          // launcher icon in the catch block.
          MediaMetadataRetriever mmr = new MediaMetadataRetriever();
          mmr.setDataSource(url, new HashMap<String, String>());
          firstFrame = mmr.getFrameAtTime();
        } catch (Exception ex) {
          firstFrame = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        } finally {
          // Posted from finally, so the handler always runs. If getFrameAtTime returned null, the
          // handler's null check leaves the thumbnail unchanged.
          Message message = Message.obtain();
          message.what = 1;
          message.obj = imageView;
          mHandler.sendMessage(message);
        }
      }
    }).start();
  }

  /**
   * Created as a field initializer while the activity is constructed on the main thread, so
   * handleMessage runs there and may touch views.
   */
  private WeakHandler mHandler = new WeakHandler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // msg.obj is the thumbnail ImageView passed to setFirstFrameDrawable.
      if (msg.what == 1 && firstFrame != null) {
        ((ImageView) msg.obj).setImageBitmap(firstFrame);
      }
    }
  };
}
