/*
 * Shows all comments of one activity. init reads the "activityId" extra and passes it to the
 * comment fragment declared in the layout. A click on the back view closes the page, and a click
 * on the right-hand text calls the fragment's preSendAd.
 */
package com.evmeren.step_counter.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.evmeren.step_counter.R;
import com.evmeren.step_counter.fragment.ActiviryCommentFragment;

import nari.com.baselibrary.BaseActivity;

/**
 * 全部评论
 */
public class ActivityComment_Activity extends BaseActivity implements
		View.OnClickListener {
	private View back;
	private ActiviryCommentFragment activiryCommentFragment;

	private TextView tv_right;

	private String activityId;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.act_comment);
		activityId = getIntent().getStringExtra("activityId");
		back = (View) findViewById(R.id.layBack);
		back.setOnClickListener(this);

		tv_right = (TextView) findViewById(R.id.right_tv);

		tv_right.setOnClickListener(this);

		FragmentManager fm = getSupportFragmentManager();

		// The fragment must be in the layout under R.id.actfragment, or the setActivityId call
		// below throws.
		activiryCommentFragment = (ActiviryCommentFragment) fm
				.findFragmentById(R.id.actfragment);
		activiryCommentFragment.setActivityId(activityId);

	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == tv_right) {
			activiryCommentFragment.preSendAd();
		}
	}

}
