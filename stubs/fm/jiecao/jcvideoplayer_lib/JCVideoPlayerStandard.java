/*
 * Has only a thumbnail and a start button, with none of the standard player's title or progress
 * controls, and sends no thumb or blank click events.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * Plain stand-in for the standard video player view: the player library can't be had here.
 * JCVideoPlayer plus a thumbnail (thumbImageView, hidden while playing or paused) and a start
 * button (startButton: starts, pauses, resumes).
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    public ImageView startButton;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartClick();
            }
        });
        onStateChanged();
    }

    @Override
    protected void onStateChanged() {
        boolean running = currentState == STATE_PLAYING || currentState == STATE_PAUSE;
        thumbImageView.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        startButton.setImageResource(currentState == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
