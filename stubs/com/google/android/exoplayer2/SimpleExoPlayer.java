/* Stand-in for ExoPlayer 2.x (not served by any registry here): plays through Android's MediaPlayer. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public class SimpleExoPlayer implements ExoPlayer {
    public final Context context;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    public boolean playWhenReady, prepared;

    public SimpleExoPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        stop(true);
        mediaPlayer = new MediaPlayer();
        // An unreadable source is only logged, and the player is left with nothing prepared,
        // whereas ExoPlayer would report the failure to its event listeners.
        try {
            mediaPlayer.setDataSource(context, mediaSource.uri);
        } catch (IOException e) {
            Log.e("SimpleExoPlayer", "can't open " + mediaSource.uri, e);
            return;
        }
        if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                if (playWhenReady) player.start();
            }
        });
        mediaPlayer.prepareAsync();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) mediaPlayer.start();
            else mediaPlayer.pause();
        }
    }

    @Override
    public void stop(boolean reset) {
        if (mediaPlayer == null) return;
        if (prepared) mediaPlayer.stop();
        prepared = false;
        if (reset) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void release() {
        stop(true);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** PlayerView hands in its surface; the video is shown there once the surface exists. */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder created) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(created);
            }

            public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder destroyed) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
    }
}
