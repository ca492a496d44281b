/*
 * Screen for reading and posting comments on one activity, whose id and optional VoteItem come
 * from the launching Intent. Opening the screen or pulling down runs onRefresh, which resets
 * paging to page 1. Pulling up runs onLoadMore. Both go through getCommentList, which fetches ten
 * comments per page and either installs a fresh adapter or appends to the current one. Sending
 * checks the text, posts it through doComment and inserts a masked local copy into the list at
 * once. The pageIndex, refush, loadmore and firstNewAdapter fields are shared between the pull
 * callbacks and the asynchronous response handlers.
 */
package nari.mip.console.testx5;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.app.chailvbaoxiao.dialog.MyDialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.testx5.adapter.CommentAdapter;
import nari.mip.console.testx5.entity.ActivityIdEntity;
import nari.mip.console.testx5.entity.CommentEntity;
import nari.mip.console.testx5.entity.CommentItem;
import nari.mip.console.testx5.entity.DoCommentEntity;
import nari.mip.console.testx5.entity.GetCommentEntity;
import nari.mip.console.testx5.entity.VoteItem;
import nari.mip.console.testx5.entity.VoteResultEntity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 评论
 */
public class CommentActivity extends FragmentActivity implements View.OnClickListener,XListView.IXListViewListener {
	private XListView lv;
	private CommentAdapter adapter;
	private Button sendBtn;
	private EditText contentEt;
	private String activityId;
	private View backView;
	private TextView titleTv;
	private View titleView;	
	/**
	 * Next page to request, counted from 1; onRefresh resets it to 1 and each page the server
	 * returns advances it, so refresh loads page 1 and the next pull-up asks for page 2.
	 */
	private int pageIndex=1;
	/**
	 * Mark which pull gesture is in flight so the response or error handler stops the matching
	 * indicator; refush is checked first, so loadmore is cleared only when no refresh is pending.
	 */
	private boolean refush=false;
	private boolean loadmore=false;
	/**
	 * True until the first response after a refresh, which replaces the adapter instead of
	 * appending to it.
	 */
	private boolean firstNewAdapter=true;
	List<CommentItem> commentList = new ArrayList<CommentItem>();
	/**
	 * Screen Y of the input box when the window last gained focus; dispatchTouchEvent treats a
	 * smaller current Y as the keyboard being open.
	 */
	private int firstY;
	private SimpleDateFormat lastUpdateFormat=new SimpleDateFormat("MM-dd HH:mm");;
	private String TAG="CommentActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Optional; when it carries a banner colour, that colour tints both the status bar and the
		// title bar, otherwise fixed red values are used.
		VoteItem voteItem = (VoteItem)getIntent().getSerializableExtra("voteItem");
		// Status bar colouring needs API 21, so older devices keep their default status bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){ 
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			if(voteItem != null && !TextUtils.isEmpty(voteItem.getBannerClr())){			
				window.setStatusBarColor(Color.parseColor(voteItem.getBannerClr()));
			}else{				
				window.setStatusBarColor(getResources().getColor(R.color.red_navigation));
			}
		}  
		setContentView(R.layout.activity_comment);
		firstY = 0;
		activityId=this.getIntent().getStringExtra("activityId");
		titleTv = (TextView) findViewById(R.id.tv_title);
		backView=(View)findViewById(R.id.lv_Back);
		titleView=(View)findViewById(R.id.rlv_titlebar);
		if(voteItem != null && !TextUtils.isEmpty(voteItem.getBannerClr())){			
			titleView.setBackgroundColor(Color.parseColor(voteItem.getBannerClr()));
		}else{
			titleView.setBackgroundColor(Color.parseColor("#f32b2b"));
		}
		titleTv.setText("评论");
		lv=(XListView)findViewById(R.id.comment_lv);
		sendBtn=(Button)findViewById(R.id.send_btn);
		contentEt=(EditText)findViewById(R.id.content_et);
		sendBtn.setOnClickListener(this);
		backView.setOnClickListener(this);
		//初始化上拉下拉刷新
		lv.setRefreshTime(lastUpdateFormat.format(new Date()));
		lv.setPullLoadEnable(true);
		lv.setXListViewListener(this);
		adapter=new CommentAdapter(this,commentList);
		lv.setAdapter(adapter);
		// Loads the first page at once, through the same path as a pull-down.
		onRefresh();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only a gain of focus records the position, giving dispatchTouchEvent its baseline.
		if (hasFocus){
			int[] location = new int[2];
			contentEt.getLocationOnScreen(location);
			firstY=location[1];
		}
	}

	@Override
	public void onClick(View v) {
		if(v==sendBtn)
		{
			String content=contentEt.getText().toString();
			if(TextUtils.isEmpty(content)) {
				Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			}
			else if(content.length()>100){
				Toast.makeText(this, "评论内容不能超过100字", Toast.LENGTH_SHORT).show();				
			}else {
				DoCommentEntity commentEntity=new DoCommentEntity();
				commentEntity.setActivityId(activityId);
				commentEntity.setUserId(nari.mip.console.main.activity.MainActivity.WorkId);
				commentEntity.setMessageContent(content);
				String params=new Gson().toJson(commentEntity);
				//提交评论
				doComment(params);
				//动态加入评论
				CommentItem commentItem=new CommentItem();
				commentItem.setUserId(nari.mip.console.main.activity.MainActivity.WorkId);
				commentItem.setActivityId(activityId);
				commentItem.setMessageContent(content);
				
				// Masks the name as first character plus stars plus last character, e.g. "ab"
				// becomes "a*", "abc" "a*c" and "abcde" "a**e". Only the shown comment gets it.
				String userName=BaseActivity.userName;
				// Null or empty names are left unchanged, so substring never runs on an empty
				// string.
				if(!TextUtils.isEmpty(userName)){
					String privateName=userName.substring(0,1);
					if(userName.length()==1||userName.length()==2){
						userName=privateName+"*";
					}else if(userName.length()==3){
						userName=privateName+"*"+userName.substring(userName.length()-1);
					}else{
						userName=privateName+"**"+userName.substring(userName.length()-1);
					}
				}
				commentItem.setUserName(userName);
				commentItem.setDeptName(BaseActivity.depName);
				// The local item is shown without waiting for the reply to doComment; a rejected
				// post only raises a toast, and the item stays in the list until the next refresh.
				adapter.addNewComment(commentItem);
				//关闭软键盘
				hideInputKeyboard(contentEt);
				//清空EditText
				contentEt.setText("");
				
				//显示评论成功弹框
				showCommentDialog("感谢您积极参与，评论成功！");
			}
		}else if(v==backView){
			finish();
		}
		
	}

	private void showCommentDialog(String msg) {
		View view = LayoutInflater.from(this).inflate(R.layout.layout_commentsuc, null);
		TextView btnYes = (TextView)view.findViewById(R.id.sub_tv);
		TextView btnSuc = (TextView)view.findViewById(R.id.suc_tv);

		final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
		
		btnSuc.setText(msg);
		
		
		// Not cancelable, so only the sub_tv button closes it; the width, the screen width less
		// 60dp, is applied after show().
		builder.setCancelable(false);
		builder.show();
		WindowManager windowManager =getWindowManager();
		Display display=windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
		lp.width =display.getWidth()-DensityUtil.dip2px(this,60);
		builder.getWindow().setAttributes(lp);
		
		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder.cancel();
			}
		});

	}
	
	@Override
	public void onRefresh() {
		// Only resets state and swaps commentList; the adapter keeps showing the old items until
		// the response installs a new adapter.
		refush=true;
		firstNewAdapter=true;
		pageIndex=1;
		commentList = new ArrayList<CommentItem>();
		getCommentList();
	}

	@Override
	public void onLoadMore() {
		// Requests the current pageIndex, which the previous successful response has already
		// advanced.
		loadmore=true;
		getCommentList();
	}
	
	/**
	 * 获取评论列表
	 */
	private void getCommentList()
	{
		try {
			Gson gson=new Gson();
			GetCommentEntity entity=new GetCommentEntity();
			ActivityIdEntity activityIdEntity=new ActivityIdEntity();
			activityIdEntity.setActivityId(activityId);
			// The filter is itself a JSON string nested inside params, and the whole params JSON
			// is appended to the query string.
			entity.setFilter(gson.toJson(activityIdEntity));
			entity.setPageIndex(pageIndex);
			// Fixed page size of ten items per request.
			entity.setPageSize(10);
			String params=gson.toJson(entity);
	        // The server address comes from the IP and PORT preferences, with built-in defaults;
	        // the TAG lets onDestroy cancel the request.
	        GetRequest request = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.COMMENT_LIST + "?params=" + params)
	                .tag(TAG);
	        request.execute(new StringCallback() {
	            @Override
	            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
	                super.onError(isFromCache, call, response, e);
	                Log.e("评论列表",String.valueOf(e));
	                // Stops whichever indicator is active so the list does not stay in its loading
	                // state after a network error.
	                if(refush)
					{
						lv.stopRefresh();
						refush=false;
					}else if(loadmore)
					{
						lv.stopLoadMore();
						loadmore=false;
					}
	            }

	            @Override
	            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
	                super.onResponse(isFromCache, t, request, response);
	                try {
	                    if (response.isSuccessful()) {
	                    	Gson gson=new Gson();
	                    	CommentEntity commentEntity= gson.fromJson(t, CommentEntity.class);
	                    	// pageIndex advances only when a page was read, so a failed load
	                    	// retries the same page.
	                    	if(commentEntity!=null&&commentEntity.getResultValue()!=null)
	                    		pageIndex++;
	                        if(refush)
	    					{
	    						lv.stopRefresh();
	    						refush=false;
	    					}else if(loadmore)
	    					{
	    						lv.stopLoadMore();
	    						loadmore=false;
	    					}
	                        // After a refresh, the new items get a new adapter; if the body has no
	                        // result, the old adapter is set again unchanged.
	                        if(firstNewAdapter)
	    					{
	                        	firstNewAdapter=false;
	                        	if(commentEntity!=null&&commentEntity.getResultValue()!=null){
			                        	commentList = commentEntity.getResultValue().getItems();
			                        	adapter=new CommentAdapter(CommentActivity.this,commentList);
	                        	}
	                        	lv.setAdapter(adapter);
	    					}else{
	    						// Later pages are appended to the existing adapter.
	    						if(commentEntity!=null&&commentEntity.getResultValue()!=null){
	    	    					List<CommentItem> newList=commentEntity.getResultValue().getItems();
	    	    					adapter.addNewCommentList(newList);
	    						}
    	    					adapter.notifyDataSetChanged();
	    					}
	                    }
	                } catch (Exception e) {
	                    // A null response or a parse failure ends here, and the same indicator
	                    // reset runs so the list is not left loading.
	                    Log.e("COMMENT_LIST",e.toString());
	                    if(refush)
					{
						lv.stopRefresh();
						refush=false;
					}else if(loadmore)
					{
						lv.stopLoadMore();
						loadmore=false;
					}
	                }
	            }
	        });
		} catch (Exception e) {
			// Covers exceptions thrown while building or starting the request.
			Log.e("COMMENT_LIST",e.toString());
		}
	}
	
	/**
	 * 提交评论
	 */
	private void doComment(String params) {
		try {
	        PostRequest request = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.DO_COMMENT)
	                .postJson(params)
	                .tag(TAG);
	        request.execute(new StringCallback() {
	            @Override
	            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
	                super.onError(isFromCache, call, response, e);
	            }

	            @Override
	            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
	                super.onResponse(isFromCache, t, request, response);
	                // Only a successful HTTP reply is parsed; the server's own success flag
	                // decides whether its hint is shown as a toast with duration 1500.
	                if (response.isSuccessful()) {
	                    Gson gson=new Gson();
	                    VoteResultEntity result = gson.fromJson(t, VoteResultEntity.class);
	                    if (!result.getSuccessful()) {
	                        Toast.makeText(CommentActivity.this, result.getResultHint(), 1500).show();
	                    }
	                }
	            }
	        });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加点击软件盘消失功能
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 获取输入框在屏幕上的位置
		int[] location = new int[2];
		contentEt.getLocationOnScreen(location);
		int Y = location[1];
		int X=location[0];
		// The input box covers (X,Y) to (rangeX,rangeY) on screen; touches on or beyond its edges
		// count as outside and close the keyboard.
		int rangeX=X+contentEt.getWidth();
		int rangeY=Y+contentEt.getHeight();
		int posX =(int)ev.getRawX();
		int posY =(int)ev.getRawY();
		//输入框上移说明软键盘已弹出
		if(Y<firstY)
		{
			//触摸点在输入框外时关闭软键盘
			if(posX<=X||posX>=rangeX||posY<=Y||posY>=rangeY)
			{
				hideInputKeyboard(contentEt);
			}
		}
		
		// The touch is always passed on as usual; hiding the keyboard does not consume it.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 关闭软键盘
	 */
	protected void hideInputKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard however it was opened.
		imm.hideSoftInputFromWindow(v.getWindowToken(),
				0);
	}

	/**
	 * 显示软键盘
	 */
	protected void showInputKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, 0);
	}
	
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any list or comment request still pending under TAG.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

	
}
