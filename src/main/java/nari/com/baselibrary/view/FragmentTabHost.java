/*
 * Tab host that keeps each tab's fragment alive instead of swapping it out. setup must run first,
 * because it stores the fragment manager and container that onTabChanged uses. addTab records each
 * tab's class and arguments under its tag. On a change the other tabs' fragments are hidden and
 * the chosen one is shown, created on its first visit, before the caller's listener hears of the
 * change.
 */
package nari.com.baselibrary.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The support library's FragmentTabHost, under the name the layouts use, except that a tab's fragment is kept once
 * added: a switch hides the others and shows it (its callers react in onHiddenChanged and build their views once).
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {
    private final Map<String, Class<?>> classes = new HashMap<>();
    private final Map<String, Bundle> arguments = new HashMap<>();
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener listener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        classes.put(tabSpec.getTag(), clss);
        arguments.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Kept here and called at the end of onTabChanged rather than handed to the superclass.
        listener = l;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Fragment work waits until the host is attached; the listener below still runs either
        // way.
        if (isAttachedToWindow()) {
            FragmentTransaction ft = manager.beginTransaction();
            for (String tag : classes.keySet()) {
                Fragment fragment = manager.findFragmentByTag(tag);
                if (fragment != null && !tag.equals(tabId)) ft.hide(fragment);
            }
            Fragment fragment = manager.findFragmentByTag(tabId);
            if (fragment == null) {
                // On a first visit the fragment is built from the recorded class and arguments and
                // added under the tab's tag, so later visits find it.
                ft.add(containerId, Fragment.instantiate(getContext(), classes.get(tabId).getName(), arguments.get(tabId)), tabId);
            } else {
                // A detached fragment is reattached before it is shown.
                if (fragment.isDetached()) ft.attach(fragment);
                ft.show(fragment);
            }
            ft.commit();
            // Runs the transaction now, so the fragment is in place before the listener is told.
            manager.executePendingTransactions();
        }
        if (listener != null) listener.onTabChanged(tabId);
    }
}
