/*
 * Hosts the purchasing screens by swapping one of four list fragments into a single frame: bill
 * approval, pending, processing and history, kept in fragList in that order so popup positions and
 * list indices match. On start it requests the user's pending list and opens the approval list if
 * items came back, otherwise the processing list. Later switches come from the title popup grid,
 * an EventSubSuc event or an OK activity result. Grid and event switches run a two-part 3D flip:
 * applyRotation turns the frame edge-on, DisplayNextView hands off when that ends, and SwapViews
 * replaces the fragment and turns it back. presentPostion decides the flip direction.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.EventSubSuc;
import nari.app.purchasing_management.fragment.ApproveFragment;
import nari.app.purchasing_management.fragment.HistoryFragment;
import nari.app.purchasing_management.fragment.ProcessingFragment;
import nari.app.purchasing_management.fragment.WaittingFragment;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.app.chailvbaoxiao.util.Util_Rotate3DAnimation;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 采购管理
 */
public class PurchasingManagement_MainActivity extends BaseActivity {
    private FrameLayout framelayout;
    private RelativeLayout rlv_popwindow, rlv_relation_approve_bills;
    private TextView tv_title;
    private LinearLayout layBack;
    private PopupWindow popuWindow;
    private GridView gridView;
    private View view;
    /**
     * Indexed 0 to 3 as approval, pending, processing, history; the popup rows and
     * ReplaceFragmentMethod depend on this order.
     */
    List<Fragment> fragList;
    /**
     * Scratch map for building popup rows; a fresh map is made for each row so the list holds four
     * distinct entries.
     */
    private HashMap<String, Object> map = null;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pm_main);
        fragList = new ArrayList<Fragment>();
        ApproveFragment frag1 = ApproveFragment.newInstance();
        WaittingFragment frag2 = WaittingFragment.newInstance();
        ProcessingFragment frag3 = ProcessingFragment.newInstance();
        HistoryFragment frag4 = HistoryFragment.newInstance();
        fragList.add(frag1);
        fragList.add(frag2);
        fragList.add(frag3);
        fragList.add(frag4);

        findViews();
        // The request is asynchronous and its callback picks the first fragment, so this class
        // adds nothing to the frame until a response arrives.
        getData(true);
        // Paired with unregister in onDestroy; without it onEventMainThread never receives
        // EventSubSuc.
        EventBus.getDefault().register(this);
    }

    private void findViews() {
        framelayout = (FrameLayout) findViewById(R.id.fragment_content);
        rlv_popwindow = (RelativeLayout) findViewById(R.id.rlv_popwindow);
        rlv_relation_approve_bills = (RelativeLayout) findViewById(R.id.rlv_xinjian);
        tv_title = (TextView) findViewById(R.id.tv_title);
        layBack = (LinearLayout) findViewById(R.id.back_iv);
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        NoDoubleClickUtils.initLastClickTime();
        rlv_popwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopupWindow(v);
            }
        });


        rlv_relation_approve_bills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchasingManagement_MainActivity.this, RelationApproveBillsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new popup and grid on every tap. Passing true makes the popup focusable so it takes
     * touches, and outside touches dismiss it.
     */
    private void initPopupWindow(View v) {
        view = this.getLayoutInflater().inflate(R.layout.cggl_popuwindow, null);
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setAnimationStyle(R.style.popwin_anim_style);
        gridView = (GridView) view.findViewById(R.id.gridView);
        // 0x000000 has zero alpha, so this background is fully transparent; the popup gets a
        // background drawable without showing any colour.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popuWindow.setBackgroundDrawable(cd);
        popuWindow.showAtLocation((View) v.getParent(), Gravity.TOP, 0, 0);
        // Rows must keep the fragList order, because the clicked position is used directly as the
        // fragment index.
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_djsp);
        map.put("itemsTitle", "单据审批");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_dcl);
        map.put("itemsTitle", "待处理");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_clz);
        map.put("itemsTitle", "处理中");
        listItem.add(map);
        map = new HashMap<String, Object>();
        map.put("itemsIcon", R.drawable.ic_clbx_lsdj);
        map.put("itemsTitle", "历史单据");
        listItem.add(map);
        SimpleAdapter sa = new SimpleAdapter(this, listItem, R.layout.cggl_popuwindow_item,
                new String[]{"itemsIcon", "itemsTitle"},
                new int[]{R.id.itemImage, R.id.itemText});
        gridView.setAdapter(sa);
        gridView.setOnItemClickListener(new ItemClickListener());

    }

    /**
     * Index of the fragment last reached by a flip; starts at 0 and is not changed by
     * ReplaceFragmentMethod.
     */
    private int presentPostion = 0;

    /**
     * Moving to a higher index flips forward with the first half ending at 90; the same or a lower
     * index flips backward ending at -90. Example: from 0, choosing 2 gives forward true and end
     * 90, then SwapViews turns from -90 to 0; choosing 0 again gives forward false and end -90,
     * then a turn from 90 to 0.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long rowid) {
            popuWindow.dismiss();
            switch (position) {
                case 0:
                    tv_title.setText("单据审批");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position <= presentPostion ? -90 : 90);
                    presentPostion = position;
                    break;
                case 1:
                    tv_title.setText("待处理");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position <= presentPostion ? -90 : 90);
                    presentPostion = position;
                    break;
                case 2:
                    tv_title.setText("处理中");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position <= presentPostion ? -90 : 90);
                    presentPostion = position;
                    break;
                case 3:
                    tv_title.setText("历史单据");
                    applyRotation(position > presentPostion, fragList.get(position), 0, position <= presentPostion ? -90 : 90);
                    presentPostion = position;
                    break;
                default:
                    tv_title.setText("未知界面");
                    break;
            }

        }
    }

    /**
     * Same flip as choosing row 2: the first half ends at 90 when coming from 0 or 1, and at -90
     * when already at 2 or coming from 3.
     */
    private void goProcessingList() {
        tv_title.setText("处理中");
        applyRotation(2 > presentPostion, fragList.get(2), 0, 2 > presentPostion ? 90 : -90);
        presentPostion = 2;
    }

    /**
     * 接收eventbus
     *
     * @param event
     */
    public void onEventMainThread(EventSubSuc event) {
        // greenrobot EventBus calls methods named onEventMainThread on the main thread, so the
        // view changes here run on the UI thread.
        goProcessingList();
    }

    /**
     * Plain replacement with no animation and no presentPostion update. commitAllowingStateLoss
     * lets the commit proceed even after state has been saved, as a late network or delayed
     * callback may find it; any exception is ignored.
     */
    private void ReplaceFragmentMethod(int count) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_content, fragList.get(count));
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param zheng    direction of the rotation
     * @param fragment the fragment to show after the rotation
     * @param start    the start angle at which the rotation must begin
     * @param end      the end angle of the rotation
     */
    public void applyRotation(boolean zheng, Fragment fragment, float start, float end) {
        // Find the center of the container
        final float centerX = framelayout.getWidth() / 2.0f;
        final float centerY = framelayout.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Util_Rotate3DAnimation rotation =
                new Util_Rotate3DAnimation(start, end, centerX, centerY, 310.0f, true);
        // Each half lasts 250 ms, so a full flip takes about 500 ms; fillAfter holds the frame
        // edge-on until SwapViews starts the second half.
        rotation.setDuration(250);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(zheng, fragment));

        framelayout.startAnimation(rotation);
    }

    private final class DisplayNextView implements Animation.AnimationListener {
        private final boolean mForward;
        private final Fragment mfragment;

        private DisplayNextView(boolean forward, Fragment fragment) {
            mForward = forward;
            mfragment = fragment;

        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posting runs the fragment swap and second animation in a later pass of the UI thread
            // rather than inside this end callback.
            framelayout.post(new SwapViews(mForward, mfragment));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Second half: replaces the fragment, then rotates from the opposite side back to 0. Forward
     * (mForward true) starts at -90, mirroring the first half's +90 end; backward starts at 90.
     */
    private final class SwapViews implements Runnable {
        private final boolean mForward;
        private final Fragment mfragment;

        public SwapViews(boolean forward, Fragment fragment) {
            mForward = forward;
            mfragment = fragment;
        }

        /**
         * The centre is read again at swap time. commit only schedules the replace, and the second
         * half then runs 250 ms on a decelerating curve, slowing as it settles at 0.
         */
        public void run() {
            final float centerX = framelayout.getWidth() / 2.0f;
            final float centerY = framelayout.getHeight() / 2.0f;
            Util_Rotate3DAnimation rotation;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_content, mfragment);
            if (mForward) {
                rotation = new Util_Rotate3DAnimation(-90, 0, centerX, centerY, 310.0f, false);
            } else {
                rotation = new Util_Rotate3DAnimation(90, 0, centerX, centerY, 310.0f, false);
            }
            transaction.commit();
            rotation.setDuration(250);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new DecelerateInterpolator());
            framelayout.startAnimation(rotation);

        }
    }


    /**
     * Fetches page 1 of the user's pending bills, 20 per page, only to choose the starting
     * fragment. A successful reply with no items opens processing (index 2); any other successful
     * reply opens approval (index 0). A failed result toasts resultHint, a parse or null failure
     * toasts the exception text, and a request error only closes the progress dialog.
     */
    private void getData(boolean isShowProgress) {
        //显示进度条
        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(this);
        }
        JSONObject param = new JSONObject();
        param.put("userId", WorkID);
        param.put("pageIndex ", 1);
        param.put("pageSize ", 20);
        RequestUtil.getPendingList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                try {
                    Gson gson = new Gson();
                    BillListBean bean = gson.fromJson(t, BillListBean.class);
                    if (bean.isSuccessful()) {
                        if (bean.getResultValue().getItems().size() == 0) {
                            tv_title.setText("处理中");
                            ReplaceFragmentMethod(2);
                        } else {

                            tv_title.setText("单据审批");
                            ReplaceFragmentMethod(0);
                        }


                    } else {
                        Toast.makeText(PurchasingManagement_MainActivity.this, "" + bean.getResultHint(), 1500).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(PurchasingManagement_MainActivity.this, "" + e.toString(), 1500).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code with RESULT_OK shows the processing list after 1000 ms by plain
        // replacement, so presentPostion keeps its old value.
        if (resultCode == RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    tv_title.setText("处理中");
                    ReplaceFragmentMethod(2);
                }
            }, 1000);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
