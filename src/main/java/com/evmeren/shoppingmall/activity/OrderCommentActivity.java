/*
 * Hosts the order comment form: init inflates the layout, takes the OrderCommentFragment declared
 * in it and gives it the order number from the starting intent. Click handling for the back and
 * comment views is set up only in initView, and both just close the screen.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.OrderCommentAdapter;
import com.evmeren.shoppingmall.fragment.OrderCommentFragment;

import nari.com.baselibrary.BaseActivity;

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lv_Back;
    private LinearLayout goodsLv;
    private TextView tv_title;
    private TextView commentTv;
    private OrderCommentAdapter commentAdapter;
    private OrderCommentFragment orderCommentFragment;
    private String orderNo;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ordercomment);
        // The fragment is looked up in the layout set just above, so setContentView must come
        // first; the cast fails if a different fragment type sits at that id.
        orderCommentFragment= (OrderCommentFragment) getSupportFragmentManager().findFragmentById(R.id.ordercomment_fragment);
        orderNo=getIntent().getStringExtra("orderNo");
        // Passed on as-is, so it is null when the intent carries no "orderNo" extra.
        orderCommentFragment.setOrderNo(orderNo);
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        goodsLv = (LinearLayout) findViewById(R.id.goods_lv);
        commentTv=(TextView) findViewById(R.id.comment_tv);
        tv_title.setText("发表评论");

        commentTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == lv_Back) {
            finish();
        }else if (v==commentTv){
            // Tapping the comment text closes the screen just as back does; nothing is sent from
            // this class.
            finish();
        }
    }
}
