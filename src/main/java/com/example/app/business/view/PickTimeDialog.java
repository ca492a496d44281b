/*
 * A date-or-time picker dialog built from five WheelView columns. The four-argument constructor
 * stores the bill type, a caller flag and the mode, and loads the layout. buliders() must then run
 * to find the wheels, fill them and wire listeners. Date mode fills year, month and day and hides
 * hour and minute; time mode does the reverse, and business bills are limited to fixed slots
 * chosen by flag. Wheel selections update the ms_wheel_* fields, and confirm passes flag plus
 * "yyyy-MM-dd" or "HH:mm" text to the registered listener.
 */
package com.example.app.business.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.example.app.business.R;
import com.example.app.business.util.BillType;

import java.util.ArrayList;
import java.util.Calendar;

public class PickTimeDialog extends Dialog {

    /**
     * Current selection as text; month and day stay unpadded until confirm, where they are padded
     * in place.
     */
    private String ms_wheel_Year;
    private String ms_wheel_Month;
    private String ms_wheel_Day;
    private String ms_wheel_hour;
    private String ms_wheel_minute;
    private OnTimePickedListener listener;
    private Button btn_sure;
    private Button btn_cancel;
    public final String TAG = "sampleDialogTag";
    /**
     * Returned unchanged to the listener; in business time mode, 2 picks the start-slot hours and
     * 4 the end-slot hours.
     */
    private int flag;
    
    private boolean isSelectDate = true;
    private int billType = 1;
    

    public static class TimePeriodType {
        public static final int NONE = -1;
        public static final int ALL_DAY = 0;
        public static final int MORNING = 1;
        public static final int AFTERNOON = 2;
    }

    /**
     * Sets no content view; only the four-argument constructor loads the picker layout that
     * buliders() looks up.
     */
    public PickTimeDialog(Context context) {
        super(context);
        
    }

    /**
     * The content view is set here, so buliders() can find the wheels and buttons only after this
     * constructor.
     */
    public PickTimeDialog(Context context, int billType, int flags, boolean isSelectDate) {
		super(context, R.style.dialog);
		setContentView(R.layout.dialog_time_picker);
		flag = flags;
		this.isSelectDate = isSelectDate;
		this.billType = billType;
		//获取对话框窗口
		Window window = getWindow(); 
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}


    protected PickTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    public PickTimeDialog buliders() {
    	
    	WheelView mWheelYear = (WheelView) findViewById(R.id.year_wheel_v);
    	WheelView mWheelMonth = (WheelView) findViewById(R.id.month_wheel_v);
    	WheelView mWheelDay = (WheelView) findViewById(R.id.day_wheel_v);
    	WheelView mWheelHour = (WheelView) findViewById(R.id.hour_wheel_v);
    	WheelView mWheelMinute = (WheelView) findViewById(R.id.minute_wheel_v);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        
        Calendar c = Calendar.getInstance();
        ArrayList<String> yearlist = new ArrayList<String>();
        ArrayList<String> monthlist = new ArrayList<String>();
        ArrayList<String> daylist = new ArrayList<String>();
        
        ArrayList<String> hourlist = new ArrayList<String>();
        ArrayList<String> minutelist = new ArrayList<String>();
        
        // Year and month are seeded before setDay() runs below, since setDay() parses both fields
        // to size the day list.
        ms_wheel_Year = ""+ c.get(Calendar.YEAR);
        ms_wheel_Month = "" + (c.get(Calendar.MONTH)+1);
        
        if (isSelectDate) {
        	
        	yearlist = setYears();
        	monthlist = setMonth();
        	daylist = setDay();
        	mWheelHour.setVisibility(View.GONE);
            mWheelMinute.setVisibility(View.GONE);
		
        }else {
        	
        	hourlist = setHour();
            minutelist = setMinute();
            if (billType == BillType.BUSINESS) {
            	hourlist = setHourForBusiness();
            	minutelist = setMinuteForBusiness();
			}
            
			mWheelYear.setVisibility(View.GONE);
	    	mWheelMonth.setVisibility(View.GONE);
	    	mWheelDay.setVisibility(View.GONE);
		}
        
        // Hidden wheels still receive their lists, which stay empty in the mode that hides them.
        // The year index is the year minus 2000, matching setYears, which starts at 2000. The
        // month index is Calendar.MONTH, which is 0-based like the list "1".."12".
        mWheelYear.setData(yearlist,1000);
        mWheelYear.setDefault(c.get(Calendar.YEAR)-2000);

        mWheelMonth.setData(monthlist,1001);
        mWheelMonth.setDefault(c.get(Calendar.MONTH));

        mWheelDay.setData(daylist,1002);
        mWheelDay.setDefault(c.get(Calendar.DATE)-1);

        // Index 0 is "08" for ordinary time picking, matching the initial ms_wheel_hour below; for
        // business it is "08" or "12" with minute "30".
        mWheelHour.setData(hourlist,1003);
        mWheelHour.setDefault(0);

        mWheelMinute.setData(minutelist,1004);
        mWheelMinute.setDefault(0);
        
        // These values are sent if the user confirms without scrolling; business flags 2 and 4
        // start at 08:30 and 12:30, the first slot each wheel shows.
        ms_wheel_hour = "08";   //初始值
        ms_wheel_minute = "00";  
        ms_wheel_Day = "" +c.get(Calendar.DAY_OF_MONTH);
        
        
        if (billType == BillType.BUSINESS) {
        	
			if (flag == 2) {
				ms_wheel_hour = "08";
				ms_wheel_minute = "30";
				
			}else if (flag == 4){
				ms_wheel_hour = "12";
				ms_wheel_minute = "30";
			}
		}
        
        
        
        
        mWheelYear.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel" , ""+text);
				
			}
			
			// After a year change the day list is rebuilt for the new month length. A selected day
			// beyond it is clamped, so day 29 moved to a 28-day February becomes 28.
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel" , ""+ text);
				ms_wheel_Year = text;
				mWheelDay.setData(setDay(),1002);
				int days = getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month));
				
				if (days < Integer.parseInt(ms_wheel_Day)) {
					mWheelDay.setDefault(days - 1);
					ms_wheel_Day = setDay().get(days - 1);
				}else {
					mWheelDay.setDefault(Integer.parseInt(ms_wheel_Day) - 1);
					ms_wheel_Day = setDay().get(Integer.parseInt(ms_wheel_Day) - 1);
				}
				
				
				
			}
		});
        
        
        mWheelMonth.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel" , ""+text);
				
			}
			
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel" , ""+ text);
				
				ms_wheel_Month = text;
				mWheelDay.setData(setDay(),1002);
				
				int days = getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month));
				
				
				// Same clamp as for the year: day 31 with the month changed to 4 gives 30 days, so
				// the day wheel is set to index 29 and ms_wheel_Day becomes "30".
				if (days < Integer.parseInt(ms_wheel_Day)) {
					mWheelDay.setDefault(days - 1);
					ms_wheel_Day = setDay().get(days - 1);
				}else {
					mWheelDay.setDefault(Integer.parseInt(ms_wheel_Day) - 1);
					ms_wheel_Day =  setDay().get(Integer.parseInt(ms_wheel_Day) - 1);
				}
				
			
			}
		});
        
        mWheelDay.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel" , ""+text);
				
			}
			
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel" , ""+ text);
				ms_wheel_Day = text;
				
			}
		});
        
        mWheelHour.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel" , ""+text);
				
			}
			
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel" , ""+ text);
				ms_wheel_hour = text;
				if (billType == 3) { //公出 ，分钟有规定，13/17点只能00分，其余点为半点
					
					// The minute wheel is replaced by a single fixed entry, and ms_wheel_minute is
					// set at once because no minute scroll event follows.
					ArrayList<String> minutelist = new ArrayList<>();
					
					if (ms_wheel_hour.equals("13") || ms_wheel_hour.equals("17") ) {
						minutelist.add("00");
						ms_wheel_minute = "00";
					}else {
						minutelist.add("30");
						ms_wheel_minute = "30";
					}
					
					mWheelMinute.setData(minutelist,1004);
			        mWheelMinute.setDefault(0);
				}
				
			}
		});
        
        mWheelMinute.setOnSelectListener(new WheelView.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) {
				Log.d("selecting Wheel" , ""+text);
				
			}
			
			@Override
			public void endSelect(int id, String text) {
				Log.d("endSelect Wheel" , ""+ text);
				ms_wheel_minute = text;
				
			}
		});
        
        btn_sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Month and day get a leading zero, turning "3" into "03"; a second click leaves
				// them unchanged, since they are then two characters. The listener must be set
				// before confirm, and the dialog stays open.
				if (isSelectDate) {
					
					if (ms_wheel_Month.length() < 2) {
						ms_wheel_Month = "0" + ms_wheel_Month;
					}
					
					if (ms_wheel_Day.length() < 2) {
						ms_wheel_Day = "0" + ms_wheel_Day;
					}
					
					
					listener.onPicked(flag, ms_wheel_Year+"-"+ms_wheel_Month+"-"+ms_wheel_Day);
					
				}else {
					// Hours come zero-padded from the hour lists and minutes are "00" or "30", so
					// this yields "HH:mm".
					listener.onPicked(flag, ms_wheel_hour+":"+ms_wheel_minute);
				}
					
			}
		});
        
        btn_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PickTimeDialog.this.dismiss();
					
			}
		});
        
        return this;
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    }
    
    private ArrayList<String> setMinute(){
    	
    	ArrayList<String> list = new ArrayList<String>();
    	
    	// Produces exactly "00" and "30", the half-hour steps.
    	for (int i = 0; i<2; i++) {
    		
    		if (i == 0) {
    			
    			list.add("00");
			}else {
				list.add("30");
			}
			
		}
    	
    	return list;
    }
    
    private ArrayList<String> setHour(){
    	
    	ArrayList<String> list = new ArrayList<String>();
    	// Ten entries from "08" to "17", zero-padded below 10.
    	int start = 8;  //起始小时
    	int end = 17;    //结束小时
    	
    	for (int i = start;  i <= end; i++) {
    		
    		if (i < 10) {
    			
    			list.add(String.valueOf("0"+i));
			}else
    		
    		   list.add(String.valueOf(i));
			
		}
    	
    	return list;
    }

    //公出时，根据选择的是开始还是结束时间，返回可选的小时
    private ArrayList<String> setHourForBusiness(){
    	
    	ArrayList<String> list = new ArrayList<String>();
    	
    	// Start times offer 08 and 13 and end times 12 and 17; with the minute rule in the hour
    	// listener this gives slots 08:30, 13:00, 12:30 and 17:00. Any other flag leaves the list
    	// empty.
    	if (flag == 2) {  //重新组数据，根据点击开始还是结束，做处理
    		
    		list.add("08");
    		list.add("13");
    	}else if (flag == 4){
    		
    		list.add("12");
    		list.add("17");
		} 
    	
    	
    	
    	return list;
    }
    
    
    /**
     * The single minute shown before any hour change; the hour listener swaps it to "00" for hours
     * 13 and 17.
     */
    private ArrayList<String> setMinuteForBusiness(){
    	
    	ArrayList<String> list = new ArrayList<String>();
    	
    	list.add("30");
    	
    	return list;
    }

    private ArrayList<String> setMonth(){
    	ArrayList<String> list = new ArrayList<String>();

        // Values 1 to 12 without padding, so a wheel index equals Calendar.MONTH.
        for(int i=1; i<= 12; i++) {
        	
            list.add(String.valueOf(i));
        }

        return list;
    }

    private ArrayList<String> setDay() {
    	ArrayList<String> list = new ArrayList<String>();
    	Calendar c = Calendar.getInstance();

    	// The loop bound is recomputed each pass from ms_wheel_Year and ms_wheel_Month, which must
    	// hold numeric text.
    	for(int i=1; i<=getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month)); i++) {
    		
    		list.add(String.valueOf(i));
        }
    	
        return list;
    }

    

    private ArrayList<String> setYears() {
    	ArrayList<String> list = new ArrayList<String>();
    	Calendar c = Calendar.getInstance();

        // 31 entries, so setDefault(year - 2000) needs the current year to fall between 2000 and
        // 2030.
        for (int year=2000; year <=2030; year++) {
        	list.add(String.valueOf(year));
        }

        return list;
    }

    private int paserDefault(String text,ArrayList<String> yearlist) {

        int result = 0;
        // Gives the index of the last case-insensitive match, or 0 when nothing matches.
        for(int i=0; i<yearlist.size(); i++) {
            if(text.equalsIgnoreCase(yearlist.get(i))) {
                result = i;
            }
        }
        return result;
    }

    public void setOnPickerListener(OnTimePickedListener onTimePickedListener) {
        this.listener = onTimePickedListener;
    }


    /**
     * Receives the constructor's flag unchanged, so one listener can tell which field it is
     * filling.
     */
    public interface OnTimePickedListener {
        public void onPicked(int flag,String value);
    }
    
  //根据年月得到每月的天数
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // With the date at day 1, rolling DATE by -1 wraps within the same month to its last day
        // without changing the month. In a leap-year February that gives 29; month is 1-based, so
        // MONTH is set to month - 1.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }	
}
