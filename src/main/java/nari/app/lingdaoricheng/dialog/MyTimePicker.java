/*
 * A composite time picker with three NumberPickers: morning/afternoon, hour 0-23 and minute 0-59,
 * starting at the time of construction. mDate, mHour and mMinute mirror the pickers. Each picker's
 * listener updates these fields, keeps the other pickers consistent, then reports all three to an
 * optional OnSelectChangedListener. The hour stays on a 24-hour scale and the half-day picker
 * follows it: 0-11 is 上午 and 12-23 is 下午.
 */
package nari.app.lingdaoricheng.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import nari.app.schedule.R;

public class MyTimePicker extends FrameLayout {
	
	private NumberPicker mDataFenPicker;
	private NumberPicker mHourPicker;
	private NumberPicker mMinutePicker;
	
	public final static String SHANGWU = "上午";
	public final static String XIAWU = "下午";

	/**
	 * Values of the first picker, which also index mDates.
	 */
	public final static int SHANGWU_FLAG = 0;
	public final static int XIAWUFLAG = 1;
	
	private String[] mDates = { SHANGWU, XIAWU };
	/**
	 * Read once at construction; the half-day listener's "current time" checks use this snapshot,
	 * not the live clock.
	 */
	Calendar mCalendar =   Calendar.getInstance();
	
	private int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
	private int mMinute = mCalendar.get(Calendar.MINUTE);
	
	private int mDate;
	
	public MyTimePicker(Context context){
		this(context, null);
	}
	
	public MyTimePicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		View mainView = LayoutInflater.from(context).inflate(R.layout.three_numpicker, null);
		mDataFenPicker = (NumberPicker) mainView.findViewById(R.id.date_fen_picker);
		mHourPicker = (NumberPicker) mainView.findViewById(R.id.hourPicker);
		mMinutePicker = (NumberPicker) mainView.findViewById(R.id.minutePicker);
		// The two labels cover the 0..1 range that loadPicker sets below.
		mDataFenPicker.setDisplayedValues(mDates);
		
		if(mHour >= 12 ){
			mDate = XIAWUFLAG;
		}else{
			mDate = SHANGWU_FLAG;
		}
		loadPicker(mDataFenPicker, 0, mDates.length-1, mDate);
		
		loadPicker(mHourPicker, 0, 23, mHour);
		loadPicker(mMinutePicker, 0, 59, mMinute);
		addView(mainView);
		initListener();
	}
	
	/**
	 * Min and max are set before the value, so the value is judged against the new range rather
	 * than the old one.
	 */
	private void loadPicker(NumberPicker numberPicker, int minValue, int maxValue, int value){
		numberPicker.setMinValue(minValue);
		numberPicker.setMaxValue(maxValue);
		numberPicker.setValue(value);
	}

	private void initListener(){
		
		mDataFenPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Before switching half-day, hour and minute are each raised independently to at
				// least the snapshot time. Example: with a snapshot of 10:30 and a chosen time of
				// 8:45, picking 下午 raises the hour to 10 and keeps minute 45. Since 10 < 12 the
				// hour becomes 22, so 22:45 is reported.
				mDate = newVal;
				int tmpHour = mCalendar.get(Calendar.HOUR_OF_DAY);
				int tmpMinute = mCalendar.get(Calendar.MINUTE);
				if(mHour < tmpHour){
					mHour = tmpHour;
				}
				
				if(mMinute < tmpMinute){
					mMinute = tmpMinute;
				}
				
				if(mDate == SHANGWU_FLAG){
					if(mHour >= 12){
						mHour = mHour - 12;
					} 
					loadPicker(mHourPicker, 0, 23, mHour);
					loadPicker(mMinutePicker, 0, 59, mMinute);
				}else if(mDate == XIAWUFLAG){
					if(mHour < 12){
						mHour = mHour + 12;
					}
					loadPicker(mHourPicker, 0, 23, mHour);
					loadPicker(mMinutePicker, 0, 59, mMinute);
				}
				callOnSelectListener();
			}
		});
		
		mHourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Changing the hour moves the half-day picker to match, e.g. 13 selects 下午 and 11
				// selects 上午.
				mHour = newVal;
				if(mHour >= 12){
					mDate = XIAWUFLAG;
					loadPicker(mDataFenPicker, 0, mDates.length-1, mDate);
				}else{
					mDate = SHANGWU_FLAG;
					loadPicker(mDataFenPicker, 0, mDates.length-1, mDate);
				}
				callOnSelectListener();
			}
		});
		
		mMinutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				mMinute = newVal;
				callOnSelectListener();
			}
		});
	}

	/**
	 * Any value other than SHANGWU_FLAG maps to 下午.
	 */
	public static String dateToString(int date){
		return (date==SHANGWU_FLAG)?SHANGWU:XIAWU;
	}
	
	private OnSelectChangedListener mOnSelectChangedListener;
	public interface OnSelectChangedListener {
		void onSelectChanged(int date, int hour, int minute);
	}
	
	private void callOnSelectListener() {
		if(mOnSelectChangedListener != null){
			mOnSelectChangedListener.onSelectChanged(mDate, mHour, mMinute);
		}
	}
	
	public void setOnSelectChangedListener(
			OnSelectChangedListener mOnSelectChangedListener) {
		this.mOnSelectChangedListener = mOnSelectChangedListener;
	}
	
	/**
	 * These setters move one picker and its field only. They do not call the listener or adjust
	 * the other pickers, so setHour leaves mDate as it was.
	 */
	public void setDate(int date){
		mDate = date;
		mDataFenPicker.setValue(mDate);
	}
	
	public void setHour(int hour){
		mHour = hour;
		mHourPicker.setValue(mHour);
	}
	
	public void setMinute(int minute){
		mMinute = minute;
		mMinutePicker.setValue(mMinute);
	}
	
	public int getDate(){
		return mDate;
	}
	
	/**
	 * Zero-pads to two digits: 7 gives "07", while 15 stays "15".
	 */
	public String getHour(){
		String hourText = String.valueOf(mHour);
		if(mHour < 10){
			hourText = "0" + hourText;
		}
		return hourText;
	}
	
	public String getMinute(){
		String minuteText = String.valueOf(mMinute);
		if(mMinute < 10){
			minuteText = "0" + minuteText;
		}
		return minuteText;
	}
	
}
