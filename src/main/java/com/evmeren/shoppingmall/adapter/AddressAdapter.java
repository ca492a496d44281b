/*
 * Shows the user's delivery addresses as list rows, each with name, phone, district plus detail, a
 * default radio button, and edit and delete buttons. Each button stores its row position in its
 * view tag, and one shared click listener reads the tag back and branches on the view id. Choosing
 * a default rewrites the isDefault flags of the beans in the list and reports the chosen bean
 * through onUpdate. Edit opens AddDeliveryAddress_Activity with the bean, and delete asks for
 * confirmation before calling onDelete with the address and user ids.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.AddDeliveryAddress_Activity;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressListBean;

import java.util.List;

import nari.com.baselibrary.diaologView.AlertDialog;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AddressListBean.ResultValueBean> addressList;

    /**
     * Optional callback; while it is null, a default change only alters the local beans and a
     * confirmed delete does nothing.
     */
    private Contract.AddressDeleteListener addressDeleteListener;
    public void setOnAddressDeleteListener(Contract.AddressDeleteListener addressDeleteListener) {
        this.addressDeleteListener = addressDeleteListener;
    }


    /**
     * The caller's list is kept by reference and read directly, so whoever changes its entries
     * must notify the adapter for the rows to redraw.
     */
    public AddressAdapter(Context context, List<AddressListBean.ResultValueBean> addressList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addressList = addressList;
    }


    @Override
    public int getCount() {
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder saved in its tag, which skips the findViewById lookups.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_address_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) getItem(position);
        // The three buttons carry the row position as a tag because the shared listener has no
        // other way to learn which row was clicked.
        viewHolder.ivCheckAddress.setTag(position);
        viewHolder.rb_address_edit.setTag(position);
        viewHolder.rb_address_delete.setTag(position);
        viewHolder.tvItemName.setText(item.getUserName());
        viewHolder.tvPhoneNumber.setText(item.getUserPhone());
        viewHolder.item_tvAddress.setText(item.getAddressDistrict() + item.getAddressDetail());
        viewHolder.ivCheckAddress.setOnClickListener(listener);


        // Only the exact string "1" marks the default; any other value, null included, leaves the
        // radio unchecked.
        if ("1".equals(item.getIsDefault())) {
            viewHolder.ivCheckAddress.setChecked(true);
        } else {
            viewHolder.ivCheckAddress.setChecked(false);
        }

        viewHolder.rb_address_edit.setOnClickListener(listener);
        viewHolder.rb_address_delete.setOnClickListener(listener);

        return convertView;
    }

    /**
     * One listener instance serves every row and picks the action from the clicked view's id.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivCheckAddress) {
                // The tag is an Integer; for position 3, toString gives "3", Double.valueOf gives
                // 3.0, and intValue gives 3.
                int position = Double.valueOf(v.getTag().toString()).intValue();
                AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) getItem(position);

                // Make the clicked address the only default one
                if (!"1".equals(item.getIsDefault())) {
                    // Every entry is cleared to "0" before the clicked one is set, so at most one
                    // bean holds "1". With three addresses where the first is the default and the
                    // third is clicked, the flags go from "1","0","0" to "0","0","1". Clicking the
                    // current default skips all of this and sends no update.
                    for (int i=0; i< getCount(); i++) {
                        AddressListBean.ResultValueBean resultValueBean = (AddressListBean.ResultValueBean) getItem(i);
                        resultValueBean.setIsDefault("0");
                    }
                    item.setIsDefault("1");

                    // The adapter does not redraw here, so other rows show their cleared radio
                    // only when they are bound again.
                    if (addressDeleteListener != null) {
                        addressDeleteListener.onUpdate(item);
                    }
                }
            } else if (id == R.id.rb_address_edit) {
                int position = Double.valueOf(v.getTag().toString()).intValue();
                Intent intent = new Intent(context, AddDeliveryAddress_Activity.class);
                Bundle bundle = new Bundle();
                // The edit screen gets the whole bean under the key "addressDetail", so the bean
                // must be Serializable.
                bundle.putSerializable("addressDetail", addressList.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else if (id == R.id.rb_address_delete) {
                // The ids are read at click time, and the dialog keeps them in final parameters
                // until the user confirms.
                int position = Double.valueOf(v.getTag().toString()).intValue();
                AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) getItem(position);
                showDialog(item.getAddressId(), item.getUserId());
            }
        }
    };


    /**
     * Only the positive button reaches the delete callback; the negative handler is empty.
     */
    private void showDialog(final String addressId, final String userId) {
        new AlertDialog(context).builder()
                .setTitle("提示").setMsg("确认删除?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addressDeleteListener != null) {
                            addressDeleteListener.onDelete(addressId, userId);
                        }
                    }
                })
                .setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Caches the child views of one address row so that getView only looks them up when it
     * inflates a new row.
     */
    private class ViewHolder {
        RadioButton ivCheckAddress;
        TextView tvItemName, tvPhoneNumber, item_tvAddress;
        RadioButton rb_address_edit, rb_address_delete;

        private ViewHolder(View view) {
            ivCheckAddress = (RadioButton) view.findViewById(R.id.ivCheckAddress);
            tvItemName = (TextView) view.findViewById(R.id.tvItemName);
            tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
            rb_address_edit = (RadioButton) view.findViewById(R.id.rb_address_edit);
            rb_address_delete = (RadioButton) view.findViewById(R.id.rb_address_delete);
            item_tvAddress = (TextView) view.findViewById(R.id.item_tvAddress);
        }
    }
}
