/*
 * Builds a four-level region picker as a plain view tree: a row of tab labels plus a close label,
 * a thin indicator strip, and a list filled from AddressDictManager. show(level) loads that
 * level's items using the id of the place chosen one level up, copies their names into the
 * adapter's list and redraws the tabs. onItemClick records the choice, clears every deeper choice
 * and asks the dictionary whether the chosen place has children. With none, next reports the
 * choices to OnAddressSelectedListener, deeper ones null; otherwise the list moves one level down.
 */
package com.evmeren.shoppingmall.library.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeren.shoppingmall.library.bean.City;
import com.evmeren.shoppingmall.library.bean.County;
import com.evmeren.shoppingmall.library.bean.Province;
import com.evmeren.shoppingmall.library.bean.Street;
import com.evmeren.shoppingmall.library.db.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The region picker: tabs for province, city, county and street over a list of the current
 * level, read from the local dictionary. Choosing a place without sub-places ends the choice.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Fired by the close label in the tab row; the selector never hides itself, so the owner has
     * to close its container here.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * These values index the tabs array and choose the dictionary lookup; show and onItemClick
     * treat any level other than 0, 1 or 2 as STREET.
     */
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;
    private final Context context;
    private final AddressDictManager dict;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[4];
    private final View indicator;
    private final ListView listView;
    /**
     * Backing list of the ArrayAdapter; show clears and refills this same object, so
     * notifyDataSetChanged is enough to redraw the list.
     */
    private final List<String> names = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * Beans of the current level in the same order as names, so one list position indexes both;
     * the element class depends on level.
     */
    private List<?> items = new ArrayList<>();
    private int level;
    /**
     * Chosen place per level. A choice at one level nulls all deeper ones in onItemClick, and show
     * reads the parent's id from these, so show(CITY) needs province set, show(COUNTY) needs city,
     * show(STREET) needs county.
     */
    private Province province;
    private City city;
    private County county;
    private Street street;
    /**
     * Resolved ARGB colours, not resource ids; the colour setters turn resource ids into these.
     */
    private int selectedColor = 0xff333333, unSelectedColor = 0xff999999;
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener closeListener;

    public AddressSelector(Context context) {
        this.context = context;
        dict = new AddressDictManager(context);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        // Each listener captures its own index in tabLevel, so tapping tab i reloads level i
        // without clearing any choice already made.
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            // setPadding takes raw pixels, so the tabs' padding does not scale with screen
            // density.
            tabs[i].setPadding(16, 24, 16, 24);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(tabLevel);
                }
            });
            tabRow.addView(tabs[i]);
        }
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setPadding(16, 24, 16, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.dialogclose();
                }
            }
        });
        tabRow.addView(close);
        view.addView(tabRow);
        indicator = new View(context);
        // Full-width strip 4 pixels high under the tabs; only its background is ever changed,
        // through setIndicatorBackgroundColor.
        view.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 gives the list all vertical space left below the tab row and the
        // indicator.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Starts on provinces with nothing chosen, so refreshTabs shows only the first tab.
        show(PROVINCE);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Only the four level tabs change size; the close label and the list rows keep their own
     * sizes.
     */
    public void setTextSize(float size) {
        for (TextView tab : tabs) {
            tab.setTextSize(size);
        }
    }

    /**
     * Takes a drawable or colour resource id, handed to setBackgroundResource.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundResource(colorRes);
    }

    /**
     * The resource is resolved at once and the tabs are repainted, so the new colour shows without
     * waiting for a level change.
     */
    public void setTextSelectedColor(int colorRes) {
        selectedColor = context.getResources().getColor(colorRes);
        refreshTabs();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = context.getResources().getColor(colorRes);
        refreshTabs();
    }

    /**
     * The level is stored before the lookup so that refreshTabs, run at the end, highlights the
     * new tab.
     */
    private void show(int newLevel) {
        level = newLevel;
        if (level == PROVINCE) {
            items = dict.getProvinceList();
        } else if (level == CITY) {
            items = dict.getCityList(province.id);
        } else if (level == COUNTY) {
            items = dict.getCountyList(city.id);
        } else {
            items = dict.getStreetList(county.id);
        }
        names.clear();
        // The name field is picked by the bean's runtime class; anything that is not a Province,
        // City or County is cast to Street.
        for (Object item : items) {
            names.add(item instanceof Province ? ((Province) item).name : item instanceof City ? ((City) item).name
                    : item instanceof County ? ((County) item).name : ((Street) item).name);
        }
        adapter.notifyDataSetChanged();
        refreshTabs();
    }

    /**
     * A tab is shown only when its parent level has a choice and it is not deeper than level; the
     * current level's tab always reads 请选择 in selectedColor. Example: province and city chosen,
     * then tab 1 tapped: level is 1, tabs 0 and 1 show, tab 1 reads 请选择, tab 2 stays hidden
     * although city is set.
     */
    private void refreshTabs() {
        String[] texts = {province == null ? "请选择" : province.name, city == null ? "请选择" : city.name,
                county == null ? "请选择" : county.name, street == null ? "请选择" : street.name};
        for (int i = 0; i < tabs.length; i++) {
            boolean reached = i == 0 || (i == 1 && province != null) || (i == 2 && city != null) || (i == 3 && county != null);
            tabs[i].setVisibility(reached && i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(i == level ? "请选择" : texts[i]);
            tabs[i].setTextColor(i == level ? selectedColor : unSelectedColor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position comes from the list, which mirrors items, so it picks the bean of the current
        // level.
        Object item = items.get(position);
        if (level == PROVINCE) {
            province = (Province) item;
            // Clearing the deeper choices keeps a new province from being reported with the old
            // city, county or street.
            city = null;
            county = null;
            street = null;
            // The children are fetched here only to test for emptiness; when there are some, show
            // fetches them again for the next level.
            next(dict.getCityList(province.id).isEmpty());
        } else if (level == CITY) {
            city = (City) item;
            county = null;
            street = null;
            next(dict.getCountyList(city.id).isEmpty());
        } else if (level == COUNTY) {
            county = (County) item;
            street = null;
            next(dict.getStreetList(county.id).isEmpty());
        } else {
            street = (Street) item;
            // Streets have no deeper level, so a street choice always ends the selection.
            next(true);
        }
    }

    /**
     * With last set, the current choices are reported and the list stays on the same level, so
     * another tap reports again; nothing is closed or reset. Otherwise show(level + 1) reads the
     * choice just stored.
     */
    private void next(boolean last) {
        if (last) {
            if (listener != null) {
                listener.onAddressSelected(province, city, county, street);
            }
        } else {
            show(level + 1);
        }
    }
}
