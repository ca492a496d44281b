/*
 * Lets a user write a news item with a title, body text, a two-way category toggle and attached
 * photos, then posts it to a server. Photos come from the gallery or camera through
 * onActivityResult. They are downscaled in getBitmap, saved by bitmap2Image64 as Base64 text in a
 * cache folder, and sent by uploadFile. UpLoadCallBack stores the returned URL on the shared
 * imageInfo and appends it to listItem, whose index 0 holds the add-photo icon, so real images
 * start at index 1 for submit and string2html. Upload outcomes arrive as UPLOAD_FILE messages to
 * handler, and onDestroy clears the cache folder and cancels requests tagged with TAG.
 */
package nari.mip.console.jtxw.activity;

import Decoder.BASE64Encoder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.jtxw.bean.ImageInfo;
import nari.com.baselibrary.view.ActionSheetDialog;
import nari.com.baselibrary.view.ActionSheetDialog.OnSheetItemClickListener;
import nari.com.baselibrary.view.ActionSheetDialog.SheetItemColor;
import nari.pi3000.mobile.core.util.JsonUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 投稿界面
 * **/
public class TouGao_MainActivity extends BaseActivity {


	/**
	 * Cache folder on external storage for the encoded image files; onDestroy empties it.
	 */
	public static String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;// 从相册选择照片
	private static int TAKE_PHOTO = 2;// 拍照
    public static final int TO_SELECT_PHOTO = 3;
	private TextView text_zhanfengcai,text_zailushang;// 展丰采、在路上
	private EditText ed_newstitle,ed_newscontent;// 标题，内容 
	GridAdapter adapter;// 图片适配器
	private static String newscode = "1";// 默认是展丰采
	/**
	 * Built once when the class is loaded, from the saved IP and PORT preferences plus the upload
	 * path, so later preference changes do not reach it in the same process.
	 */
	private static String requestURL = PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP__TPSC;
    /**
     * Image being processed: created in onActivityResult, given a bitmap in getBitmap or the
     * camera branch, then given a URL and added to listItem by UpLoadCallBack.
     */
    private ImageInfo imageInfo;
    ArrayList<ImageInfo> listItem = new ArrayList<>();// 图片列表
	private String picurl = "";
	private String TAG = "TouGao_MainActivity";
	private HashMap<String, Object> map = null;

    /**
     * Replaced on each shouwDialog call; handler dismisses only the most recently created dialog.
     */
    private ProgressDialog proDia;// 进度条对象
	private static final int UPLOAD_INIT_PROCESS = 4;//初始化进度条(大小)
	private static final int UPLOAD_IN_PROCESS = 5;// 正在上传
    private static final int UPLOAD_FILE = 6;// 上传完成
	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.jtxw_tougao_main);
		newscode = "1";
		text_zhanfengcai = (TextView)findViewById(R.id.text_zhanfengcai);
		text_zailushang = (TextView)findViewById(R.id.text_zailushang);
		RelativeLayout r_back = (RelativeLayout) findViewById(R.id.r_back);
		RelativeLayout rlv_tijiao = (RelativeLayout) findViewById(R.id.rlv_tijiao);
		ed_newstitle = (EditText)findViewById(R.id.ed_newstitle);
		ed_newscontent = (EditText)findViewById(R.id.ed_newscontent);
		GridView gridview = (GridView) findViewById(R.id.gridView);// 图片
		text_zhanfengcai.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				text_zhanfengcai.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
				text_zhanfengcai.setTextColor(Color.WHITE);
				text_zailushang.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
				text_zailushang.setTextColor(Color.BLACK);
				// Sent as newscode: "1" for 展丰采. The field is static and is set back to "1"
				// each time this screen is created.
				newscode = "1";
			}
		});
		text_zailushang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				text_zailushang.setBackgroundResource(R.drawable.tzgg_corners_bg_on);
				text_zailushang.setTextColor(Color.WHITE);
				text_zhanfengcai.setBackgroundResource(R.drawable.tzgg_corners_bg_out);
				text_zhanfengcai.setTextColor(Color.BLACK);
				newscode = "0";
			}
		});
		
		rlv_tijiao.setOnClickListener(new OnClickListener() {//提交
			@Override
			public void onClick(View v) {
				String newstitle = ed_newstitle.getText().toString();
				String newscontent = ed_newscontent.getText().toString();
				// Only exactly empty text is rejected; a title or body of spaces passes.
				if("".equals(newstitle)||"".equals(newscontent)) {
					Toast.makeText(getApplicationContext(), "请输入内容", Toast.LENGTH_SHORT).show();	
				}else {
					submit(newstitle, newscontent, newscode, "1");
				}
			}
		});
        // Placeholder tile at index 0 with a bitmap and no URL; tapping it opens the photo picker.
        ImageInfo iconInfo = new ImageInfo();
        Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.tzgg_xjtzgg_hy_xj);
        iconInfo.setImgBitmap(tempBitmap);

        listItem.add(iconInfo);
	    adapter = new GridAdapter(this,listItem);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new ItemClickListener());
		r_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}   

	@Override
	protected void onResume() {
		super.onResume();
	}
 private Uri mOutPutFileUri;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, or results with no data, are ignored.
        if(null != data && resultCode == RESULT_OK){
			if(requestCode == RESULT_LOAD_IMAGE){//从相册选择照片
				   if (null != data && (data.getData() != null || data.getExtras() != null)) {
					   imageInfo = new ImageInfo();
				       Uri selectedImage = data.getData();
				       String[] filePathColumn = { MediaStore.Images.Media.DATA };
				       // Asks the media store for the file path in its DATA column; the code
				       // assumes a non-null cursor with at least one row.
				       Cursor cursor = getContentResolver().query(selectedImage,
				       filePathColumn, null, null, null);
				       cursor.moveToFirst();
				       int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				       final String picturePath = cursor.getString(columnIndex);
				       cursor.close();
				       // The dialog is shown here on the UI thread; decoding, writing and
				       // uploading then run on a new thread.
				       this.shouwDialog("图片上传中...");
				       new Thread(new Runnable() {			
						@Override	
				      	public void run() {
						  getBitmap(picturePath);
						}
				       }).start();  
			}
	}else if(requestCode == TAKE_PHOTO){//拍照
		   if (null != data && (data.getData() != null || data.getExtras() != null)) {
			   imageInfo = new ImageInfo();
			   Uri	uri = data.getData();
			   // With no Uri in the result, the camera's small bitmap is read from the "data"
			   // extra instead.
			   if (null == uri) {
		        Bundle bundle = data.getExtras();
		        if (bundle != null) {			         
		        	Bitmap photo =null;
		        	try{
		        		 photo = (Bitmap) bundle.get("data");
		        		 imageInfo.setImgBitmap(photo);
		        		 String fileName=UUID.randomUUID()+".jpg";
					     // Unlike the gallery branch, this encoding and the upload call run on the
					     // UI thread.
					     File imgFile=bitmap2Image64(photo,PICTURE_PATH,fileName);
					     if(imgFile!= null){
							   this.shouwDialog("图片上传中...");
				               uploadFile(imgFile,requestURL);
						  }
		        	}catch(Exception  e){
		        		
		        		// Any failure is reported as code 0 so handler closes the dialog and shows
		        		// the failure toast.
		        		Message msg = Message.obtain();
		       		    msg.what = UPLOAD_FILE;
		       		    msg.arg1 = 0;
		       		    handler.sendMessage(msg);
		        	}	
		        }else {
		        	  Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_LONG).show();
				}
		   }else {
			   this.shouwDialog("图片上传中...");
			   // Treats the returned Uri's path as a file path that getBitmap can decode directly.
			   final String picturePath = uri.getPath();
			   new Thread(new Runnable() {					
					@Override
					public void run() {
						getBitmap(picturePath);
					}
			  }).start();
			}
		}
	 }
	}	 
}
	public void shouwDialog(String content){//展示进度条
		proDia = new ProgressDialog(this);
		proDia.setMessage(content);
		proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		proDia.show();
	}

	/**
	 * Runs on a worker thread. First pass reads only the bounds, the second decodes at the chosen
	 * sample size. Any exception, including one from a null file passed to uploadFile, becomes a
	 * code 0 message.
	 */
	public void getBitmap(String picturePath){//将照片按比例缩减后转换成bitmap并上传
		 try{   
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath,options);
			int SampleSize = calculateInSampleSize(options, 480, 800);
			options.inSampleSize = SampleSize;
			options.inJustDecodeBounds = false;
			// RGB_565 uses 2 bytes per pixel instead of 4, halving memory for the decoded photo.
			options.inPreferredConfig =Bitmap.Config.RGB_565;
			Bitmap photo = BitmapFactory.decodeFile(picturePath,options);
			imageInfo.setImgBitmap(photo);
			String fileName=UUID.randomUUID()+".jpg";
		    File imgFile=bitmap2Image64(photo,PICTURE_PATH,fileName);
			uploadFile(imgFile,requestURL);
			
		}catch(Exception  e){
			Message msg = Message.obtain();
		    msg.what = UPLOAD_FILE;
		    msg.arg1 = 0;
		    handler.sendMessage(msg);
		}
	}
	/**
	 * Compresses the bitmap to PNG in memory, Base64-encodes the bytes, and writes that text to
	 * picName inside picPath, creating the folder if needed. Returns null if creating or writing
	 * the file throws an IOException.
	 */
	public File bitmap2Image64(Bitmap bm,String picPath,String picName) {
		File dir = new File(picPath);
        if(!dir.exists())
        	dir.mkdirs();
        File f = new File(dir, picName);
		try {
			// Without braces this if guards only createNewFile; the encode-and-write steps below
			// always run.
			if(!f.exists())
			
				f.createNewFile();
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
			    baos.flush();
			    baos.close();
			    byte[] bitmapBytes = baos.toByteArray();
			    String strBase64 =new BASE64Encoder().encode(bitmapBytes);
			    OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(f));
			    BufferedWriter bw = new BufferedWriter(osw);
	            bw.write(strBase64);
	            bw.close();
	            osw.close();
		} catch (FileNotFoundException e) {
			
			f = null;
		} catch (IOException e) {
			
			f = null;
		}
        
        return f;
    }

	/**
	 * Handles only UPLOAD_FILE; other message codes reach just the superclass. Created as a field,
	 * it uses the looper of the thread that builds the activity.
	 */
	private Handler handler = new Handler(){
      public void handleMessage(Message msg){
    	  switch (msg.what) {
          case UPLOAD_FILE:
        	    if (proDia != null) proDia.dismiss();
	          // arg1 codes: 1 means upload succeeded, 2 means file missing, and any other value
	          // means failure. The dialog, if one was shown, is dismissed for every code.
	          int uploadResult = msg.arg1;
	          if(1 == uploadResult){
	        	  Toast.makeText(getApplicationContext(), "图片上传成功", Toast.LENGTH_SHORT).show();
	          }else if(2 == uploadResult){
	        	  Toast.makeText(getApplicationContext(), "文件不存在", Toast.LENGTH_SHORT).show();
	          }else{
	        	  Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
	          }
	          break;
 	     }
    	  super.handleMessage(msg);
      	}
  	};
	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2;  //上传文件响应

	/**
	 * Sends the file as the multipart field "upload". A missing or zero-length file sends code 2
	 * instead. A null file throws, which the callers' catch blocks turn into code 0.
	 */
	public void uploadFile(File f,String url) throws Exception{
		if(f.exists() && f.length()>0){
			OkHttpUtils.post(url)//
					.tag(TAG)//
					.params("upload", f)//
					.execute(new UpLoadCallBack());
		}else{
			Message msg = Message.obtain();
			msg.what=UPLOAD_FILE;
			msg.arg1=2;
			handler.sendMessage(msg);
		}
	  }
    class UpLoadCallBack extends StringCallback{
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Success is signalled before the URL is stored, so the toast may appear just ahead of
            // the new grid tile.
            Message msg = Message.obtain();
            msg.what= UPLOAD_FILE;
            msg.arg1=1;
            handler.sendMessage(msg);
            if(!PreferenceUtil.getSharedPreference("is_vpn", false)){
                t = t.replace("http","https");
            }
            Log.e("图片路径",t);
            // 将路径放到图片列表中。
            imageInfo.setIamgeUrl(t);
            // Adds the same imageInfo instance that the latest onActivityResult created; the grid
            // shows it after notifyDataSetChanged.
            listItem.add(imageInfo);
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Log.e(TAG, "图片上传" + e.toString());
            Message msg = Message.obtain();
            msg.what = UPLOAD_FILE;
            msg.arg1 = 0;
            handler.sendMessage(msg);
        }
    }

	/**
	 * Builds the JSON body and posts it to the news-save endpoint, again reading IP and PORT from
	 * preferences at call time. Any exception while building or sending is only logged.
	 */
	public void submit(String newstitle,String newscontent,String newscode,String ygfc) {// 发布数据接口调用
		try{
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("newstitle", newstitle);
			// The body is sent as HTML that also embeds every uploaded image.
			jsonObj.put("newscontent", string2html(newscontent));

            // A size of 1 means only the placeholder is present; otherwise picurl is the first
            // uploaded image's URL.
            if(listItem.size() <= 1){
                picurl = "";
            }else{
                picurl = listItem.get(1).getIamgeUrl();
            }

			jsonObj.put("picurl", picurl);
            jsonObj.put("haspic", 1);
			jsonObj.put("addpeople", userName);
			jsonObj.put("addpeopleDanwei", depName);
			jsonObj.put("status", "0");
			jsonObj.put("newscode",newscode);// 1:展丰采 0:在路上
			jsonObj.put("ygfc","1");

            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
                    PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_NEWS_save)//
                    .postJson(JsonUtils.jsonObjToString(jsonObj))//
                    .tag(TAG)//
                    .execute(new HttpsCallBack());
		}catch (Exception e){
			Log.e(TAG, "submit---"+e.toString());

		}
	}

    class  HttpsCallBack extends StringCallback{
              @Override
              public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                   super.onError(isFromCache, call, response, e);
                if(e.getClass().equals("")){
                    OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+
                            PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_NEWS_save)//
                            .postJson("")//
                            .tag(TAG)//
                            .execute(new HttpsCallBack());
                }
               // Every error response shows the same failure toast.
               ShowToast("上传失败");
                Log.e(TAG, "图片上传" +e.toString());
               }
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
            try {
                // Expects the keys resultValue and successful; a missing key throws and is only
                // logged.
                Map<String, Object> resultMap = JsonUtil.parseMap(t);
                Object resultValue = resultMap.get("resultValue");
                ShowToast(resultValue.toString());
                // On a true successful flag the screen closes; otherwise the user stays to retry.
                if (Boolean.valueOf(resultMap.get("successful").toString())) onBackPressed();
            }catch (Exception e){
                Log.e(TAG, "图片上传" +e.toString());
                }
              }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is also called after super.onBackPressed, so the screen closes even when it is
		// invoked from the response callback.
		finish();
	}

	class ItemClickListener implements OnItemClickListener{//添加图片点击事件
		public void onItemClick(AdapterView<?> parent, View view,int position, long rowid) {
			// Only the placeholder at position 0 opens the sheet; taps on uploaded images do
			// nothing.
			switch(position){
			  case 0:
				  //选择图片或拍照
					new ActionSheetDialog(TouGao_MainActivity.this).builder()
						.setCancelable(true)
						.setCanceledOnTouchOutside(true)
						.addSheetItem("选择图片", SheetItemColor.Blue, new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							    startActivityForResult(intent, RESULT_LOAD_IMAGE);
							}
						}).addSheetItem("拍照", SheetItemColor.Blue, new OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								String SDState = Environment.getExternalStorageState();
								  // The camera is started only when external storage is mounted,
								  // since images are cached there.
								  if(SDState.equals(Environment.MEDIA_MOUNTED)){
								      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
								      startActivityForResult(intent, TAKE_PHOTO);
								  }else {
									  Toast.makeText(getApplicationContext(), "sdcard不可用", Toast.LENGTH_SHORT).show();
								}
							}
						}).show();
				    break;
			  default:
			       break;
			 }
		}
	}

	@Override
	protected void onDestroy() {
		// Deletes the cached encoded files and cancels any upload or submit still running under
		// TAG, so callbacks do not act on a destroyed screen.
		File dir = new File(PICTURE_PATH);
		deleteDir(dir);
		OkHttpUtils.getInstance().cancelTag(TAG);
		super.onDestroy();
	}
	/**
	 * Deletes files and, recursively, folder contents, stopping at the first failed delete. A
	 * folder itself is not removed: for a directory it returns true once its children are gone,
	 * and for a missing path it returns what delete gives.
	 */
	private boolean deleteDir(File dir) {//清除上传缓存图片文件
    	if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return true;
        } else {return dir.delete();
    
        }
    }
	/**
	 * Shows listItem directly, so removals here change the same list that submit and string2html
	 * read.
	 */
	public class GridAdapter extends BaseAdapter{// GridView 适配器
	    
	    private List<ImageInfo> list;
	    private LayoutInflater inflater ;
	    private boolean shape;
	    /**
	     * -1 means nothing selected; only the setter and getter touch it here.
	     */
	    private int selectedPosition = -1;
	    public GridAdapter(Context context,ArrayList<ImageInfo> listItem){
		   this.inflater = LayoutInflater.from(context);
		   this.list =listItem;
	    }
	    public boolean isShape() {
	        return shape;
	    }
	    public void setShape(boolean shape) {
	        this.shape = shape;
	    }
	    public int getCount() {
	        return list.size();
	    }     
	     public Object getItem(int item) {
			return list.get(item);
		   }
	     public long getItemId(int id) {
	        return id;
	    }
	    public void setSelectedPosition(int position) {
	        selectedPosition = position;
	     }
	    public int getSelectedPosition() {
	        return selectedPosition;
	      }
	     public View getView(final int position, View convertView, ViewGroup parent)  {
	    	 ViewHolder holder = null;
		         if(convertView==null){
		          convertView = inflater.inflate(R.layout.jtxw_tougao_image, parent, false);
	              holder = new ViewHolder();
	              holder.image = (ImageView)convertView.findViewById(R.id.itemImage);
				      holder.delete = (ImageView)convertView.findViewById(R.id.delete);
	              convertView.setTag(holder);
	        }else{
	              holder = (ViewHolder)convertView.getTag();
	        }
		  // The placeholder hides its delete icon, so index 0 cannot be removed from the grid.
		  if(position == 0){
		    	holder.delete.setVisibility(View.GONE);
		     }else{
			  holder.delete.setVisibility(View.VISIBLE);
		     }
		 holder.image.setImageBitmap(list.get(position).getImgBitmap());
		 // Removes the position bound when this row was drawn; notifyDataSetChanged then redraws
		 // every row with fresh positions.
		 holder.delete.setOnClickListener(new OnClickListener() {

		 		@Override
				public void onClick(View v) {
		 			list.remove(position);
		 			adapter.notifyDataSetChanged();
				}
		 		});
		 return convertView;
	    	 }
	    public class ViewHolder{
	    	public ImageView image;
	    	public ImageView delete;
	    	   }
	        }


 
   /*** 将内容转换为HTML **/
public String string2html(String con){
			// With only the placeholder, the output is the encoded text in one indented div.
			// Otherwise each uploaded URL from index 1 on follows as an img tag and a line break,
			// e.g. two uploads give two img tags after the div.
			StringBuffer sb = new StringBuffer("");
	       if(listItem.size() <= 1){
		        sb.append("<html><head></head><body><div>")
					.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(htmlEncode(con)).append("</div>")
					.append("</body></html>");
	         }else{
			        sb.append("<html><head></head><body><div>")
		          .append("&nbsp;&nbsp;&nbsp;&nbsp;").append(htmlEncode(con)).append("</div>");
			        for(int i = 1;i < listItem.size();i++){
			      	   ImageInfo imageietm = listItem.get(i);
				      sb.append("<img src='").append(htmlEncode(imageietm.getIamgeUrl())).append("'/>").append("<br/>");
			          }
			           sb.append("</body></html>");
	             }
		  return sb.toString();
          }

	/**
	 * Escapes HTML special characters, e.g. "<b>" becomes "&lt;b&gt;"; null stays null.
	 */
	private String htmlEncode(String s) {
		return s == null ? null : TextUtils.htmlEncode(s);
	}

	/**
	 * Picks the larger rounded ratio of source size to target size, or 1 when the image already
	 * fits. Example: 3000 wide by 4000 high against 480 by 800 gives widthRatio round(6.25)=6 and
	 * heightRatio round(5.0)=5, so 6 is used. Rounding can pick a value that leaves one side
	 * slightly above the target.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
									  int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中较大的比率作为inSampleSize的值
			if(heightRatio < widthRatio) {
				inSampleSize = widthRatio;
			}else {
				inSampleSize = heightRatio;
			}
		}
		return inSampleSize;
	}


}
