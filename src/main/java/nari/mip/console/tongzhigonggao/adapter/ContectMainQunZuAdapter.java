/*
 * Lists groups with a checkbox, a name and a logo. It keeps selection the same way as the
 * department list: the caller owns the map resGroup, the caller's horListG is rebuilt from the
 * true entries on each click, and a CHECK_GROUP message is sent. Unlike the department list, any
 * number of groups can be checked. The first row is drawn differently when its groupMemberCount is
 * "bm": the logo is hidden and the bline view is shown. Logo URLs that contain "/jlxmsh" are
 * pointed at the configured server by replaceAddress before ImageLoader loads them.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.tongzhigonggao.util.ResultQunZu;

/**
 * @des 通讯录一级页面军群组adapter
 */
public class ContectMainQunZuAdapter extends BaseAdapter {


    private List<ResultQunZu> groupList;
    /**
     * Differs from the department adapter's CHECK value of 0, so both adapters can share one
     * Handler.
     */
    public static final int CHECK_GROUP = 5;
    private Map<ResultQunZu, Boolean> resGroup = null;
    private Handler mHandle;
    private List<ResultQunZu> horListG;
    public ContectMainQunZuAdapter(List<ResultQunZu> groupList, Map<ResultQunZu, Boolean> resGroup, List<ResultQunZu> horListG, Handler mHandle){
        this.groupList = groupList;
        this.resGroup = resGroup;
        this.horListG = horListG;
        this.mHandle = mHandle;
    }

    @Override
    public int getCount() {
        return groupList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setList(List<ResultQunZu> groupList, Map<ResultQunZu, Boolean> resGroup){
        this.groupList = groupList;
        this.resGroup = resGroup;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(view==null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tzgg_contect_item,null);
            viewHolder = new ViewHolder();
            viewHolder.iv_Name = (CheckBox) view.findViewById(R.id.iv_Name);
            viewHolder.iv_BeiZhu = (TextView) view.findViewById(R.id.iv_BeiZhu);
            viewHolder.qunzu_image = (ImageView) view.findViewById(R.id.qunzu_image);
            viewHolder.bline = (View)view.findViewById(R.id.bline);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        final int p = position;
        //如果点击过
        if(resGroup.containsKey(groupList.get(position))){
            //判断是否是选中状态
            boolean b = resGroup.get(groupList.get(position));
            // Unchecked entries found while binding are dropped from the map, as in the department
            // adapter.
            if (b){
                viewHolder.iv_Name.setChecked(true);
            }else{
                resGroup.remove(groupList.get(position));
                viewHolder.iv_Name.setChecked(false);
            }
        }else {
            //如果没有被点过，就设为未选中
            viewHolder.iv_Name.setChecked(false);
        }
        viewHolder.iv_BeiZhu.setText(groupList.get(position).getGroupName());
        String groupMemberCount = groupList.get(position).getGroupMemberCount();
        // The special case applies only at position 0. A "bm" value in any other row takes the
        // logo branch.
        if(position == 0 && "bm".equals(groupMemberCount)){
            viewHolder.qunzu_image.setVisibility(View.GONE);
            viewHolder.bline.setVisibility(View.VISIBLE);
        }else{
            viewHolder.qunzu_image.setVisibility(View.VISIBLE);
            viewHolder.bline.setVisibility(View.GONE);
            String picurl = groupList.get(position).getGroupLogoUrl();
            // The raw URL is stored as the image view's tag before it is rewritten.
            viewHolder.qunzu_image.setTag(picurl);
            // The literal text "null" counts as no logo, along with null and the empty string.
            if(picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                viewHolder.qunzu_image.setVisibility(View.VISIBLE);
                picurl = replaceAddress(picurl);
                ImageLoader.getInstance().displayImage(picurl,
                        viewHolder.qunzu_image, DisplayImageOption.xx_xjqz_options);
            }else if(picurl == null || "".equals(picurl) || "null".equals(picurl)){
                // INVISIBLE rather than GONE keeps the logo's space, so row text stays aligned.
                viewHolder.qunzu_image.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder.iv_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                if(cb.isChecked()){
                    resGroup.put(groupList.get(p),true);
                }else{
                    resGroup.put(groupList.get(p),false);
                }
                // Unlike horListD, there is no duplicate check here. Every true entry is appended
                // once per rebuild.
                horListG.clear();
                //需要遍历横向list
                Iterator iter = resGroup.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Boolean val = (Boolean)entry.getValue();
                    if(val){
                        ResultQunZu rd = (ResultQunZu) entry.getKey();
                        horListG.add(rd);
                    }
                }
                Message msg = new Message();
                msg.what = CHECK_GROUP;
                mHandle.sendMessage(msg);
            }
        });
        return view;
    }
    public static class ViewHolder{
        public TextView iv_BeiZhu;
        public CheckBox iv_Name;
        public ImageView qunzu_image;
        public View bline;
    }
    public String replaceAddress(String url){
        if(url.contains("/jlxmsh")) {
            String[] s = url.split("/jlxmsh");
            url = PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                    PreferenceUtil.getSharedPreference("PORT","8081")+"/jlxmsh"+s[1];
            if(!PreferenceUtil.getSharedPreference("is_vpn",false)){
                if(!url.contains("https")){
                    url = url.replace("http","https");
                }
            }
        }
        return url;
    }
}
