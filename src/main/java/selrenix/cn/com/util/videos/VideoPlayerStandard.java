package selrenix.cn.com.util.videos;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player: JiaoZi's standard player (play/pause, seek bar, full screen). Callers use
 * the inherited setUp(String url, int screen, Object... title), and the static releaseAllVideos()
 * and backPress().
 */
public class VideoPlayerStandard extends JZVideoPlayerStandard {

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
