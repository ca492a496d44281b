package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's alias/tag callback: result code (0 is success), alias and tags.
 */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
