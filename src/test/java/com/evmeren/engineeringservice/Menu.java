package com.evmeren.engineeringservice;

import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stub.device.Device;

/** The main screen's ☰ menu, a popup window that the device does not look into: taps one of its items. */
final class Menu {

    private Menu() {
    }

    static void open(Device device, String item) {
        device.tap("iv_menu");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (item.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("itemsTitle"))) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                device.settle(20);
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }
}
