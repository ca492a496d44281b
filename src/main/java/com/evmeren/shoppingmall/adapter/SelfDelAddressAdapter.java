/*
 * Lists pickup addresses as radio buttons labelled with the pickup address name and checked when
 * the entry is the default. All buttons share one click listener. When the clicked entry is not
 * already the default, it becomes the only default in the shared list and is then reported through
 * Contract.AddressDeleteListener.onUpdate, so the listener hears only of real changes.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.AddressListBean;

import java.util.List;

public class SelfDelAddressAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, so default changes made on click also show in the caller's list.
     */
    private List<AddressListBean.ResultValueBean> addressList;
    private Contract.AddressDeleteListener addressDeleteListener;

    public void setOnAddressDeleteListener(Contract.AddressDeleteListener addressDeleteListener) {
        this.addressDeleteListener = addressDeleteListener;
    }

    public SelfDelAddressAdapter(Context context, List<AddressListBean.ResultValueBean> addressList) {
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
            convertView=inflater.inflate(R.layout.adapter_selfdeladdress_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean)getItem(position);
        // The position is kept in the tag for the shared listener and rewritten on each bind,
        // since recycled rows change position.
        viewHolder.ivCheckAddress.setTag(position);
        viewHolder.ivCheckAddress.setText(item.getPickupAddressName());
        // Checked state is set on every bind so that a recycled button never carries over the
        // previous row's state.
        if ("1".equals(item.getIsDefault())){
            viewHolder.ivCheckAddress.setChecked(true);
        }else {
            viewHolder.ivCheckAddress.setChecked(false);
        }

        viewHolder.ivCheckAddress.setOnClickListener(listener);
        return convertView;
    }
    View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivCheckAddress){//默认选择
                // The Integer tag goes through a string and a Double back to the same int: tag 2
                // becomes "2", then 2.0, then 2.
                int i = Double.valueOf(v.getTag().toString()).intValue();
                AddressListBean.ResultValueBean item = (AddressListBean.ResultValueBean) getItem(i);
                // Tapping the current default changes nothing and sends no update.
                if (!"1".equals(item.getIsDefault())){//当前条目，不是默认
                    for (int j=0;j<getCount();j++){ //将其他条目改为非默认
                        AddressListBean.ResultValueBean addrItem = (AddressListBean.ResultValueBean) getItem(j);
                        addrItem.setIsDefault("0");
                    }
                    // Set after the loop, which also cleared this entry, so exactly one entry ends
                    // up as "1".
                    item.setIsDefault("1");
                    // The callback runs after the list is updated, so the receiver already sees
                    // isDefault as "1" on the item it is passed.
                    if (addressDeleteListener!=null){
                        addressDeleteListener.onUpdate(item);
                    }
                }
            }
        }
    };
    /**
     * Caches the one radio button for each inflated row.
     */
    private class ViewHolder{
        RadioButton ivCheckAddress;

        private ViewHolder(View view) {
            ivCheckAddress = (RadioButton) view.findViewById(R.id.ivCheckAddress);
        }
    }


}
