/*
 * Lets the user review and trim a list of chosen contacts, then hands the list back to the caller.
 * init reads the list from the Serializable extra "listPersion". findViews wires a horizontal
 * RecyclerView through HorizontalScrollAdapter, where tapping a person removes them. Tapping the
 * search bar slides the layout up, then opens Msg_ContectSerchActivity with the current list, and
 * the list returned from it replaces horListP. The confirm button and the back press both finish
 * with result code 1 and the current list under "listPersion".
 */
package nari.mip.console.xiaoxi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

public class Msg_ContectActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The list shown and returned; it is replaced by the Intent extra in init and by the search
     * screen's result.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> horListP = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private HorizontalScrollAdapter mAdapter;
    public RelativeLayout lay_search;
    private LinearLayout lay_root;
    public TextView tv_title, tv_right;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.xiaoxi_contect_main);
        findViews();
        // size() is called on this value directly, so the extra must be present.
        horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) getIntent().getSerializableExtra("listPersion");
        // INVISIBLE hides the strip but keeps its layout space.
        if (horListP.size() <= 0) { //如果没有联系人则隐藏recyclerview
            mRecyclerView.setVisibility(View.INVISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mAdapter.setPersionList(horListP);
        mAdapter.notifyDataSetChanged();
    }

    private void findViews() {
        lay_search = (RelativeLayout) findViewById(R.id.lay_search);
        lay_root = (LinearLayout) findViewById(R.id.lay_root);
        //返回键
        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setText("选择联系人");

        tv_right= (TextView) findViewById(R.id.tv_right);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("listPersion", (Serializable) horListP);
                setResult(1, data);
                finish();
            }
        });

        lay_search.setOnClickListener(this);
        mRecyclerView=(RecyclerView)findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets an empty department list, so only people appear in the strip.
        List<ContactTreeBean.ResultValueBean.DepListBean> horListD= new ArrayList<>();
        mAdapter=new HorizontalScrollAdapter(this,horListP, horListD);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new HorizontalScrollAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped person is removed from horListP itself, so that change is what
                // confirm or back returns.
                horListP.remove(position);
                mAdapter.setPersionList(horListP);
                mAdapter.notifyDataSetChanged();
                if (horListP.size() <= 0) {
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Set to 100 by ToAnotherSeach; onActivityResult reuses it to slide the layout from -100 back
     * to 0.
     */
    int searchSlideOffset;

    public boolean ToAnotherSeach() {
        searchSlideOffset = 100;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -searchSlideOffset);
        animation.setDuration(200);// 设置动画持续时间
        // setFillAfter keeps the layout shifted up after the 200 ms slide, until onActivityResult
        // animates it back.
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The search screen opens only after the slide ends; request code 1000 is the one
                // onActivityResult handles.
                Intent intent = new Intent(Msg_ContectActivity.this, Msg_ContectSerchActivity.class);
                intent.putExtra("listPersion", (Serializable) horListP);
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.into_activity,R.anim.out_activity);
            }
        });

        lay_root.startAnimation(animation);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1000 is handled. data and its listPersion extra are read without a null
        // check, and the slide back takes 520 ms.
        if (requestCode == 1000) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, -searchSlideOffset, 0);
            animation.setDuration(520);// 设置动画持续时间
            animation.setFillAfter(true);
            lay_root.startAnimation(animation);

            horListP = (List<ContactTreeBean.ResultValueBean.PersonListBean>) data.getSerializableExtra("listPersion");
            mAdapter.setPersionList(horListP);
            mAdapter.notifyDataSetChanged();
            if (horListP.size() <= 0) {
                mRecyclerView.setVisibility(View.INVISIBLE);
            }else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lay_search:
                ToAnotherSeach();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the same result code and list as the confirm button, so leaving this way
        // keeps any removals.
        Intent data = new Intent();
        data.putExtra("listPersion", (Serializable) horListP);
        setResult(1, data);
        finish();
    }
}
