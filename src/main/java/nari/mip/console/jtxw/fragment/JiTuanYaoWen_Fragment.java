/*
 * Shows a news feed as a pull-to-refresh list whose first row is an auto-advancing image carousel
 * of headline stories. A refresh first posts a request for the carousel items, and only when that
 * reply parses does it fetch page one of the regular news. Load-more fetches the next page, seven
 * items at a time, into the same list. Both replies are parsed from a resultValue.items JSON array
 * into string maps that the fragment and the list adapter share. A background timer advances the
 * carousel every four seconds by posting to a main-thread handler, and page swipes keep the
 * timer's position and the three indicator dots in step.
 */
package nari.mip.console.jtxw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.jtxw.activity.XinWenXiangQing_MainActivity;
import nari.mip.console.main.activity.MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 集团要闻
 */
public class JiTuanYaoWen_Fragment extends Fragment implements XListView.IXListViewListener{
	private XListView xw_list;
	/**
	 * Formats the pull-to-refresh time label as month-day hour:minute.
	 */
	private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Holds the regular news rows. The adapter keeps a reference to this same list, so load-more
	 * appends into it and only needs notifyDataSetChanged. A refresh replaces it with a new list,
	 * which is why a new adapter is built then.
	 */
	private ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
	/**
	 * Carousel items with newsid, newstitle and picurl, rebuilt on each successful marquee reply.
	 */
	ArrayList<HashMap<String, String>> news_list_top;
	NewsAdapter adapter;
	/**
	 * Next page to request. It is reset to 1 on refresh and incremented after each news reply, so
	 * the refresh asks for page 1, the first load-more for page 2, and so on.
	 */
	private int pageIndex = 1;
	/**
	 * refush and loadmore record which list indicator is active, so each reply stops the matching
	 * one. refush takes precedence when both are set.
	 */
	private boolean refush = false;
	private boolean loadmore = false;
	/**
	 * When true, the next news reply creates a fresh adapter and click listener instead of
	 * notifying the old one.
	 */
	private boolean firstNewAdapter = true;

	/**
	 * There are always three dots, whatever the number of carousel items that arrive.
	 */
	private ImageView [] indicator_imgs = new ImageView[3];
	private int [] imageIds;
	/**
	 * Carousel page views, rebuilt whenever the top row is bound. The timer thread also reads this
	 * list to wrap the page index.
	 */
	private List<View> list;

	// viewpager自动轮播
	private int currentItem;
	/**
	 * Created in each onCreateView and shut down in onDestroyView.
	 */
	private ScheduledExecutorService scheduledExecutorService;

	/**
	 * Also used as the request tag, so onDestroy can cancel both kinds of request.
	 */
	private String TAG = "JiTuanYaoWen_Fragment";
	/** 列表项视图类型 */
	final int type_top = 1;
	/**
	 * These ids double as the adapter's view types, so they must stay between 0 and
	 * getViewTypeCount() - 1.
	 */
	final int type_list = 0;

	public static JiTuanYaoWen_Fragment newInstance() {
		JiTuanYaoWen_Fragment fragment = new JiTuanYaoWen_Fragment();
		return fragment;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.jtxw_jituanyaowen_frag, container, false);
		xw_list = (XListView) v.findViewById(R.id.xw_list);
		xw_list.setRefreshTime(lastUpdateFormat.format(new Date()));
		xw_list.setPullLoadEnable(true);
		xw_list.setXListViewListener(this);

		// Starts the first load immediately: the marquee request, then news page one.
		onRefresh();

		// The first tick comes 4 seconds after creation, and each later tick comes 4 seconds after
		// the previous run ends.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 4,
				4, TimeUnit.SECONDS);

		return v;
	}

	/**
	 * Last carousel holder created or recycled in getView. The handler and initIndicator act on
	 * it.
	 */
	NewsAdapter.ViewHoldertop viewHoldertop = null;
	/**
	 * Created on the thread that constructs the fragment, normally the main thread, so page
	 * changes requested by the timer thread run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewHoldertop.xinwen_pager.setCurrentItem(currentItem);
		}
	};

	/**
	 * Adds three 10x10 dots to the carousel's indicator container and marks the first as focused.
	 * It is called only when a new carousel row is inflated, because each call appends another set
	 * of dots.
	 */
	private void initIndicator(){
		for (int i = 0; i < 3; i++) {
			ImageView imgView = new ImageView(getActivity());
			LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
			params_linear.setMargins(7, 10, 7, 10);
			imgView.setLayoutParams(params_linear);
			indicator_imgs[i] = imgView;
			if (i == 0) {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator_focused);
			} else {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator);
			}
			((ViewGroup)viewHoldertop.v_indicator).addView(indicator_imgs[i]);
		}
	}

	/**
	 * 换行滚动头条  新闻
	 */
	private void marquee(){
		Log.i("testhttps", "step1 : " + System.currentTimeMillis());
		JSONObject params = new JSONObject();
		String vpn;
		// The flag goes into both the JSON body and the query string. It is 2 when the is_vpn
		// preference is off, which is the default, and 1 when it is on.
		if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
			vpn = "2";
			params.put("vpn", "2");
		} else {
			vpn = "1";
			params.put("vpn", "1");
		}
		// The base address comes from the IP and PORT preferences. The IP default ends with a
		// colon, so plain concatenation yields host:port.
		OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_NEWS_MARQUEE + "?vpn=" + vpn)
				.postJson(params.toString())
				.tag(TAG)
				.execute(new MarqueeCallBack());

	}

	/**
	 * 下拉以后的列表新闻
	 */
	private void appNews(){
		JSONObject params = new JSONObject();
		JSONObject filter = new JSONObject();
		// The filter is nested inside params as a JSON string, not as an object.
		filter.put("newstype", "0");
		params.put("filter", filter.toString());
		params.put("pageIndex",pageIndex);
		params.put("pageSize", 7);

		String vpn;
		if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
			vpn = "2";
		} else {
			vpn = "1";
		}

		JSONObject po = new JSONObject();
		po.put("params",params);
		// The params JSON travels as a query parameter of a GET, alongside the vpn flag.
		GetRequest getRequest = OkHttpUtils.get(
				PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
						PreferenceUtil.getSharedPreference("PORT", "8081") +
						HttpAPI.APP_NEWS_appnews + "?params=" + params.toString() + "&vpn=" + vpn)
				.tag(TAG);
		getRequest.execute(new AppNewsCallBack());
	}

	@Override
	public void onRefresh() {
		// Resetting these makes the reply chain start at page one and build a new adapter.
		firstNewAdapter = true;
		refush = true;
		pageIndex = 1;
		marquee();
	}

	@Override
	public void onLoadMore() {
		// Leaves the carousel alone and requests only the next news page, using the current
		// pageIndex.
		loadmore = true;
		appNews();
	}

	/**
	 * Runs on the executor thread. It only computes the next index and leaves the ViewPager change
	 * to the handler on the main thread. With 5 pages, index 4 wraps to (4 + 1) % 5 = 0.
	 */
	private class ViewPagerTask implements Runnable{
		@Override
		public void run() {
			// 轮播页尚未加载时跳过，避免异常终止定时任务
			if (list == null || list.isEmpty()) {
				return;
			}
			currentItem = (currentItem + 1) % list.size();
			handler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * 当ViewPager切换页面时的监听器
	 */
	private class MyListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Pages at index 3 or higher leave every dot unfocused, since only three dots exist.
			for (int i = 0; i < indicator_imgs.length; i++) {
				indicator_imgs[i].setBackgroundResource(R.drawable.indicator);
			}
			if (position < indicator_imgs.length) {
				indicator_imgs[position].setBackgroundResource(R.drawable.indicator_focused);
			}
			// Syncing currentItem lets the timer continue from a page the user swiped to.
			currentItem = position;
		}
	}

	/**
	 * Handles the carousel reply, which is the first step of a refresh.
	 */
	class MarqueeCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			nari.com.baselibrary.utils.Log.e("APP_NEWS_MARQUEE",String.valueOf(e));
			// On failure the news request is not made from here, so the refresh indicator is
			// stopped in this handler.
			if(refush){
				xw_list.stopRefresh();
				refush = false;
			}
			Toast.makeText(BaseApplication.getInstance(), "列表内容请求失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// Both lists are replaced, not cleared, so the old adapter keeps its old rows until
			// the news reply installs a new adapter.
			news_list = new ArrayList<HashMap<String, String>>();
			news_list_top = new ArrayList<HashMap<String, String>>();
			try{
				org.json.JSONObject jsonObj = new org.json.JSONObject(t);
				org.json.JSONObject result = jsonObj.getJSONObject("resultValue");
				JSONArray jsonArray = result.getJSONArray("items");
				for(int i=0;i<jsonArray.length();i++){
					HashMap<String, String> formsItem = new HashMap<String, String>();
					org.json.JSONObject itemobj = (org.json.JSONObject)jsonArray.get(i);
					formsItem.put("newsid", itemobj.getString("newsid"));
					formsItem.put("newstitle", itemobj.getString("newstitle"));
					formsItem.put("picurl", itemobj.getString("picurl"));
					news_list_top.add(formsItem);

				}
				// Chains the news request only after the carousel items have parsed; a parse
				// failure skips it.
				appNews();
			} catch (Exception e) {
				Log.e("JiTuanYaoWen_Fragment",e.toString());
			}

		}
	}

	/**
	 * Handles news page replies for both refresh and load-more.
	 */
	class AppNewsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			nari.com.baselibrary.utils.Log.e(HttpAPI.APP_NEWS_appnews, String.valueOf(e));
			if(refush){
				xw_list.stopRefresh();
				refush = false;
			}else if (loadmore) {
				xw_list.stopLoadMore();
				loadmore = false;
			}

			Toast.makeText(BaseApplication.getInstance(), "请求失败", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// Incremented before parsing, so a reply that fails to parse still advances the page.
			pageIndex ++;
			// A reply that belongs to neither a refresh nor a load-more gets a blank map appended
			// first. getView renders that row with empty text and a hidden image.
			if(!refush && !loadmore){
				HashMap<String, String> emptyItem = new HashMap<String, String>();
				news_list.add(emptyItem);
			}
			if(refush){
				xw_list.stopRefresh();
				refush = false;
			}else if (loadmore) {
				xw_list.stopLoadMore();
				loadmore = false;
			}
			try{
				org.json.JSONObject jsonObj = new org.json.JSONObject(t);
				org.json.JSONObject result = jsonObj.getJSONObject("resultValue");
				JSONArray itemArray = result.getJSONArray("items");

				for(int i=0;i<itemArray.length();i++){
					HashMap<String, String> formsItem = new HashMap<String, String>();
					org.json.JSONObject itemobj = (org.json.JSONObject)itemArray.get(i);
					formsItem.put("newsid", itemobj.getString("newsid"));
					formsItem.put("newstitle", itemobj.getString("newstitle"));
					formsItem.put("newstime", itemobj.getString("newstime"));
					formsItem.put("newscontent", itemobj.getString("newscontent"));
					formsItem.put("picurl", itemobj.getString("picurl"));
					news_list.add(formsItem);
				}
				// True only for the first news reply after onRefresh.
				if(firstNewAdapter){
					firstNewAdapter = false;
					adapter = new NewsAdapter(news_list);
					xw_list.setAdapter(adapter);
					xw_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Position 2 opens news_list entry 0, and positions 0 and 1 open
							// nothing. This offset is one more than getView's row-to-entry offset.
							if(position > 1){
								String news_id = adapter.news_list.get(position-2).get("newsid");
								Intent intent = new Intent(getActivity(), XinWenXiangQing_MainActivity.class);
								intent.putExtra("news_id", news_id);
								getActivity().startActivity(intent);
							}
						}
					});
				} else{
					// Later replies share news_list with the adapter, so new rows only need a
					// redraw.
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				Log.e("JiTuanYaoWen_Fragment",e.toString());
			}
		}
	}

	/**
	 * 新闻适配器
	 */
	class NewsAdapter extends BaseAdapter{
		ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();
		/**
		 * Keeps the list object it is given, so changes made through the fragment's news_list show
		 * up here.
		 */
		public NewsAdapter(ArrayList<HashMap<String, String>> news_list){
			this.news_list = news_list;
		}
		@Override
		public int getCount() {
			// Row 0 is the carousel; row p shows news_list.get(p - 1).
			return news_list.size() + 1;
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
		public int getItemViewType(int position) {
			// Row 0 maps to type_top (1), and every later row maps to type_list (0).
			return position > 0 ? type_list : type_top;
		}

		@Override
		public int getViewTypeCount() {
			// Two types let the ListView recycle carousel and news rows separately, so a recycled
			// convertView's tag holds the matching holder class.
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			//初始化控件
			ViewHolder viewHolder = null;
			int type = getItemViewType(position);
			// New rows get a holder stored as the view's tag; recycled rows read it back.
			if(convertView == null){
				switch (type) {
					case type_list:
						viewHolder = new ViewHolder();
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.jtxw_news_row, null);
						viewHolder.newsImage = (ImageView) convertView.findViewById(R.id.image);
						viewHolder.news_bt = (TextView) convertView.findViewById(R.id.tv_newstitle);
						viewHolder.news_date = (TextView) convertView.findViewById(R.id.tv_date);
						viewHolder.news_jianyao = (TextView) convertView.findViewById(R.id.tv_jianyao);
						convertView.setTag(viewHolder);
						break;
					case type_top:
						viewHoldertop = new ViewHoldertop();
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.jtxw_jituanyaowen_toplunbo, null);
						viewHoldertop.xinwen_pager = (ViewPager) convertView.findViewById(R.id.xinwen_pager);
						int width = MainActivity.windowWidth;
						ViewGroup.LayoutParams p_xinwen_pager = viewHoldertop.xinwen_pager.getLayoutParams();
						// Pager height is 10/16 of the screen width. For example, a width of 1080
						// px gives 1080 * 10 / 16 = 675 px.
						p_xinwen_pager.height = width * 10 / 16;
						viewHoldertop.xinwen_pager.setLayoutParams(p_xinwen_pager);
						viewHoldertop.v_indicator = convertView.findViewById(R.id.indicator);
						convertView.setTag(viewHoldertop);
						// The page listener and indicator dots are set up once per new carousel row.
						viewHoldertop.xinwen_pager.setOnPageChangeListener(new MyListener());
						initIndicator();
						break;
					default:
						break;
				}
			}else{
				switch (type) {
					case type_list:
						viewHolder = (ViewHolder) convertView.getTag();
						break;
					case type_top:
						// Recycled carousel rows also update viewHoldertop, so the timer handler
						// targets the row currently bound.
						viewHoldertop = (ViewHoldertop) convertView.getTag();
						break;
					default:
						break;
				}
			}
			switch (type) {
				case type_list:
					//添加数据
					HashMap<String, String> news_title = news_list.get(position -1);
					viewHolder.news_bt.setText(news_title.get("newstitle"));
					viewHolder.news_date.setText(news_title.get("newstime"));
					viewHolder.news_jianyao.setText(news_title.get("newscontent"));
					// A row map without picurl, such as the blank row, makes toString throw. The
					// catch leaves picurl empty, so the image is hidden.
					String picurl = "";
					try {
						picurl = news_title.get("picurl").toString();
					} catch (NullPointerException e) {

					}
					viewHolder.newsImage.setTag(picurl);
					DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(getActivity())
							.from(ImageFid.class)
							.fitCenter()
							.crossFade()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.load_imaging)
							.error(R.drawable.load_imaging);
					ImageFid fid = new ImageFid(null);
					// The literal "null" is checked because org.json's getString returns that text
					// for a JSON null.
					if(picurl!=null && !"".equals(picurl) && !"null".equals(picurl)){
						viewHolder.newsImage.setVisibility(View.VISIBLE);
						String imageUrl = news_title.get("picurl");
						// The same string serves as both the fid and the URL of the custom Glide
						// model.
						fid.setFid(imageUrl);
						fid.setUrl(imageUrl);
						mGlideBuilder.load(fid).into(viewHolder.newsImage);
					}else if(picurl==null || "".equals(picurl) || "null".equals(picurl)){
						viewHolder.newsImage.setVisibility(View.GONE);
					}
					break;
				case type_top:
					// Each bind of the carousel row inflates fresh page views and sets a new pager
					// adapter, so the pages reflect the current news_list_top.
					LayoutInflater inflate = LayoutInflater.from(getActivity());
					list = new ArrayList<View>();
					for (int i = 0; i < news_list_top.size(); i++) {
						View item = inflate.inflate(R.layout.jtxw_lunbo_image, null);
						ImageView image = (ImageView) item.findViewById(R.id.meitijujiao_image);
						HashMap<String, String> picitem = news_list_top.get(i);
						DrawableRequestBuilder<ImageFid> mGlideBuilderpic = Glide.with(getActivity())
								.from(ImageFid.class)
								.fitCenter()
								.crossFade()
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.load_imaging)
								.error(R.drawable.load_imaging);
						ImageFid picfid = new ImageFid(null);
						String imageUrl = picitem.get("picurl");
						picfid.setFid(imageUrl);
						picfid.setUrl(imageUrl);
						mGlideBuilderpic.load(picfid).into(image);

						TextView biaoti_tv = (TextView) item.findViewById(R.id.ygfc_biaoti);
						// Appending "" turns a missing title into the text null instead of passing
						// a null argument.
						biaoti_tv.setText(picitem.get("newstitle") + "");
						list.add(item);
					}
					viewHoldertop.xinwen_pager.setAdapter(new MyAdapter(list,news_list_top));
					break;
				default:
					break;
			}
			return convertView;
		}

		class ViewHolder{
			ImageView newsImage;
			TextView news_bt;
			TextView news_date;
			TextView news_jianyao;
		}

		class ViewHoldertop{
			ViewPager xinwen_pager;
			View v_indicator;
		}
	}

	@Override
	public void onDestroyView() {
		// shutdownNow stops the timer. If the view is created again, onCreateView starts a new
		// executor.
		super.onDestroyView();
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdownNow();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any in-flight marquee or news request tagged with TAG.
		OkHttpUtils.getInstance().cancelTag(TAG);
	}

	/**
	 * Serves the pre-inflated carousel views. Each page's key is its view itself, so
	 * isViewFromObject is an identity check.
	 */
	private class MyAdapter extends PagerAdapter {
		private List<View> mList = new ArrayList<View>();

		ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();

		/**
		 * The two lists are parallel: page i shows news_list entry i.
		 */
		public MyAdapter(List<View> list,ArrayList<HashMap<String, String>> news_list){
			mList = list;
			this.news_list = news_list;
		}

		@Override
		public int getCount() {
			return mList.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mList.get(position));
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			((ViewPager) container).addView(mList.get(position));
			View view = mList.get(position);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String news_id = news_list.get(position).get("newsid");
					Log.i("xl---------------", news_id);
					Intent intent = new Intent(getActivity(), XinWenXiangQing_MainActivity.class);
					intent.putExtra("news_id", news_id);
					getActivity().startActivity(intent);
				}
			});
			return mList.get(position);
		}
	}
}
