/*
 * Stand-in for WechatSmallVideoView (com.example.wechatsmallvideoview, a source module no
 * registry serves). Playback is the platform VideoView; there is no download cache.
 */
package com.example.wechatsmallvideoview;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Builds, in the given container, a VideoView playing getVideoPath() with a thumbnail on top
 * (filled by setThumbImage) that hides once the video is ready. Tapping the video pauses or
 * resumes it; setAutoPlay() true starts it at once. The owner forwards its lifecycle calls.
 * getSurfaceWidth()/getSurfaceHeight() are in dp, 0 meaning "fill the container".
 */
public abstract class SurfaceVideoViewCreator {

    private static final String TAG = "SurfaceVideoViewCreator";

    public boolean debugModel;

    private final SurfaceVideoView videoView;
    private final ImageView thumb;
    private boolean useCache;
    private boolean started;
    private int resumePosition;

    public SurfaceVideoViewCreator(Activity activity, ViewGroup container) {
        FrameLayout frame = new FrameLayout(activity);
        videoView = new SurfaceVideoView(activity);
        thumb = new ImageView(activity);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        frame.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(frame, new ViewGroup.LayoutParams(size(activity, getSurfaceWidth()),
                size(activity, getSurfaceHeight())));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumb.setVisibility(View.GONE);
                log("prepared");
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                started = false;
                log("completed");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                started = false;
                log("error " + what + "/" + extra);
                return true;
            }
        });
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    play();
                }
            }
        };
        videoView.setOnClickListener(toggle);
        thumb.setOnClickListener(toggle);

        setThumbImage(thumb);
        if (setAutoPlay()) {
            play();
        }
    }

    protected abstract Activity getActivity();

    protected abstract void setThumbImage(ImageView thumbImageView);

    protected abstract String getVideoPath();

    protected abstract boolean setAutoPlay();

    protected abstract String getSecondVideoCachePath();

    protected abstract int getSurfaceHeight();

    protected abstract int getSurfaceWidth();

    /** Kept for the caller; the stand-in always plays straight from the path. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
        log("useCache=" + useCache);
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onResume() {
        if (started && !videoView.isPlaying()) {
            videoView.seekTo(resumePosition);
            videoView.start();
        }
    }

    /** Back stops the playback. */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            videoView.stopPlayback();
            started = false;
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        started = false;
    }

    private void play() {
        if (!started) {
            String path = getVideoPath();
            if (path == null || path.length() == 0) {
                log("no video path");
                return;
            }
            videoView.setVideoPath(path);
            started = true;
        }
        videoView.start();
        log("play " + getVideoPath());
    }

    private void log(String msg) {
        if (debugModel) {
            Log.d(TAG, msg);
        }
    }

    private static int size(Activity activity, int dp) {
        return dp <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
