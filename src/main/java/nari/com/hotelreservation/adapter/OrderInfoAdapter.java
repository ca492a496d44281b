/*
 * getView picks a builder by the entity's type code and casts its data to the bean that type
 * carries. The two title codes share titleView, the check-in and check-out codes get their own
 * builders, and the book-user code and every other code are drawn inline with the plain guest
 * layout. The list passed in is kept as is, so values typed in rows land in the beans of the
 * caller's own list. Launching the editor needs the context to be an Activity, which then receives
 * the result.
 */
package nari.com.hotelreservation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.activity.HotelOrderInfoEditActivity;
import nari.com.hotelreservation.bean.OrderInfoBean;
import nari.com.hotelreservation.bean.OrderInfoEntity;

/**
 * Rows of the order detail screen, one layout per OrderInfoEntity type: the order title, the
 * booking user and the guests. Check-in rows take a tick and a room number, check-out rows the
 * amount paid and a note; what is typed goes straight into the guest bean. The check-out title
 * opens the basic-information editor, whose result comes back with request code 1000.
 */
public class OrderInfoAdapter extends BaseAdapter {

    /**
     * Request code given to startActivityForResult from the check-out title; the hosting
     * activity's onActivityResult receives it back with the editor's result.
     */
    public static final int REQUEST_EDIT = 1000;

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied; getCount and getItem read it on every call, so it must not be
     * null.
     */
    private ArrayList<OrderInfoEntity> dataList;

    public OrderInfoAdapter(Context context, ArrayList<OrderInfoEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public OrderInfoEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when it moves.
        return position;
    }

    /**
     * ListView requires each type code returned by getItemViewType, which is the entity's own
     * type, to lie between 0 and 5.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built anew each time, so no text watcher of another row is carried along.
        OrderInfoEntity entity = getItem(position);
        // Each case relies on the entity's data being the bean named in its cast; a mismatch
        // throws ClassCastException while the row is built.
        switch (entity.getType()) {
            case OrderInfoEntity.TYPE_HOTEL_INFO_TOP:
                return titleView(R.layout.item_order_info_head, parent, (OrderInfoBean.ResultValueBean.DetailTitleBean) entity.getData());
            case OrderInfoEntity.TYPE_HOTEL_INFO_TOP_CHECKOUT:
                return titleView(R.layout.item_order_info_head_checkout, parent, (OrderInfoBean.ResultValueBean.DetailTitleBean) entity.getData());
            case OrderInfoEntity.TYPE_HOTEL_INFO_ITEM_BOOK_USER:
                OrderInfoBean.ResultValueBean.BookUserBean bookUser = (OrderInfoBean.ResultValueBean.BookUserBean) entity.getData();
                // The booking user reuses the guest layout with its own label; a null name or id
                // prints as "null", and name A with id 7 shows as A（7）.
                View bookView = layoutInflater.inflate(R.layout.item_order_info, parent, false);
                ((TextView) bookView.findViewById(R.id.tv_order_user_title)).setText("预订人");
                ((TextView) bookView.findViewById(R.id.tv_order_user_name)).setText(bookUser.getBookUserName() + "（" + bookUser.getBookUserId() + "）");
                ((TextView) bookView.findViewById(R.id.tv_order_user_info)).setText(bookUser.getComName() + "-" + bookUser.getDepName() + "　" + bookUser.getTel());
                return bookView;
            case OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_IN_ITEM:
                return checkInView(parent, (OrderInfoBean.ResultValueBean.StayUserBean) entity.getData());
            case OrderInfoEntity.TYPE_HOTEL_INFO_CHECK_OUT_ITEM:
                return checkOutView(parent, (OrderInfoBean.ResultValueBean.StayUserBean) entity.getData());
            // Any code not listed, including plain guest rows, falls to the read-only guest
            // layout.
            default:
                View userView = layoutInflater.inflate(R.layout.item_order_info, parent, false);
                fillUser(userView, (OrderInfoBean.ResultValueBean.StayUserBean) entity.getData());
                return userView;
        }
    }

    /**
     * The presence of the edit view is what marks the check-out layout: only then is the
     * room-number line filled and the editor wired.
     */
    private View titleView(int layout, ViewGroup parent, final OrderInfoBean.ResultValueBean.DetailTitleBean title) {
        View view = layoutInflater.inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_order_hotel_name)).setText(title.getHotelName());
        ((TextView) view.findViewById(R.id.tv_order_book_no)).setText("订单号：" + title.getBookNo());
        ((TextView) view.findViewById(R.id.tv_order_room)).setText(title.getRoomName() + "　" + title.getBaseRoomPrice() + "元/晚");
        ((TextView) view.findViewById(R.id.tv_order_date)).setText(title.getArriveDate() + " 至 " + title.getLeaveDate() + "　共" + title.getBookNightsAmount() + "晚");
        ((TextView) view.findViewById(R.id.tv_order_money)).setText("¥" + title.getAllMoney());
        View edit = view.findViewById(R.id.tv_order_edit);
        if (edit != null) {
            ((TextView) view.findViewById(R.id.tv_order_room_number)).setText("房间号：" + title.getRoomNumber());
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs the adapter's context to be an Activity, or the cast throws; the title
                    // bean goes as an extra, so the editor works on a copy and its changes return
                    // only through the result delivered with REQUEST_EDIT.
                    Intent intent = new Intent(context, HotelOrderInfoEditActivity.class);
                    intent.putExtra("detailTitleBean", title);
                    ((Activity) context).startActivityForResult(intent, REQUEST_EDIT);
                }
            });
        }
        return view;
    }

    /**
     * Fills the name and details lines shared by every guest layout; the book-user row writes the
     * same ids itself.
     */
    private void fillUser(View view, OrderInfoBean.ResultValueBean.StayUserBean user) {
        ((TextView) view.findViewById(R.id.tv_order_user_name)).setText(user.getStayUserName() + "（" + user.getStayUserId() + "）");
        ((TextView) view.findViewById(R.id.tv_order_user_info)).setText(user.getComName() + "-" + user.getDepName() + "　" + user.getTel());
    }

    private View checkInView(ViewGroup parent, final OrderInfoBean.ResultValueBean.StayUserBean user) {
        View view = layoutInflater.inflate(R.layout.item_order_info_checkin, parent, false);
        fillUser(view, user);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_order_check);
        // The initial tick is set before the listener is attached, so showing the row does not
        // write back into the bean.
        checkBox.setChecked(user.isHasCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setHasCheck(isChecked);
            }
        });
        EditText roomNumber = (EditText) view.findViewById(R.id.et_room_number);
        // Text is set before the watcher is added for the same reason; from then on each keystroke
        // replaces the bean's room number with the whole field.
        roomNumber.setText(user.getRoomNumber());
        roomNumber.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                user.setRoomNumber(s.toString());
            }
        });
        return view;
    }

    private View checkOutView(ViewGroup parent, final OrderInfoBean.ResultValueBean.StayUserBean user) {
        View view = layoutInflater.inflate(R.layout.item_order_info_checkout, parent, false);
        fillUser(view, user);
        EditText money = (EditText) view.findViewById(R.id.et_money);
        // Same order as check-in, fill and then watch, so only the user's edits update money and
        // note.
        money.setText(user.getMoney());
        money.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                user.setMoney(s.toString());
            }
        });
        EditText note = (EditText) view.findViewById(R.id.et_note);
        note.setText(user.getNote());
        note.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                user.setNote(s.toString());
            }
        });
        return view;
    }

    /**
     * Leaves the two unused callbacks empty so each row supplies only afterTextChanged; being
     * static, it holds no reference to the adapter.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
