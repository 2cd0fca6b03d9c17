/*
 * firstFloor is set by startVideo, and nothing here clears it.
 */
package fm.jiecao.jcvideoplayer_lib;

/** Plain stand-in for the video player's registry: the player library can't be had here. Keeps the player last started. */
public class JCVideoPlayerManager {
    static JCVideoPlayer firstFloor;

    public static JCVideoPlayer getFirstFloor() {
        return firstFloor;
    }

    /** Stops and releases whatever plays. */
    public static void completeAll() {
        JCVideoPlayer.releaseAllVideos();
    }
}
