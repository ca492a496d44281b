/*
 * Shows delivery addresses as rows of name, phone and full address, with an icon that is visible
 * only when the entry is the default. All icons share one click listener, which finds the row from
 * the position stored in the icon's tag. If that row is not already the default, the listener
 * makes it the only default by rewriting isDefault on the list items. A confirmation dialog helper
 * passes delete requests on to the registered Contract.AddressDeleteListener once the user
 * confirms.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressListBean;

import java.util.List;

import nari.com.baselibrary.diaologView.AlertDialog;

public class SelectAddressAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so the isDefault changes made by the click listener appear in the
     * caller's list too.
     */
    private List<AddressListBean.ResultValueBean> addressList;
    private Contract.AddressDeleteListener addressDeleteListener;

    public void setOnAddressDeleteListener(Contract.AddressDeleteListener addressDeleteListener) {
        this.addressDeleteListener = addressDeleteListener;
    }

    public SelectAddressAdapter(Context context, List<AddressListBean.ResultValueBean> addressList) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.addressList=addressList;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.adapter_select_address_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean)getItem(position);
        // The position is stored on the icon so the shared listener can tell which row was tapped.
        // It is rewritten on every bind because recycled views move between positions.
        viewHolder.ivSelectAddress.setTag(position);
        viewHolder.tvItemName.setText(item.getUserName());
        viewHolder.tvPhoneNumber.setText(item.getUserPhone());
        // District and detail are joined with no separator.
        viewHolder.item_tvAddress.setText(item.getAddressDistrict()+item.getAddressDetail());
        // Only the exact string "1" marks the default. INVISIBLE rather than GONE keeps the icon's
        // space, so the rows stay aligned.
        if ("1".equals(item.getIsDefault())){
            viewHolder.ivSelectAddress.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivSelectAddress.setVisibility(View.INVISIBLE);
        }
        viewHolder.ivSelectAddress.setOnClickListener(listener);
        return convertView;
    }
    /**
     * A single instance serves every row, which is why it reads the row from the view's tag.
     */
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivSelectAddress){//默认选择
                // The tag holds the Integer position, and passing it through a string and a Double
                // yields the same int: tag 3 becomes "3", then 3.0, then 3.
                int i = Double.valueOf(v.getTag().toString()).intValue();
                AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) getItem(i);
                if (!"1".equals(item.getIsDefault())){//当前条目，不是默认
                    for (int j=0;j<getCount();j++){ //将其他条目改为非默认
                        AddressListBean.ResultValueBean addrItem = (AddressListBean.ResultValueBean) getItem(j);
                        addrItem.setIsDefault("0");
                    }
                    // Set after the loop, because the loop also cleared this entry; the result is
                    // exactly one default.
                    item.setIsDefault("1");
                }
            }
        }
    };
    /**
     * Finds the row's views once for each inflated layout.
     */
    private class ViewHolder{
        TextView tvItemName;
        TextView tvPhoneNumber;
        TextView item_tvAddress;
        ImageView ivSelectAddress;
        ImageView iv_moren_bottom;

        private ViewHolder(View view) {
            ivSelectAddress = (ImageView) view.findViewById(R.id.ivSelectAddress);
            tvItemName = (TextView) view.findViewById(R.id.tvItemName);
            tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
            item_tvAddress = (TextView) view.findViewById(R.id.item_tvAddress);
            iv_moren_bottom = (ImageView) view.findViewById(R.id.iv_moren_bottom);
        }
    }
    /**
     * Asks for confirmation and only then passes both ids to the delete listener. Cancelling does
     * nothing, and with no listener registered, confirming does nothing either.
     */
    private void showDialog(final String addressId, final String userId){
        new AlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("确认删除?")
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
}
