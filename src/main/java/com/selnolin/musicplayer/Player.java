/*
 * Plays one URL per playUrl call and mirrors playback on an optional SeekBar. playUrl builds the
 * player, prepares it, marks it prepared and starts it. A main-looper Handler then reruns
 * updateProgress every second until stop removes it. The mediaPlayer field and the prepared flag
 * are the shared state that gates play, pause and the progress task.
 */
package com.selnolin.musicplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays one audio URL through a MediaPlayer and, when given a SeekBar, keeps its progress at
 * position * max / duration (and its secondary progress at the buffered share).
 * play() and pause() do nothing until playUrl has prepared the media.
 */
public class Player {

    /** Null until playUrl creates it, and again after stop(). */
    public MediaPlayer mediaPlayer;

    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because playUrl may set it on a worker thread while updateProgress reads it on the
     * main looper.
     */
    private volatile boolean prepared;

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Read once into a local so that the checks and calls below all use the same instance.
            MediaPlayer mp = mediaPlayer;
            if (mp == null) {
                return;
            }
            if (prepared && mp.isPlaying() && !seekBar.isPressed()) {
                int duration = mp.getDuration();
                if (duration > 0) {
                    // Widened to long before multiplying, because position times max can overflow
                    // an int: 3,600,000 ms times a max of 1000 is 3.6e9. For example, 90,000 of
                    // 180,000 ms with a max of 100 gives 50.
                    seekBar.setProgress((int) ((long) mp.getCurrentPosition() * seekBar.getMax() / duration));
                }
            }
            // Reposts itself even while paused or while the bar is pressed, so updates resume on
            // their own; only stop ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /** Prepares the URL and starts it; blocks while preparing, so callers run it off the main thread. */
    public void playUrl(String url) throws IOException {
        MediaPlayer mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        if (seekBar != null) {
            mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer player, int percent) {
                    // percent runs from 0 to 100, so with a max of 100, 40 percent gives 40.
                    seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
                }
            });
        }
        mediaPlayer = mp;
        mp.setDataSource(url);
        // If this throws, prepared stays false, so play and pause keep ignoring the player.
        mp.prepare();
        prepared = true;
        mp.start();
        if (seekBar != null) {
            handler.post(updateProgress);
        }
    }

    public void play() {
        if (prepared && mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        handler.removeCallbacks(updateProgress);
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            mp.release();
        }
    }
}
