/*
 * Plays one URL at a time through a single MediaPlayer kept in JCMediaManager. startVideo releases
 * any earlier player, makes a new one and prepares it asynchronously, and onPrepared then starts
 * it. Every state change goes through setState, which runs the NowTime ticker only while PLAYING
 * and then calls onStateChanged. Listener calls from a MediaPlayer that is no longer current, or
 * that arrive in an unexpected state, are ignored.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * Plain stand-in for the video player view: the player library can't be had here. It plays the
 * set-up URL through android.media.MediaPlayer (startVideo, or the start button of
 * JCVideoPlayerStandard) and keeps NowTime, the play position as "mm:ss" ("hh:mm:ss" from one hour
 * on), read from MediaPlayer.getCurrentPosition every 250 ms on the main thread while playing;
 * setUp and startVideo reset it to "". No full screen, no saved progress.
 */
public class JCVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 2,
            STATE_PAUSE = 3, STATE_COMPLETE = 4, STATE_ERROR = 5;

    public static boolean SAVE_PROGRESS = true;
    public static String NowTime = "";
    private static JCUserAction userAction;

    public int currentState = STATE_NORMAL;
    public String url = "";
    public int currentScreen;
    public Object[] objects = new Object[0];

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            NowTime = formatTime(JCMediaManager.instance().mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 250);
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setJcUserAction(JCUserAction action) {
        userAction = action;
    }

    /** Stops the player in use and releases its MediaPlayer. */
    public static void releaseAllVideos() {
        JCVideoPlayer player = JCVideoPlayerManager.firstFloor;
        if (player != null && player.currentState != STATE_NORMAL) {
            player.playOnThisJcvd();
            JCMediaManager.instance().mediaPlayer.release();
        }
    }

    /** No full screen here, so back is never taken. */
    public static boolean backPress() {
        return false;
    }

    static String formatTime(int ms) {
        int s = ms / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void setUp(String url, int screen, Object... objects) {
        if (JCVideoPlayerManager.firstFloor == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        NowTime = "";
        setState(STATE_NORMAL);
    }

    /** Plays the set-up URL from its start. */
    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            onEvent(JCUserAction.ON_CLICK_START_ERROR);
            return;
        }
        onEvent(JCUserAction.ON_CLICK_START_ICON);
        releaseAllVideos();
        JCVideoPlayerManager.firstFloor = this;
        NowTime = "";
        MediaPlayer mp = new MediaPlayer();
        JCMediaManager.instance().mediaPlayer = mp;
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        mp.setOnErrorListener(this);
        setState(STATE_PREPARING);
        try {
            mp.setDataSource(url);
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    /** Stops playing here and goes back to the first state; the caller releases the MediaPlayer. */
    public void playOnThisJcvd() {
        setState(STATE_NORMAL);
    }

    /** The start button: starts, pauses or resumes. */
    void onStartClick() {
        MediaPlayer mp = JCMediaManager.instance().mediaPlayer;
        if (currentState == STATE_PLAYING) {
            mp.pause();
            onEvent(JCUserAction.ON_CLICK_PAUSE);
            setState(STATE_PAUSE);
        } else if (currentState == STATE_PAUSE) {
            mp.start();
            onEvent(JCUserAction.ON_CLICK_RESUME);
            setState(STATE_PLAYING);
        } else if (currentState != STATE_PREPARING) {
            startVideo();
        }
    }

    private boolean isCurrent(MediaPlayer mp) {
        return JCVideoPlayerManager.firstFloor == this && JCMediaManager.instance().mediaPlayer == mp;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isCurrent(mp) && currentState == STATE_PREPARING) {
            mp.start();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isCurrent(mp) && currentState == STATE_PLAYING) {
            NowTime = formatTime(mp.getCurrentPosition());
            setState(STATE_COMPLETE);
            onEvent(JCUserAction.ON_AUTO_COMPLETE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (isCurrent(mp)) {
            setState(STATE_ERROR);
        }
        // Returning true also keeps MediaPlayer from calling onCompletion after an error.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (JCVideoPlayerManager.firstFloor == this && currentState >= STATE_PREPARING && currentState <= STATE_PAUSE) {
            JCMediaManager.instance().mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (JCVideoPlayerManager.firstFloor == this && currentState >= STATE_PREPARING && currentState <= STATE_PAUSE) {
            JCMediaManager.instance().mediaPlayer.setDisplay(null);
        }
    }

    private void setState(int state) {
        currentState = state;
        handler.removeCallbacks(tick);
        if (state == STATE_PLAYING) {
            handler.post(tick);
        }
        onStateChanged();
    }

    /** Called after every state change; the standard player updates its controls here. */
    protected void onStateChanged() {
    }

    private void onEvent(int type) {
        if (userAction != null) {
            userAction.onEvent(type, url, currentScreen, objects);
        }
    }
}
