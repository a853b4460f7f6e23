/*
 * Stand-in for WechatSmallVideoView (com.example.wechatsmallvideoview, a source module no
 * registry serves). Playback is the platform VideoView; there is no download cache.
 */
package com.example.wechatsmallvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The video surface in the circle lists: a VideoView. */
public class SurfaceVideoView extends VideoView {

    public SurfaceVideoView(Context context) {
        super(context);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
