/*
 * Plays a video path through Android's MediaPlayer on an inner TextureView. Looping, volume and a
 * wanted start are remembered so that each player made by setVideoPath picks them up, and playback
 * begins only once that player reports it is prepared.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;

/**
 * Stand-in for PLDroidPlayer's PLVideoTextureView (not served): a TextureView played by Android's
 * MediaPlayer. Its info events go to the info listener; when the video starts rendering the frame
 * listener is told (without the frame's pixels, which MediaPlayer does not hand out).
 */
public class PLVideoTextureView extends FrameLayout {

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private AVOptions options;
    private PLOnInfoListener infoListener;
    private PLOnVideoFrameListener frameListener;
    private float leftVolume = 1, rightVolume = 1;
    private boolean looping;
    private boolean prepared;
    private boolean startWanted;
    private int aspectRatio;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * The options are stored but never read, so none of them change playback here, unlike
     * PLDroidPlayer, which applies them to the video it opens.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        frameListener = listener;
    }

    /** 0 fits the video in, 2 fills the view (stored: the texture always fills the view here). */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    /** Opens the video; it plays once prepared if start() was called. */
    public void setVideoPath(String path) {
        release();
        player = new MediaPlayer();
        player.setLooping(looping);
        player.setVolume(leftVolume, rightVolume);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (startWanted) {
                mp.start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (infoListener != null) {
                infoListener.onInfo(what, extra);
            }
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && frameListener != null) {
                frameListener.onVideoFrameAvailable(new byte[0], 0, mp.getVideoWidth(), mp.getVideoHeight(), 0, mp.getCurrentPosition());
            }
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("PLVideoTextureView", "cannot open " + path, e);
        }
    }

    public void start() {
        startWanted = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public void pause() {
        startWanted = false;
        if (isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void stopPlayback() {
        startWanted = false;
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
