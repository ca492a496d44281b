/*
 * Shows a unit's attendance view as four swipeable pages (attendance, overtime, business trip,
 * leave), all built for the first organisation in the passed list, with a row of four tab buttons
 * kept in step with the pager. The organisation list arrives through the arguments bundle, is read
 * back in onCreate and is used in onCreateView, so the view relies on onCreate having run first.
 * When the list holds two or more units, tapping the unit label opens a picker dialog. Confirming
 * the picker updates the label and posts the chosen org id on the default EventBus, where
 * subscribers such as UnitOverTimeFragment receive it.
 */
package com.elrotia.baidu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.IsLeaderEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.view.PickerView;

/**
 * 单位的kq
 */
public class UnitKqFragment extends Fragment implements View.OnClickListener {
    /**
     * Tab label, icon and clickable container for each of the four pages, in pager order from
     * index 0 to 3.
     */
    private TextView cqTv, JbTv, ccTv, qjTv;
    private ImageView cqIv, JbIv, ccIv, qjIv;
    private View cqView, jbView, ccView, qjView;
    private TextView kqdk_tv_unit;
    private ViewPager pager;
    private int currentSelected;

    /**
     * Organisations passed in through newInstance; element 0 decides which org the child pages
     * load.
     */
    private ArrayList<IsLeaderEntity.ResultValueBean.OrgListBean> orgList;
    /**
     * Parallel lists filled from orgList in onCreateView, with names in types and ids in typeIds
     * at the same index; both feed the picker.
     */
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> typeIds = new ArrayList<>();
    private Ugly_Select_Dialog unitSelectDialog;
    /**
     * selectedType and selectedTypeId hold the confirmed unit, while the temp pair records the
     * picker's latest choice until the sure button copies it over.
     */
    private String tempSelectedType, selectedTypeId, tempSelectedTypeId, selectedType;


    public static UnitKqFragment newInstance(ArrayList<IsLeaderEntity.ResultValueBean.OrgListBean> orgList) {
        UnitKqFragment fragment = new UnitKqFragment();
        Bundle args = new Bundle();
        // The list is stored under the "orgListBean" key in the arguments bundle, which onCreate
        // reads back by the same key.
        args.putSerializable("orgListBean", orgList);
        fragment.setArguments(args);
        return fragment;
    }

    public UnitKqFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked; the list is expected to be exactly what newInstance stored.
            orgList = (ArrayList<IsLeaderEntity.ResultValueBean.OrgListBean>) getArguments().getSerializable("orgListBean");
            if (orgList == null) {

            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_kq, container, false);

        kqdk_tv_unit = view.findViewById(R.id.kqdk_tv_unit);
        kqdk_tv_unit.setOnClickListener(this);
        // With fewer than two units there is nothing to choose, so the selector row is hidden and
        // types stays empty; otherwise the label starts on the first unit, matching the org the
        // pages below are built for.
        if (orgList.size() < 2) {
            RelativeLayout kqdk_rl_unit = view.findViewById(R.id.kqdk_rl_unit);
            kqdk_rl_unit.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < orgList.size(); i++) {
                types.add(orgList.get(i).getOrgName());
                typeIds.add(orgList.get(i).getOrgId());
            }
            kqdk_tv_unit.setText(orgList.get(0).getOrgName());
        }


        cqTv = view.findViewById(R.id.cq_tv);
        JbTv = view.findViewById(R.id.jb_tv);
        ccTv = view.findViewById(R.id.cc_tv);
        qjTv = view.findViewById(R.id.qj_tv);

        cqIv = view.findViewById(R.id.cq_iv);
        JbIv = view.findViewById(R.id.jb_iv);
        ccIv = view.findViewById(R.id.cc_iv);
        qjIv = view.findViewById(R.id.qj_iv);

        cqView = view.findViewById(R.id.cq_rlayout);
        jbView = view.findViewById(R.id.jb_rlayout);
        ccView = view.findViewById(R.id.cc_rlayout);
        qjView = view.findViewById(R.id.qj_rlayout);

        cqView.setOnClickListener(this);
        jbView.setOnClickListener(this);
        ccView.setOnClickListener(this);
        qjView.setOnClickListener(this);


        pager = view.findViewById(R.id.unit_kq_vp);

        ArrayList<Fragment> fgs = new ArrayList<>();
        // All four pages are created for the first unit's id, so orgList must hold at least one
        // entry.
        fgs.add(UnitCqFragment.newInstance(orgList.get(0).getOrgId()));
        fgs.add(UnitOverTimeFragment.newInstance(orgList.get(0).getOrgId()));
        fgs.add(UnitCcFragment.newInstance(orgList.get(0).getOrgId()));
        fgs.add(UnitQjFragment.newInstance(orgList.get(0).getOrgId()));


        String titles[] = {"出勤", "延时", "出差", "请假"};

        MyPagerSlidingAdapter adapter = new MyPagerSlidingAdapter(getChildFragmentManager(),
                fgs, titles);
        pager.setAdapter(adapter);
        // With four pages and a limit of two on each side, pages 1 and 2 keep every other page
        // alive, while from page 0 or 3 the far page may be dropped and rebuilt.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position is the leftmost visible page, so the highlight follows
                // the page under the left edge; dragging from page 1 towards page 2 keeps tab 1
                // lit until page 2 fully settles.
                changeTab(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return view;
    }


    /**
     * Lights one tab at a time: blue text and the "_n" icon for pos, grey text and the plain icon
     * for the other three; a pos outside 0 to 3 changes nothing.
     */
    private void changeTab(int pos) {
        if (pos == 0) {
            cqTv.setTextColor(Color.parseColor("#009afc"));
            cqIv.setImageResource(R.drawable.chuqin_n);

            JbTv.setTextColor(Color.parseColor("#959595"));
            JbIv.setImageResource(R.drawable.jiaban);

            ccTv.setTextColor(Color.parseColor("#959595"));
            ccIv.setImageResource(R.drawable.chuchai);

            qjTv.setTextColor(Color.parseColor("#959595"));
            qjIv.setImageResource(R.drawable.qj);


        } else if (pos == 1) {
            cqTv.setTextColor(Color.parseColor("#959595"));
            cqIv.setImageResource(R.drawable.chuqin);

            JbTv.setTextColor(Color.parseColor("#009afc"));
            JbIv.setImageResource(R.drawable.jiaban_n);

            ccTv.setTextColor(Color.parseColor("#959595"));
            ccIv.setImageResource(R.drawable.chuchai);

            qjTv.setTextColor(Color.parseColor("#959595"));
            qjIv.setImageResource(R.drawable.qj);


        } else if (pos == 2) {
            cqTv.setTextColor(Color.parseColor("#959595"));
            cqIv.setImageResource(R.drawable.chuqin);

            JbTv.setTextColor(Color.parseColor("#959595"));
            JbIv.setImageResource(R.drawable.jiaban);

            ccTv.setTextColor(Color.parseColor("#009afc"));
            ccIv.setImageResource(R.drawable.chuchai_n);

            qjTv.setTextColor(Color.parseColor("#959595"));
            qjIv.setImageResource(R.drawable.qj);

        } else if (pos == 3) {
            cqTv.setTextColor(Color.parseColor("#959595"));
            cqIv.setImageResource(R.drawable.chuqin);

            JbTv.setTextColor(Color.parseColor("#959595"));
            JbIv.setImageResource(R.drawable.jiaban);

            ccTv.setTextColor(Color.parseColor("#959595"));
            ccIv.setImageResource(R.drawable.chuchai);

            qjTv.setTextColor(Color.parseColor("#009afc"));
            qjIv.setImageResource(R.drawable.qj_n);

        }
    }


    /**
     * Tab taps jump to the page without animation, and the scroll callback that follows refreshes
     * the highlight through changeTab.
     */
    @Override
    public void onClick(View v) {
        if (v == cqView) {
            pager.setCurrentItem(0, false);
        } else if (v == jbView) {
            pager.setCurrentItem(1, false);
        } else if (v == ccView) {
            pager.setCurrentItem(2, false);
        } else if (v == qjView) {
            pager.setCurrentItem(3, false);
        } else if (v == kqdk_tv_unit) {
            // Opens the unit picker over the names and ids collected in onCreateView.
            selectDialog(types, typeIds);
        }
    }


    /**
     * 选择列表
     *
     * @param types
     */
    private void selectDialog(final ArrayList<String> types, final ArrayList<String> typesId) {
        View viewDialog = LayoutInflater.from(getContext()).inflate(R.layout.ugly_dialog_choose, null);
        // A new dialog is built on every tap and kept in unitSelectDialog so the button handlers
        // can dismiss it.
        unitSelectDialog = new Ugly_Select_Dialog(getContext(), 0, 0, viewDialog, R.style.dialog);

        PickerView pv_1 = viewDialog.findViewById(R.id.pickerview);
        Button btn_sure = viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = viewDialog.findViewById(R.id.btn_cancel);
        TextView tv_title = viewDialog.findViewById(R.id.tv_choose_dialog_title);
        tv_title.setText("请选择单位");
        // Clearing the temporary choice means a confirm without any picker selection falls back to
        // the middle entry set below.
        tempSelectedType = "";
        tempSelectedType = "";

        //默认选中中间的位置
        int i = types.size();
        // Middle index by integer division, e.g. 5 units give index 2 and 4 units also give index
        // 2; this pair is what gets confirmed if the picker reports nothing.
        int selectedPosition = i / 2;
        selectedType = types.get(selectedPosition);
        selectedTypeId = typesId.get(selectedPosition);
        pv_1.setData(types, typesId);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text, String num) {
                // The picker reports both the name and its id, which are held here until the sure
                // button is pressed.
                tempSelectedType = text;
                tempSelectedTypeId = num;
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap skips the update and the post but still dismisses the dialog.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Only a picker selection replaces the confirmed pair; an empty temp name
                    // keeps the middle-entry default set when this dialog opened.
                    if (!TextUtils.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    // The id is posted even when it is unchanged, so subscribers get one event per
                    // confirmation.
                    EventBusTypeBean eventBusTypeBean = new EventBusTypeBean(selectedTypeId);
                    EventBus.getDefault().post(eventBusTypeBean);

                    kqdk_tv_unit.setText(selectedType);
                }
                unitSelectDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unitSelectDialog.dismiss();
            }
        });
        unitSelectDialog.show();

    }


}
