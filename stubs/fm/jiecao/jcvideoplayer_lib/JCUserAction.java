package fm.jiecao.jcvideoplayer_lib;

/** Plain stand-in for the video player's user-event listener: the player library can't be had here. */
public interface JCUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_AUTO_COMPLETE = 6;

    void onEvent(int type, String url, int screen, Object... objects);
}
