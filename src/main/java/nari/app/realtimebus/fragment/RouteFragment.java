/*
 * Hosts the route list screen: four tab labels swap a RouteListFragment into
 * R.id.fragment_content, each built with its own list flag from "1" to "4". Only while the first
 * tab is active does tapping the image row open a popup with three park choices. Picking one
 * reloads the first-tab list with flag "1" and that row's park code. The tab clicks and the popup
 * adapter share isCheckMap and isWork: the map marks which popup row shows a tick, and isWork
 * decides whether the popup may open. The action bar opens the park screen or the station search,
 * or finishes the host activity.
 */
package nari.app.realtimebus.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.ActivitySearchStation;
import nari.app.realtimebus.activity.ParkActivity;

@SuppressLint("ValidFragment")
public class RouteFragment extends Fragment implements View.OnClickListener{

    /**
     * Tab labels; reset() greys all four, and the click handler then colours the chosen one with
     * color_009AFC.
     */
    private TextView tv0,tv1,tv2,tv3;
    /**
     * Icon beside tv0, shown with the ssbc_lxlb_gzr_xl drawable while tv0 is active and with the
     * xl2 drawable after reset().
     */
    private ImageView image0;
    private LinearLayout imageLay,layBack;
    private View viewFrag;
    private TextView tvTitle;
    private RelativeLayout park;
    private RelativeLayout searchView;
    private PopupWindow typePopuWindow;
    private TextView tvEmptyType;
    private ListView lvHistoryType;
    private RouteTypeAdapter myTypeAdapter;
    private RouteListFragment listFragment;

    /**
     * Park code for the flag "1" list; popup rows 0, 1 and 2 set it to "", "10001" and "10000".
     * The tv0 tab passes "" directly and leaves this field untouched.
     */
    private String linePark = "";      //线路园区：全部 ""   10001   10000

    /**
     * Keys 0 to 2 are the popup rows. After onCreateView, a tv0 click or a row click exactly one
     * is true, and getView unboxes the value directly, so all three keys must stay present.
     */
    private Map<Integer,Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * True only while tv0's list is shown; the imagelay branch of onClick opens the popup only
     * when this is set.
     */
    private boolean isWork = true;    //是否选中工作日路线

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.route_fragment, container, false);
        tv0 = (TextView) viewFrag.findViewById(R.id.tv0);
        tv1 = (TextView) viewFrag.findViewById(R.id.tv1);
        tv2 = (TextView) viewFrag.findViewById(R.id.tv2);
        tv3 = (TextView) viewFrag.findViewById(R.id.tv3);
        image0 = (ImageView) viewFrag.findViewById(R.id.image0);
        imageLay = (LinearLayout) viewFrag.findViewById(R.id.imagelay);

        // Start state mirrors a tv0 click: active icon, popup row 0 ticked and tv0 highlighted,
        // matching the list built below.
        image0.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ssbc_lxlb_gzr_xl));
        isCheckMap.put(0,true);
        isCheckMap.put(1,false);
        isCheckMap.put(2,false);
        tv0.setTextColor(getActivity().getResources().getColor(R.color.color_009AFC));

        // Built with flag "1" and park "all" to match the start state. If the view is recreated
        // and the existing instance already shows that list, it is put back.
        if (listFragment == null || !isWork || !linePark.equals("")){
            isWork = true;
            linePark = "";
            listFragment = RouteListFragment.newInstances("1",linePark);
        }
        FragmentManager fm = getFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        // replace() removes whatever fragment currently sits in R.id.fragment_content before
        // adding listFragment, so reopening the view never stacks two lists.
        transaction.replace(R.id.fragment_content, listFragment);
        //提交修改
        transaction.commit();
        // Runs after the lookups above because setListener uses the tv and imageLay fields
        // assigned there.
        initActionBar();
        setListener();
        return viewFrag;
    }

    /**
     * 导航栏
     */
    private void initActionBar() {
        layBack = (LinearLayout) viewFrag.findViewById(R.id.layBack);
        tvTitle = (TextView) viewFrag.findViewById(R.id.tv_title);
        //启动园区图
        park = (RelativeLayout) viewFrag.findViewById(R.id.park);
        // Opens ParkActivity on top of the host activity; this fragment stays underneath.
        park.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),ParkActivity.class);
                startActivity(intent);
            }
        });

        //查询
        searchView = (RelativeLayout) viewFrag.findViewById(R.id.query);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ActivitySearchStation.class);
                startActivity(intent);
            }
        });

        // Back finishes the whole host activity rather than popping a fragment.
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void setListener() {
        tv0.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        imageLay.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {

        FragmentManager fm = getFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();

        int id = v.getId();
        // tv0 restores the full start state, including popup row 0 ticked, and reloads with park
        // "" whatever was picked in the popup earlier.
        if (id == R.id.tv0) {
            isWork = true;

            reset();
            isCheckMap.put(0,true);
            isCheckMap.put(1,false);
            isCheckMap.put(2,false);
            image0.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ssbc_lxlb_gzr_xl));
            tv0.setTextColor(getActivity().getResources().getColor(R.color.color_009AFC));
            listFragment = RouteListFragment.newInstances("1","");
            transaction.replace(R.id.fragment_content, listFragment);
            //提交修改
            transaction.commit();
        } else if (id == R.id.tv1) {
            // Tabs tv1 to tv3 clear isWork so the popup stays closed, and load flags "2", "3" and
            // "4" with no park filter.
            isWork = false;
            reset();
            tv1.setTextColor(getActivity().getResources().getColor(R.color.color_009AFC));

            listFragment = RouteListFragment.newInstances("2","");
            transaction.replace(R.id.fragment_content, listFragment);
            transaction.commit();
        } else if (id == R.id.tv2) {
            isWork = false;
            reset();
            tv2.setTextColor(getActivity().getResources().getColor(R.color.color_009AFC));

            listFragment = RouteListFragment.newInstances("3","");
            transaction.replace(R.id.fragment_content, listFragment);
            transaction.commit();
        } else if (id == R.id.tv3) {
            isWork = false;
            reset();
            tv3.setTextColor(getActivity().getResources().getColor(R.color.color_009AFC));

            listFragment = RouteListFragment.newInstances("4","");
            transaction.replace(R.id.fragment_content, listFragment);
            transaction.commit();
        } else if (id == R.id.imagelay) {
            // A fresh PopupWindow and adapter are built on every tap, so the ticks are always read
            // again from isCheckMap.
            if(isWork){
                initTypePopupWindow(v);
            }
        } else if (id == R.id.empty_type_tv) {
            typePopuWindow.dismiss();
        }
    }

    /**
     * 初始化线路园区选择弹窗
     */
    private void initTypePopupWindow(View v) {
        // Inflated without a parent because the PopupWindow hosts it. MATCH_PARENT on both sides
        // plus focusable true lets the window take all touches while it is shown.
        View view = getActivity().getLayoutInflater().inflate(R.layout.history_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        typePopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        typePopuWindow.setOutsideTouchable(true);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        ColorDrawable cd = new ColorDrawable(0);
        myTypeAdapter = new RouteTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);


        typePopuWindow.setBackgroundDrawable(cd);
        // Anchored below the tapped imagelay view.
        typePopuWindow.showAsDropDown(v);
    }
    /**
     * Greys every tab and switches image0 to its inactive drawable; callers then highlight one
     * tab. Unlike the adapter's own reset(), it leaves isCheckMap alone.
     */
    private void reset() {
        image0.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ssbc_lxlb_gzr_xl2));

        tv0.setTextColor(getActivity().getResources().getColor(R.color.color_626262));
        tv1.setTextColor(getActivity().getResources().getColor(R.color.color_626262));
        tv2.setTextColor(getActivity().getResources().getColor(R.color.color_626262));
        tv3.setTextColor(getActivity().getResources().getColor(R.color.color_626262));

    }

    /**
     * Fixed three-row list behind the park popup; a row's position is also its isCheckMap key and
     * chooses its park code.
     */
    class RouteTypeAdapter extends BaseAdapter {
        String[] type = {"全部","示例路1号","示例基地"};

        @Override
        public int getCount() {
            // Hard-coded to match the length of type and the three isCheckMap keys, so adding a
            // row means changing all three.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return type[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder pattern: child views are looked up once per inflated row and kept in the
            // tag for recycled rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_type_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvType.setText(type[position]);
            // Row 0 gets color_fc6500 and rows 1 and 2 get color_666666. Every position sets a
            // colour, so a recycled row never keeps a stale one.
            if(position==0) {
                holder.tvType.setTextColor(getActivity().getResources().getColor(R.color.color_fc6500));
            }
            else if(position==1){
                holder.tvType.setTextColor(getActivity().getResources().getColor(R.color.color_666666));

            }
            if(position==2){
                holder.tvType.setTextColor(getActivity().getResources().getColor(R.color.color_666666));

            }
            // 根据选中状态显示勾选图标
            if (isCheckMap.get(position)) {
                holder.ivType.setVisibility(View.VISIBLE);
            } else {
                holder.ivType.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind so that it captures this row's final
            // position.
            holder.layType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears all ticks, sets this row's tick and redraws, so the list updates
                    // before the popup is dismissed below.
                    reset();
                    isCheckMap.put(position,true);
                    notifyDataSetChanged();
                    // Example: tapping row 2 sets linePark to "10000", and the list reloads as
                    // newInstances("1","10000").
                    if(position == 0){
                        linePark = "";
                    }else if(position ==1){
                        linePark = "10001";
                    }
                    if(position ==2){
                        linePark = "10000";
                    }
                    FragmentManager fm = getFragmentManager();
                    //开启事务
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Always flag "1", because the popup can only be opened while isWork is true.
                    listFragment = RouteListFragment.newInstances("1",linePark);
                    transaction.replace(R.id.fragment_content, listFragment);
                    //提交修改
                    transaction.commit();
                    typePopuWindow.dismiss();
                }
            });
            return convertView;
        }
        /**
         * Shadows the outer reset(). Calls inside this adapter, such as the one in the row
         * listener, reach this version, which only clears ticks and leaves tab colours alone.
         */
        protected void reset() {
            isCheckMap.put(0,false);
            isCheckMap.put(1,false);
            isCheckMap.put(2,false);

        }
        class ViewHolder {
            private TextView tvType;
            private ImageView ivType;
            private RelativeLayout layType;

            public ViewHolder(View view) {
                tvType = (TextView) view.findViewById(R.id.history_type_item_tv);
                ivType = (ImageView) view.findViewById(R.id.history_type_item_iv);
                layType = (RelativeLayout) view.findViewById(R.id.history_type_lay);
            }
        }
    }


}
