package fm.jiecao.jcvideoplayer_lib;

import android.media.MediaPlayer;

/** Plain stand-in for the video player's media holder: the player library can't be had here. Holds the MediaPlayer in use (a new one per start). */
public class JCMediaManager {
    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;

    public static JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }
}
