/*
 * Shows a list of room-count choices as a popup under an anchor view. The constructor inflates the
 * list, fills it through FangJianShu_ListAdapter, maps each tap back to the same TieBean list and
 * sizes the window to its content. showPopupWindow then toggles the popup open or shut.
 */
package nari.com.hotelreservation.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.ArrayList;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.FangJianShu_ListAdapter;

/**
 * Drop-down list of room counts under the tapped view. A tap reports the entry's title and its
 * id, which is the number of rooms.
 */
public class FangJianSelector_PopWindow extends PopupWindow {

    public FangJianSelector_PopWindow(Activity activity, final ArrayList<TieBean> fangJianShuList,
                                      final DialogUIItemListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popwindow_fangjianshu_selector, null);
        ListView listView = (ListView) view.findViewById(R.id.hotel_lv_fjs);
        listView.setAdapter(new FangJianShu_ListAdapter(activity, fangJianShuList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position indexes fangJianShuList directly, so the adapter must show the entries
                // in this list's order and count. The tap itself does not dismiss the popup.
                TieBean tieBean = fangJianShuList.get(position);
                listener.onItemClick(tieBean.getTitle(), tieBean.getId());
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside or the back
        // key closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void showPopupWindow(View parent) {
        // A second call while the popup is open closes it instead of showing it again.
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
