/*
 * The stub player sends neither of these codes.
 */
package fm.jiecao.jcvideoplayer_lib;

/** Plain stand-in for the standard player's user-event listener: the player library can't be had here. */
public interface JCUserActionStandard extends JCUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
