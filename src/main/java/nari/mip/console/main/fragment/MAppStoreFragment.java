package nari.mip.console.main.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evmeren.app.honesty_risk_prevention.activity.Risk_Msg_Activity;
import com.evmeren.logisticstransportation.activity.Trans_Msg_Activity;
import com.evmeren.shoppingmall.activity.Mall_Message_Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.hotelreservation.activity.Hotel_Message_Activity;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.xiaoxi.Msg_ChaiLvXQ_MainActivity;
import nari.mip.console.xiaoxi.Msg_Step_MainActivity;
import nari.mip.console.xiaoxi.Msg_WodeQunzu_MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MAppStoreFragment extends Fragment implements XListView.IXListViewListener{
	
	private String TAG="MAppStoreFragment";
	private View view;
	private XListView list;
	private NewsAdapter adapter;
	private LinearLayout jiazai;
	private ImageView dragImg;	
	
	private AlertDialog mAlertDialog;
	// 消息事项组
	private ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
	
	private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	
	
	public static MAppStoreFragment newInstance() {
		MAppStoreFragment f = new MAppStoreFragment();
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.xiaoxi_main, container, false);
		
		initFloatBut();
		list = (XListView) view.findViewById(R.id.xiaoxi_list);
		list.setPullLoadEnable(false);
		list.setPullRefreshEnable(true);
		list.setXListViewListener(this);
		list.setRefreshTime(lastUpdateFormat.format(new Date()));
		jiazai = (LinearLayout) view.findViewById(R.id.jiazai);
		adapter = new NewsAdapter(news_list);
		list.setAdapter(adapter);
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(position>0){ //跳转到消息模块
					HashMap<String,String>formItemMap=news_list.get(position-1);
					
					Intent bro_intent=new Intent("app_jiaobiao_gzt");//消息广播
					bro_intent.putExtra("type",1);
					MainActivity.msg_unreadCount = MainActivity.msg_unreadCount - Integer.valueOf(formItemMap.get("unreadCount"));
					bro_intent.putExtra("msg_unreadCount",MainActivity.msg_unreadCount);
					getActivity().sendBroadcast(bro_intent);		
							
					String targetType = formItemMap.get("targetType");
					news_list.get(position-1).put("unreadCount", "0");
					
					Intent intent = null;
					if(targetType.equals("5")){//运动计步
						intent = new Intent(getActivity(), Msg_Step_MainActivity.class);
					}else if(targetType.equals("8")){//商城
						intent = new Intent(getActivity(), Mall_Message_Activity.class);
					}else if(targetType.equals("10")){//酒店预订
						intent = new Intent(getActivity(), Hotel_Message_Activity.class);
					}else if(targetType.equals("11")){//物流运输
						intent = new Intent(getActivity(), Trans_Msg_Activity.class);
					}else if(targetType.equals("12")){//廉洁风险
						intent = new Intent(getActivity(), Risk_Msg_Activity.class);
					}else{
						intent = new Intent(getActivity(), Msg_ChaiLvXQ_MainActivity.class);
					}
					
					String lastMessageTime=formItemMap.get("lastMessageTime");
					intent.putExtra("lastMessageTime",lastMessageTime);
					intent.putExtra("targetType", targetType);				
					getActivity().startActivity(intent);
					
				}
			}
		});
		
		
		/**长按消息list 进行标记已读和 删除处理*/
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				//弹出alter 对话框
				try{
					int count=Integer.parseInt(news_list.get(position - 1).get("unreadCount").toString());
					if(position>0){
						showAlert(position,count) ;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				return true;
			}	
		});
		
		//列表背景色
		if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getBackgroundColor())){
			list.setBackgroundColor(Color.parseColor(MainActivity.appTheme.getResultValue().getBackgroundColor()));
		}
		
		if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getMsgImageUrl())){
			Glide.with(getActivity())
					.load(MainActivity.appTheme.getResultValue().getMsgImageUrl())
					.error(R.drawable.xx_xjqz)
					.into(dragImg);
		}
		initMsgData();		
		
		return view;
	}
	
	//刷新消息列表
	@Override
	public void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 点击悬浮按钮
	 */	
	private void initFloatBut(){
		dragImg = (ImageView)view.findViewById(R.id.dragImg);
		dragImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//我的群组
				Intent intent=new Intent(getActivity(),Msg_WodeQunzu_MainActivity.class);
				getActivity().startActivity(intent);
			}        	
        });	
	}
	
	/**
	 * 获取消息列表
	 */	
	public void initMsgData(){ 
		jiazai.setVisibility(View.GONE);
		list.stopRefresh();
		try{			
			JSONObject params = new JSONObject();
			params.put("userId", MainActivity.WorkId); 
			JSONObject jsonObj=new JSONObject();
			jsonObj.put("params", params);
			
			PostRequest postRequest=OkHttpUtils.post(
					PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
					PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_Msg_getMsgList).postJson(JsonUtils.jsonObjToString(jsonObj)).tag(TAG);
			
			postRequest.execute(new StringCallback() {
				@Override
				public void onError(boolean isFromCache, Call call,@Nullable Response response, @Nullable Exception e) {
					super.onError(isFromCache, call, response, e);
					Log.e(HttpAPI.APP_Msg_getMsgList+ e);
					Toast.makeText(BaseApplication.getInstance(),"消息获取数据失败", Toast.LENGTH_LONG).show();
				}
				
				@Override
				public void onResponse(boolean isFromCache, String t, Request request,
						@Nullable Response response) {
					super.onResponse(isFromCache, t, request, response);
					try {
						JSONObject data = JSONObject.parseObject(t);
						if(data.getBooleanValue("successful")){	
							news_list.clear();
							
							JSONArray items = data.getJSONObject("resultValue").getJSONArray("targetList");
							MainActivity.msg_unreadCount=0;
							if(items.size() > 0){
								((LinearLayout) view.findViewById(R.id.xiaoxi_lv_tixing)).setVisibility(View.GONE);
								for(int i=0;i<items.size();i++){
									JSONObject itemobj = (JSONObject) items.get(i);
									
									HashMap<String,String>  formsItem =new HashMap<String, String>();
									formsItem.put("targetType", itemobj.getString("targetType"));//消息类型
									formsItem.put("lastMessageTime",itemobj.getString("lastMessageTime"));
									formsItem.put("unreadCount", String.valueOf(itemobj.getIntValue("unreadCount")));
									MainActivity.msg_unreadCount+=itemobj.getIntValue("unreadCount");
									String lastMessageDesc=itemobj.getString("lastMessageDesc");
									
									if(lastMessageDesc.contains("<p>")){
										Document doc=Jsoup.parse(lastMessageDesc);

										lastMessageDesc=doc.body().text();
									}
									lastMessageDesc=lastMessageDesc.replaceAll(" ","");
									
									formsItem.put("lastMessageDesc", lastMessageDesc);//消息内容
									news_list.add(formsItem);														
								}					
							}else{
								((LinearLayout) view.findViewById(R.id.xiaoxi_lv_tixing)).setVisibility(View.VISIBLE);
							}
							Intent bro_intent=new Intent("app_jiaobiao_gzt");//消息广播
							bro_intent.putExtra("type",1);
							bro_intent.putExtra("msg_unreadCount",MainActivity.msg_unreadCount);
							getActivity().sendBroadcast(bro_intent);
							
							adapter.notifyDataSetChanged();//通知
						}else{
							Toast.makeText(BaseApplication.getInstance(),data.getString("resultHint"), Toast.LENGTH_LONG).show();
						}					
					}catch (Exception e) {
						Log.e(HttpAPI.APP_Msg_getMsgList + e.toString());						
					 }
				}
			});
			
		} catch (Exception e1) {
				android.util.Log.e("TAG", e1.toString());
		}
	}
	
	
	/*
	 * 弹出选择框
	 */
	private void showAlert(final int position,int unReadCount) {
		
		final LayoutInflater inflater  = LayoutInflater.from(getActivity());
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		View view = inflater .inflate(R.layout.alert, null);
		builder.setView(view);
		
		Button btn = (Button) view.findViewById(R.id.photo);
		btn.setText("标记为已读");
		view.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //消息标记为已读
				HashMap<String,String>formItemMap=news_list.get(position-1);
				
				Intent bro_intent=new Intent("app_jiaobiao_gzt");//消息广播
				bro_intent.putExtra("type",1);
				MainActivity.msg_unreadCount = MainActivity.msg_unreadCount -Integer.valueOf(formItemMap.get("unreadCount"));
				bro_intent.putExtra("msg_unreadCount",MainActivity.msg_unreadCount);
				getActivity().sendBroadcast(bro_intent);		
						
				String targetType = formItemMap.get("targetType");
				news_list.get(position-1).put("unreadCount", "0");				
				adapter.notifyDataSetChanged();				
				String lastMessageTime=formItemMap.get("lastMessageTime");				
				biaoJiYiDu(targetType,lastMessageTime);	
						
				mAlertDialog.dismiss();
			}
		});
		
		btn = (Button) view.findViewById(R.id.album);
		btn.setText("删除");
		view.findViewById(R.id.album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String targetType = news_list.get(position - 1).get("targetType");
				shanChuXiaoXi(targetType);
				
				
				mAlertDialog.dismiss();
			}
		});
	
		mAlertDialog= builder.create() ;
		mAlertDialog.show() ;
		//点击alert 的灰色区域关闭
		mAlertDialog.setCanceledOnTouchOutside(true) ;
		       
	}
	
	
	private void biaoJiYiDu(String targetType,String lastMessageTime){
		org.json.JSONObject params = new org.json.JSONObject();
		try {
			params.put("userId", MainActivity.WorkId);
			params.put("targetType",targetType); 
			
			Double lastMessageTimeValue=0.0;
			if(lastMessageTime!=null&&!lastMessageTime.isEmpty()){
				lastMessageTimeValue=Double.parseDouble(lastMessageTime);
			}
			params.put("lastMessageTime", lastMessageTimeValue);
			
		} catch (Exception e1) {
			Log.e("JSONObject", e1.toString());
		}
		
		PostRequest postRequest=OkHttpUtils.post(
				PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
				PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_Msg_readMsg).postJson(params.toString()).tag(TAG);
		
		postRequest.execute(new StringCallback() {
			@Override
			public void onError(boolean isFromCache, Call call,@Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				//标记已读失败
				Log.e("标记已读", String.valueOf(e));
			}
			
			@Override
			public void onResponse(boolean isFromCache, String t, Request request,
					@Nullable Response response) {
				super.onResponse(isFromCache, t, request, response);
				Log.e("标记已读", t);
			}
		});
	}
	
	
	/*
	 * 删除消息
	 */
	private void shanChuXiaoXi(String targetType){
		org.json.JSONObject params = new org.json.JSONObject();
		try {
			params.put("userId", MainActivity.WorkId);
			params.put("newsType",targetType);
		} catch (Exception e1) {
			Log.i("JSONObject", e1.toString());
		}
		
		OkHttpUtils.post(
					PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+ 
					PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.deleteNews).postJson(params.toString()).tag(TAG).execute(new StringCallback() {
						@Override
						public void onError(boolean isFromCache, Call call,@Nullable Response response, @Nullable Exception e) {
							super.onError(isFromCache, call, response, e);
							//消息删除失败
							Log.e("消息删除", String.valueOf(e));
						}
						
						@Override
						public void onResponse(boolean isFromCache, String t, Request request,
								@Nullable Response response) {
							super.onResponse(isFromCache, t, request, response);
							onRefresh();
							Log.i("消息删除", t);
						}
			});
	}
	
	//刷新数据
	@Override
	public void onRefresh() {
		initMsgData();
	}
	
	//加载更多
	@Override
	public void onLoadMore() {
		initMsgData();
	}
	
	
	//消息列表中不同类型消息的时间的转换   08-18(时间格式)
	public String refFormatNowDate(String SystemcurrentTimeMillis){
		Date nowTime = new Date(Long.parseLong(SystemcurrentTimeMillis));
		SimpleDateFormat sdFormatter = new SimpleDateFormat("MM-dd");		
		String retStrFormatNowDate = sdFormatter.format(nowTime);
		return retStrFormatNowDate;
	}
	
	private class NewsAdapter extends BaseAdapter{
		ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String,String>>();
		public NewsAdapter(ArrayList<HashMap<String, String>> news_list) {
			this.news_list = news_list;
		}
		@Override
		public int getCount() {
			return news_list.size();
		}
		
		@Override
	   	public Object getItem(int position) {
			return news_list.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
	    public View getView(final int position, View contentView, ViewGroup viewGroup) {
			ViewHolder viewHolder;
			if(contentView == null){
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.xiaoxi_main_list_item, null);
				viewHolder.xiaoxi_image = (ImageView) contentView.findViewById(R.id.xiaoxi_image);
				viewHolder.xiaoxi_tv_title = (TextView) contentView.findViewById(R.id.xiaoxi_tv_title);
				viewHolder.xiaoxi_tv_date = (TextView) contentView.findViewById(R.id.xiaoxi_tv_date);
				
				viewHolder.xiaoxi_tv_jianyao = (TextView)contentView.findViewById(R.id.xiaoxi_tv_jianyao);
				viewHolder.xiaoxi_txt_mark = (TextView) contentView.findViewById(R.id.xiaoxi_txt_mark);
				viewHolder.contentView=contentView.findViewById(R.id.content_layout);
				viewHolder.lineIv=(ImageView) contentView.findViewById(R.id.line_iv);
				contentView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) contentView.getTag();
			}
			//列表项主题色
			if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getItemColor())){
				viewHolder.contentView.setBackgroundColor(Color.parseColor(MainActivity.appTheme.getResultValue().getItemColor()));
			}
			if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getLineColor())){
				viewHolder.lineIv.setBackgroundColor(Color.parseColor(MainActivity.appTheme.getResultValue().getLineColor()));
			}
			//按消息类型设置图标和标题
			HashMap<String, String> news_title = news_list.get(position);
			if(news_title.get("targetType").equals("3")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_nrsjb);
				viewHolder.xiaoxi_tv_title.setText("企业手机报");
			}else if(news_title.get("targetType").equals("4")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_clbx);
				viewHolder.xiaoxi_tv_title.setText("员工报销");
			}else if(news_title.get("targetType").equals("5")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_ydjb);
				viewHolder.xiaoxi_tv_title.setText("运动计步");
			}else if(news_title.get("targetType").equals("6")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_wxgl);
				viewHolder.xiaoxi_tv_title.setText("维修管理");
			}else if(news_title.get("targetType").equals("7")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_fkyx);
				viewHolder.xiaoxi_tv_title.setText("访客预约");
			}else if(news_title.get("targetType").equals("8")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_hnsc);
				viewHolder.xiaoxi_tv_title.setText("员工商城");
			}else if(news_title.get("targetType").equals("9")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_yjfk);
				viewHolder.xiaoxi_tv_title.setText("意见反馈回复");
			}else if(news_title.get("targetType").equals("10")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_jdyd);
				viewHolder.xiaoxi_tv_title.setText("酒店预订");
			}else if(news_title.get("targetType").equals("11")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_wlys);
				viewHolder.xiaoxi_tv_title.setText("物流运输");
			}else if(news_title.get("targetType").equals("12")){
				viewHolder.xiaoxi_image.setImageResource(R.drawable.xx_ljfxfk);
				viewHolder.xiaoxi_tv_title.setText("廉洁风险");
			}
			viewHolder.xiaoxi_tv_date.setText(refFormatNowDate(news_title.get("lastMessageTime")));
			viewHolder.xiaoxi_tv_jianyao.setText(news_title.get("lastMessageDesc"));

			int unreadCount=Integer.valueOf(news_title.get("unreadCount"));
			//角标背景色
			if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getCornerBgColor())){
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getCornerBgColor()));
				gradientDrawable.setCornerRadius(45);
				viewHolder.xiaoxi_txt_mark.setBackground(gradientDrawable);
			}
			if(!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getCornerTextColor())){
				viewHolder.xiaoxi_txt_mark.setTextColor(Color.parseColor(MainActivity.appTheme.getResultValue().getCornerTextColor()));
			}
			if(unreadCount!=0&&unreadCount>0){
				viewHolder.xiaoxi_txt_mark.setVisibility(View.VISIBLE);
				
				if(unreadCount>99){
					viewHolder.xiaoxi_txt_mark.setText("99+");
				}else{
					viewHolder.xiaoxi_txt_mark.setText(""+unreadCount);
				}				
			}else{
				viewHolder.xiaoxi_txt_mark.setVisibility(View.GONE);
			}
			return contentView;
		}
	
		class ViewHolder{
			ImageView xiaoxi_image;
			TextView xiaoxi_tv_title,xiaoxi_tv_date,xiaoxi_txt_mark,xiaoxi_tv_jianyao;
			View contentView;
			ImageView lineIv;
		}
		
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//所有OkHttp请求在onDestroy中cancel
		OkHttpUtils.getInstance().cancelTag(TAG);
	}
	
	
	//这里开始只是图标处理
	class IconListener implements RequestListener<String, GlideDrawable> {
		private ImageView iv;
		private int defautRes;
		public IconListener(ImageView iv,int defautRes) {
			this.iv = iv;
			this.defautRes = defautRes;
		}
		
		@Override
		public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
			iv.setImageDrawable(getResources().getDrawable(defautRes));
			return false;
		}

		@Override
		public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
			Drawable bg = iv.getBackground();
			iv.setImageDrawable(bg);
			return false;
		}
	}
	
}
