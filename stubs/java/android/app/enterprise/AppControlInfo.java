package android.app.enterprise;

import java.util.List;

/**
 * Stand-in for Samsung's enterprise SDK (Knox/SAFE) app control list entry: the package names of
 * one white or black list.
 */
public class AppControlInfo {

    public List<String> entries;
}
