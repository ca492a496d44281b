/*
 * Shows the detail page of one activity taken from the intent's ActListEntity. The page has a
 * header with image, name, date range, signup count and status, a join button that opens
 * ActivityRoute, and three fragment tabs under a sliding tab strip. init fills the header through
 * initView, then initTab finds the pager and strip and makes the empty fragment list that
 * setViewwpager fills, binds and styles through setTabsValue. Images picked through TakePhoto's
 * callbacks collect in listItem for an image grid, helpers write a file's Base64 text to disk, and
 * a Handler turns upload result messages into toasts.
 */
package com.evmeren.step_counter.activity;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.GridView_Image_upload_Adapter;
import com.evmeren.step_counter.entity.ActListEntity;
import com.evmeren.step_counter.fragment.ActPersonFragment;
import com.evmeren.step_counter.fragment.ActUnitFragment;
import com.evmeren.step_counter.fragment.HuoDongLiuYanFragment;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import nari.app.opreatemonitor.adapter.CustomViewPager;
import nari.app.opreatemonitor.adapter.MyTabPagerAdapter;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.view.ActionSheetDialog;

/**
 * 活动详情
 */
public class ActDetailActivity extends TakePhotoFragmentActivity{
	private PagerSlidingTabStrip tabs;
	private CustomViewPager pager;
	private MyTabPagerAdapter adapter;
	private List<Fragment> fgs = null;
	private DisplayMetrics dm;
	private TextView activityName; //活动名称
	private TextView activitytime; //活动时间
	private TextView num; //报名人数
	private TextView isApplyOrNot; //是否报名
	private TextView activityStatus; //活动状态
	private ImageView activityImage;//活动图片
	private ActListEntity actListEntity; //数据集合
	private LinearLayout layBack;
	private ProgressDialog mProgressDialog;
	private TakePhoto takePhoto;
	private Uri imageUri;
	private ProgressDialog proDia;
	/**
	 * Images chosen through TakePhoto. showImg keeps at most six entries, and the grid listener
	 * treats position 0 as the add cell and position p as entry p-1 of a copy with its first entry
	 * removed.
	 */
	private ArrayList<TImage> listItem = new ArrayList<>();
	public String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
	private int UploadFileCount = 0;
	private GridView_Image_upload_Adapter imageAdapter;
	private ArrayList<String> list_bxnrfj = new ArrayList<>();
	/**
	 * Message.what value the handler matches for a single-file upload result; the result code
	 * travels in arg1.
	 */
	private static final int UPLOAD_FILE =6;
	private ImageView joinIv;
	HuoDongLiuYanFragment huoDongLiuYanFragment;
	
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.act_detail);
		// Precondition: the "content" extra must hold an ActListEntity. init dereferences actListEntity
		// at once, so a missing extra throws.
		actListEntity = (ActListEntity) this.getIntent().getSerializableExtra(
				"content");
		activityName = (TextView) this.findViewById(R.id.tv_activityname);
		activitytime = (TextView) this.findViewById(R.id.tv_activitytime);
		num = (TextView) this.findViewById(R.id.tv_num);
		isApplyOrNot = (TextView) this.findViewById(R.id.tv_isapplyornot);
		activityStatus = (TextView) this.findViewById(R.id.tv_activitystatus);
		activityImage = (ImageView) this.findViewById(R.id.act_activityImage);
		layBack = (LinearLayout) findViewById(R.id.layBack);
		// Runs after the views above are found and actListEntity is read, because it fills them from
		// actListEntity.
		initView();
		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		joinIv = (ImageView) this.findViewById(R.id.join_iv);
		joinIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//参与活动页面
				Intent intent = new Intent(ActDetailActivity.this,ActivityRoute.class);
				intent.putExtra("ActListEntity",actListEntity );
				ActDetailActivity.this.startActivity(intent);
			}
		});
		// Only the enter type "1" shows the join button; any other value hides it, and a null type
		// throws.
		if (actListEntity.getActivityEnterType().equals("1")) {
			joinIv.setVisibility(View.VISIBLE);
		}else{
			joinIv.setVisibility(View.GONE);
		}
		
		// initTab must run first, because it finds pager and tabs and creates fgs, all of which
		// setViewwpager uses; false skips the progress dialog.
		initTab();
		setViewwpager(false);
	}

	private void initView() {
		// Glide request for the header image: the loading drawable shows while loading and also on
		// failure, and both source and transformed images are cached on disk.
		DrawableRequestBuilder<ImageFid> mGlideBuilder = Glide.with(this)
				.from(ImageFid.class).fitCenter().crossFade()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.drawable.load_imaging)
				.error(R.drawable.load_imaging);
		ImageFid fid = new ImageFid(null);
		String imageUrl;
		if (!actListEntity.getActivityImage().contains("http")) {
			imageUrl = actListEntity.getActivityImage().replace("http", "https");
		}else{
			imageUrl = actListEntity.getActivityImage();
		}
		// The same string serves as the ImageFid's id and its URL.
		fid.setFid(imageUrl);
		fid.setUrl(imageUrl);
		mGlideBuilder.load(fid).into(activityImage);
		activityName.setText(actListEntity.getActivityName());
		activitytime.setText(getTime(actListEntity.getActivityStime(),actListEntity.getActivityEtime()));
		// The count gets the suffix 人, so 12 becomes "12人".
		num.setText(actListEntity.getNum() + "人");
		// Status 0, 1 and 2 map to upcoming, ongoing and ended; any other value leaves the status
		// text as the layout set it.
		if (actListEntity.getActivityStatus() ==0) {
			activityStatus.setText("即将开始");
		} else if (actListEntity.getActivityStatus()==1) {
			activityStatus.setText("进行中");
		} else if (actListEntity.getActivityStatus()==2) {
			activityStatus.setText("已结束");
		}
	}
	/**
	 * 将yyyyMMdd格式的起止日期拼成“MM月dd日-MM月dd日”
	 */
	private String getTime(String stime,String etime){
		// Both strings need at least eight characters or substring throws; anything after the
		// eighth character is ignored.
		return stime.substring(4,6) + "月" + stime.substring(6,8)+ "日"
				+ "-" + etime.substring(4,6) + "月" + etime.substring(6,8)  + "日" ;
	}
	private void initTab() {
		pager = (CustomViewPager) findViewById(R.id.pager);
		dm = this.getResources().getDisplayMetrics();
		pager.setScanScroll(true);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// fgs starts empty; setViewwpager adds the pages.
		fgs = new ArrayList<Fragment>();
	}

	/**
	 * Needs dm from initTab. At density 3 the underline is 1dp = 3px and the indicator 2dp = 6px;
	 * at scaled density 3, 13sp text is 39px. The divider is transparent and the tabs have no
	 * background.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		tabs.setDividerColor(Color.TRANSPARENT);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab标题文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 13, dm));
		// 设置Indicator颜色
		tabs.setIndicatorColor(Color.parseColor("#009AFC"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);

	}

	/**
	 * With b true, a spinner dialog is shown and kept in mProgressDialog for closeProgress to
	 * dismiss. Each call appends three more fragments to fgs and builds a new adapter over the
	 * whole list; init calls it once.
	 */
	public void setViewwpager(boolean b) {
		if (b) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("正在处理中...");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		fgs.add(ActUnitFragment.newInstance(actListEntity));
		fgs.add(ActPersonFragment.newInstance());
		huoDongLiuYanFragment = HuoDongLiuYanFragment.newInstance(actListEntity.getActivityId());
		
		huoDongLiuYanFragment.setActivityId(actListEntity.getActivityId());
		fgs.add(huoDongLiuYanFragment);
		if (fgs != null && fgs.size() > 0) {
			adapter = new MyTabPagerAdapter(getSupportFragmentManager(), fgs,
					5);
			pager.setAdapter(adapter);
			// A limit of 2 keeps both other pages alive from any page, so none of the three is
			// destroyed when switching tabs.
			pager.setOffscreenPageLimit(2);
		}

		// The strip is bound only after the pager has its adapter; the listener given below reacts
		// to no page event.
		tabs.setViewPager(pager);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Styling comes last and needs dm, which initTab set.
		setTabsValue();
	}
	/**
	 * Does nothing when no dialog is open; clearing the field lets a later setViewwpager(true)
	 * create a fresh one.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	/**
	 * The dialog is built on the first call only, so its message stays the first content passed;
	 * later calls just show it again.
	 */
	public void shouwDialog(String content){
		if(proDia==null){
			proDia = new ProgressDialog(this);
			proDia.setMessage(content);
			proDia
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		proDia.show();
	}
	
	@Override
	public void takeFail(TResult result, String msg) {
		super.takeFail(result, msg);
	}
	
	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		// Picked or captured images go to showImg.
		showImg(result.getImages());
	}
	
	/**
	 * Appends the new images, then trims from the end down to six entries. With five held and
	 * three new, indices 7 and 6 are removed and the first six are kept.
	 */
	private void showImg(ArrayList<TImage> images) {
		listItem.addAll(images);
		for (int i = listItem.size(); i >6; i--) {
			listItem.remove(i-1);
		}
		imageAdapter.notifyDataSetChanged();
	}
	
	private void configTakePhotoOption(TakePhoto takePhoto) {
		TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
		builder.setWithOwnGallery(true);
		takePhoto.setTakePhotoOptions(builder.create());
	}
	
	private void configCompress(TakePhoto takePhoto) {
		// The size limit is 1024 × 200 = 204800, and the max pixel edge is the larger of 480 and
		// 800, here 800. The raw file is kept and a progress bar is shown.
		int maxSize = Integer.parseInt("1024") * 200;
		int width = Integer.parseInt("480");
		int height = Integer.parseInt("800");
		boolean showProgressBar = true;
		boolean enableRawFile = true;
		CompressConfig config;

		config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width >= height ? width : height).enableReserveRaw(enableRawFile).create();

		takePhoto.onEnableCompress(config, showProgressBar);
	}
	
	/**
	 * Returns the part after the last slash: "/a/b/c.jpg" gives "c.jpg", and a string without a
	 * slash comes back unchanged.
	 */
	private String getFileName(String f) {
		String pathHandler = f;
		int firstCutIndex = pathHandler.lastIndexOf("/");
		if (firstCutIndex >= 0) {
			pathHandler = pathHandler.substring(firstCutIndex + 1, pathHandler.length());
		}
		return pathHandler;
	}
	
	/**
	 * Keeps the last folder and the file name: "/a/b/c.jpg" gives "b/c.jpg", "c/d.jpg" stays
	 * "c/d.jpg", and a string without a slash comes back unchanged.
	 */
	private String getSecondFileName(String f) {
		String s = f;
		String s1 = f;
		String s2 = "";
		int firstCutIndex = s.lastIndexOf("/");
		if (firstCutIndex >= 0) {
			s2 = s.substring(firstCutIndex, s.length());
			s1 = s.substring(0, firstCutIndex);

			int index = s1.lastIndexOf("/");
			if (index >= 0) {
				s1 = s1.substring(index + 1, s1.length());
			}
		}
		s = s1 + s2;
		return s;
	}
	
	/**
	 * Creates the directory path and the file name inside it if they are missing, then writes the
	 * Base64 text of file f into it, replacing earlier content. Any exception makes it return
	 * null.
	 */
	public File bitmap2Image64(String f, String path, String name) {
		File file = null;
		File dirFile = new File(path);

		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		file = new File(dirFile, name);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			OutputStreamWriter outStream = new OutputStreamWriter(new FileOutputStream(file));
			BufferedWriter bWriter = new BufferedWriter(outStream);

			String s = "";
			s = encodeBase64File(f);

			bWriter.write(s);
			bWriter.close();
			outStream.close();

		} catch (Exception e) {
			file = null;
		}
		return file;
	}
	
	/**
	 * Reads the file with one read call into a buffer of its length and returns the encoder's
	 * Base64 text; a missing file throws FileNotFoundException to the caller.
	 */
	public String encodeBase64File(String f) throws Exception {
		File file = new File(f);
		FileInputStream inputFile = new FileInputStream(file);
		byte[] buffer = new byte[(int) file.length()];
		inputFile.read(buffer);
		inputFile.close();
		return new BASE64Encoder().encode(buffer);
	}
	
	/**
	 * Grid click handler. Every click first makes a fresh temp file path in the external storage
	 * /temp folder, named by the current time, sets imageUri to it and applies the compression and
	 * gallery options before any picker starts.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//创建File
			File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			imageUri = Uri.fromFile(file);
			configCompress(takePhoto);
			configTakePhotoOption(takePhoto);
			switch (position) {
			case 0:// 点击“+”
				// Adding is refused once listItem holds four entries.
				if (listItem.size() >= 4) {
					Toast.makeText(ActDetailActivity.this, "最多上传3张图片！", 3000).show();
				}else{
					new ActionSheetDialog(ActDetailActivity.this)
					.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(true)
					.addSheetItem("选择图片", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {

								@Override
								public void onClick(int which) {
									//从手机相册选择图片
									int marker = 4 -listItem.size();
									if (marker >= 1) {
										takePhoto.onPickMultiple(marker);
									}
								}
							})
					.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
							new ActionSheetDialog.OnSheetItemClickListener() {

								@Override
								public void onClick(int which) {
									//拍照
									takePhoto.onPickFromCapture(imageUri);
								}
							}).show();

				}
				break;
			default:
				// Other positions preview images: the copy drops its first entry, so grid position
				// 2 opens at copy index 1.
				Intent intent = new Intent(ActDetailActivity.this, ImagePagerActivity.class);
				ArrayList<TImage> urlsList = new ArrayList<TImage>();
				urlsList.addAll(listItem);
				urlsList.remove(0);
				intent.putExtra("image_urls", urlsList);
				intent.putExtra("image_index", position - 1);
				startActivity(intent);
			}
		}
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// arg1 1 means success, 2 means the file was missing, and anything else is failure.
			switch (msg.what) {
				case UPLOAD_FILE://单文件上传结果
					int state = msg.arg1;
					if (1 == state) {
						Toast.makeText(ActDetailActivity.this, "图片上传成功", 1500).show();
					}else if(2 == state){
						Toast.makeText(ActDetailActivity.this, "文件不存在", 1500).show();
					}else{
						Toast.makeText(ActDetailActivity.this, "图片上传失败", 1500).show();
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
}
