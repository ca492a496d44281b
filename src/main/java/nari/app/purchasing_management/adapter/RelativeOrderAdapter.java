package nari.app.purchasing_management.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import nari.com.baselibrary.adapter.MyTabAdapter;

/**
 * The tabs of the related-purchase bill: titles first, as RelativeDetailctivity passes them.
 */
public class RelativeOrderAdapter extends MyTabAdapter {

    public RelativeOrderAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles);
    }
}
