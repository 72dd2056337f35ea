/*
 * Stand-in for JPush's TagAliasCallback (the push SDK is not served): the result of setTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
