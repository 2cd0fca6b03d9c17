package cn.jpush.android.api;

import java.util.Set;

/** Plain stand-in for the push service's alias callback, which can't be had here. */
public interface TagAliasCallback {
    /**
     * Called synchronously inside the test setAlias, always with an empty tag set.
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
