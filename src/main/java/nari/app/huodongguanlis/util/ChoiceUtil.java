/*
 * Builds and shows Android pick dialogs that write the user's choice back into text fields the
 * caller passes in. There is a plain list picker, three calendar date pickers that each check the
 * chosen day against a different bound (today or last week), and two wheel pickers that pick a
 * year with either a month or a week number. While a dialog is open, the choice lives in the
 * instance fields: each method seeds them from the target field or from today, the picker
 * listeners overwrite them, and the confirm button formats and checks them before writing. Date
 * strings go through DateForMat with the "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" patterns. Every
 * method shows its dialog before returning it.
 */
package nari.app.huodongguanlis.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nari.app.huodongguanlis.R;
import nari.app.opreatemonitor.view.WheelView;
import nari.app.opreatemonitor.view.WheelView.OnSelectListener;

/**
 * 应用于选择Util
 */
public class ChoiceUtil {
	/**
	 * The one shared instance. The selection fields below belong to it, so every dialog opened
	 * through INSTANCE reads and writes the same fields.
	 */
	public static final ChoiceUtil INSTANCE = new ChoiceUtil();
	
	 /**
	  * The date the calendar dialogs currently hold. msMonth is zero-based, as in Calendar and
	  * DatePicker (0 is January, 11 is December), and becomes 1-based only when the output string
	  * is built.
	  */
	 private int msYear;
	 private int msMonth;
	 private int msDay;
	 
	 /**
	  * The wheel selection, kept as the displayed text. In the week dialog ms_wheel_Month holds a
	  * week number, not a month.
	  */
	 private String ms_wheel_Month;
	 private String ms_wheel_Year;
		
		/**
		 * Shows a titled list of the given strings. Tapping an item writes gzry[which] into
		 * edit_text at once, with no confirm step.
		 */
		public AlertDialog getChoiceUserOK(Activity activity,final EditText edit_text,final  String[] gzry) {
			AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("请选择")
		               .setItems(gzry,
		                  new DialogInterface.OnClickListener(){
		                   public void onClick(DialogInterface dialog,
		                     int which) {
		                	   edit_text.setText(gzry[which]);
		                	   
		                   }
		                  }
		               
		        ).show();
		        return dialog;
		}

		/**
		 * 
		 * @param activity
		 * @param edit_text  设置Date控件
		 * @param texttpye   请假特殊处理判断开始时间
		 * @param start   请假特殊处理判断-开始时间
		 * @return
		 */
		public AlertDialog getChoiceUserDate(final Activity activity,final EditText edit_text,final String texttpye,final boolean start) {
			// Seeds the picker from the text already in edit_text, or from today when the field is
			// empty.
			View datetime_layout = activity.getLayoutInflater().inflate(R.layout.chioice_date_time_picker, null);
			Calendar calendar = Calendar.getInstance();
			DatePicker mDate = (DatePicker) datetime_layout
					.findViewById(R.id.choice_date);
			
			// The test trims first, so a field holding only spaces also falls back to today.
			if(TextUtils.isEmpty(edit_text.getText().toString().trim())){
				msYear = calendar.get(Calendar.YEAR);
				msMonth = calendar.get(Calendar.MONTH);
				msDay = calendar.get(Calendar.DAY_OF_MONTH);
				calendar.get(Calendar.HOUR_OF_DAY);
				calendar.get(Calendar.MINUTE);
			}else{
				String sdate = edit_text.getText().toString();
			    // Parses by position, so the text must start in yyyy-MM-dd form. Characters 0-3
			    // give the year, 5-6 the month minus one, and 8-9 the day; for example, month
			    // digits 03 give msMonth 2. Shorter text or text laid out differently makes
			    // substring or parseInt throw before the dialog opens.
			    msYear = Integer.parseInt(sdate.substring(0, 4));
			    msMonth = Integer.parseInt(sdate.substring(5, 7)) - 1;
			    msDay = Integer.parseInt(sdate.substring(8, 10));
			    
			    // Text longer than ten characters must have digits at positions 11-12 and 14-15,
			    // or parseInt throws.
			    if(sdate.length() > 10){
			    	Integer.parseInt(sdate.substring(11, 13));
			    	Integer.parseInt(sdate.substring(14, 16));
			    }else{
			    	calendar.get(Calendar.HOUR_OF_DAY);
					calendar.get(Calendar.MINUTE);
			    }
			}
			
			// Keeps the shared fields in step with the picker, so the confirm button reads the
			// last date the user chose.
			OnDateChangedListener listener = new OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							msYear = year;
							msMonth = monthOfYear;
							msDay = dayOfMonth;
						}
					};
					
		    // init sets the seeded date before the listener can fire, so confirming an untouched
		    // picker uses the seeded date.
		    mDate.init(msYear, msMonth, msDay, listener);
		    
		    // When texttpye is "请假" (ignoring case), the picker is locked if start is true and
		    // unlocked otherwise. Any other texttpye leaves the picker's enabled state as it was.
		    if(texttpye.equalsIgnoreCase("请假")){
		    	if(start){
			    	mDate.setEnabled(false);
			    }else{
			    	mDate.setEnabled(true);
			    }
		    }
		    
		    
			AlertDialog dlg = new AlertDialog.Builder(activity)
					.setView(datetime_layout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Builds "yyyy-MM-dd" with zero padding. msMonth below 9
									// covers months 1 to 9, so msMonth 8 gives "09" and msMonth 9
									// gives "10". Days below 10 get a leading zero, so 5 gives
									// "05".
									String selectedDate = new StringBuilder()
									        .append(msYear)
									        .append("-")
									        .append((msMonth < 9 ? "0" + (msMonth + 1) : (msMonth + 1)))
									        .append("-")
									        .append((msDay < 10) ? "0" + msDay : msDay)
									        .append("").toString();
									// Today is formatted and then parsed back with the same
									// pattern, so both sides are compared at day granularity. The
									// choice is accepted if it is today or later; otherwise the
									// field keeps its old text and a toast is shown.
									String date = DateForMat.dateToString("yyyy-MM-dd", new Date());     
									if(DateForMat.stringToDate("yyyy-MM-dd", selectedDate).getTime() >= DateForMat.stringToDate("yyyy-MM-dd", date).getTime()){
										edit_text.setText(selectedDate);
									}else{
										Toast.makeText(activity, "所选日期必须大于等于当前日期！", Toast.LENGTH_SHORT).show();
									}
								}
							}).setNegativeButton("取消", null)
					.show();
			return dlg;
		}

		/**
		 * 选择日期，所选日期必须早于今天
		 * @param activity
		 * @param edit_text
		 */
		public AlertDialog getChoiceUserDateTv(final Activity activity,TextView edit_text) {
			// Same flow as getChoiceUserDate, minus the "请假" case, but it accepts only days
			// strictly before today.
			final TextView editTv = edit_text;
			View datetime_layout = activity.getLayoutInflater().inflate(R.layout.chioice_date_time_picker, null);
			Calendar calendar = Calendar.getInstance();
			DatePicker mDate = (DatePicker) datetime_layout.findViewById(R.id.choice_date);
			
			// Unlike getChoiceUserDate, this test does not trim, so text made only of spaces goes
			// on to the positional parse.
			if(TextUtils.isEmpty(editTv.getText().toString())){
				msYear = calendar.get(Calendar.YEAR);
				msMonth = calendar.get(Calendar.MONTH);
				msDay = calendar.get(Calendar.DAY_OF_MONTH);
			}else{
				String sdate = editTv.getText().toString();
			    msYear = Integer.parseInt(sdate.substring(0, 4));
			    msMonth = Integer.parseInt(sdate.substring(5, 7)) - 1;
			    msDay = Integer.parseInt(sdate.substring(8, 10));

			}
			
			OnDateChangedListener listener = new OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							msYear = year;
							msMonth = monthOfYear;
							msDay = dayOfMonth;
						}
					};
					
		    mDate.init(msYear, msMonth, msDay, listener);
		    
			AlertDialog dlg = new AlertDialog.Builder(activity).setTitle("请选择时间").setView(datetime_layout)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									String selectedDate = new StringBuilder()
									        .append(msYear)
									        .append("-")
									        .append((msMonth < 9 ? "0" + (msMonth + 1) : (msMonth + 1)))
									        .append("-")
									        .append((msDay < 10) ? "0" + msDay : msDay)
									        .append("").toString();
									String date = DateForMat.dateToString("yyyy-MM-dd", new Date());     
									// The comparison is strictly less than, so choosing today
									// itself brings up the toast and leaves the field unchanged.
									if(DateForMat.stringToDate("yyyy-MM-dd", selectedDate).getTime() < DateForMat.stringToDate("yyyy-MM-dd", date).getTime()){
										editTv.setText(selectedDate);
									}else{
										Toast.makeText(activity, "所选日期必须小于今天！", Toast.LENGTH_SHORT).show();
									}
								}
							}).setNegativeButton("取消", null)
					.show();
			return dlg;
			
		}
		
		/**
		 * 按日期选择周，所选日期不得晚于上周
		 * @param activity
		 * @param edit_text   周
		 * @param edit_years  年
		 * @param date_start  开始时间
		 * @param date_end    结束时间
		 */
		public AlertDialog getChoiceUserDateDTv(final Activity activity,TextView edit_text,final TextView edit_years, final TextView date_start, final TextView date_end) {
			// Turns any chosen day into its whole week. On confirm it writes four fields: the week
			// number, that week's year, and the first and last day of the week. This happens only
			// if the day is not after the date DateForMat.getLastDayOfLastWeek returns.
			final TextView editTv = edit_text;
			View datetime_layout = activity.getLayoutInflater().inflate(R.layout.chioice_date_time_picker, null);
			Calendar calendar = Calendar.getInstance();
			DatePicker mDate = (DatePicker) datetime_layout.findViewById(R.id.choice_date);
			
			// Seeds from date_start, which must hold "yyyy-MM-dd HH:mm:ss". The text is parsed and
			// reformatted to "yyyy-MM-dd" so the same positional parse as in the other pickers
			// applies.
			if(TextUtils.isEmpty(date_start.getText().toString())){
				msYear = calendar.get(Calendar.YEAR);
				msMonth = calendar.get(Calendar.MONTH);
				msDay = calendar.get(Calendar.DAY_OF_MONTH);
			}else{
				String sdate = DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", date_start.getText().toString()));
			    msYear = Integer.parseInt(sdate.substring(0, 4));
			    msMonth = Integer.parseInt(sdate.substring(5, 7)) - 1;
			    msDay = Integer.parseInt(sdate.substring(8, 10));

			}
			
			OnDateChangedListener listener = new OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							msYear = year;
							msMonth = monthOfYear;
							msDay = dayOfMonth;
						}
					};
					
		    mDate.init(msYear, msMonth, msDay, listener);
		    
			// Only a confirm button is added, so this dialog has no cancel button.
			AlertDialog dlg = new AlertDialog.Builder(activity).setTitle("请选择时间").setView(datetime_layout)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									String selectedDate = new StringBuilder()
									        .append(msYear).append("-")
									        .append((msMonth < 9 ? "0" + (msMonth + 1) : (msMonth + 1)))
									        .append("-")
									        .append((msDay < 10) ? "0" + msDay : msDay)
									        .append("").toString();
									// The bound is inclusive: a day equal to last week's last day
									// is accepted.
									String date = DateForMat.dateToString("yyyy-MM-dd", DateForMat.getLastDayOfLastWeek());     
									if(DateForMat.stringToDate("yyyy-MM-dd", selectedDate).getTime() <= DateForMat.stringToDate("yyyy-MM-dd", date).getTime()){
										editTv.setText(""+DateForMat.getWeekNum(DateForMat.stringToDate("yyyy-MM-dd", selectedDate)));
										// The year written here is what DateForMat.getWeekNumYear
										// returns for the chosen day, not msYear.
										edit_years.setText(DateForMat.getWeekNumYear(DateForMat.stringToDate("yyyy-MM-dd", selectedDate)));
										// Both bounds are written as "yyyy-MM-dd HH:mm:ss", the
										// format the seeding step reads back from date_start the
										// next time this dialog opens.
										date_start.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getFirstDayOfWeek(DateForMat.stringToDate("yyyy-MM-dd", selectedDate))));
										date_end.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getLastDayOfWeek(DateForMat.stringToDate("yyyy-MM-dd", selectedDate))));
									}else{
										Toast.makeText(activity, "所选日期必须小于上周日期！", Toast.LENGTH_SHORT).show();
									}
								}
							}).show();
			return dlg;
			
		}
		
		/**
		 * 年月选择
		 * @param activity
		 * @param edit_text   月
		 * @param edit_years  年
		 * @param date_start  开始时间
		 * @param date_end    结束时间
		 */
		public AlertDialog getChoiceUserDateYears(final Activity activity,final TextView edit_text,final TextView edit_years,final TextView date_start,final TextView date_end) {
			// Offers two wheels, years and the months 1-12, preset from edit_years and edit_text.
			// Confirming writes the year, the month, and the first and last day of that month,
			// unless the month is later than last month.
			View datetime_layout = activity.getLayoutInflater().inflate(R.layout.time_picker, null);

			WheelView mWheelYear = (WheelView) datetime_layout.findViewById(R.id.year_wheel_v);
			WheelView mWheelMonth = (WheelView) datetime_layout.findViewById(R.id.month_wheel_v);
			
			ArrayList<String> yearlist = new ArrayList<String>();
			ArrayList<String> monthlist = new ArrayList<String>();
			
			// Years run from the current year down to 2001, newest first, so index 0 is the
			// current year.
			yearlist = setYears();
			monthlist = setMonth();
			
			
			mWheelYear.setData(yearlist);
			// paserDefault returns 0 when the field text matches no entry. So an empty year field
			// starts on the current year, and an empty month field starts on "1".
			mWheelYear.setDefault(paserDefault(edit_years.getText().toString(),yearlist));
			// The field starts from the wheel's default entry, so confirming without scrolling
			// uses the value the wheel shows.
			ms_wheel_Year  = yearlist.get(paserDefault(edit_years.getText().toString(),yearlist));
			
			mWheelMonth.setData(monthlist);
			mWheelMonth.setDefault(paserDefault(edit_text.getText().toString(),monthlist));
			ms_wheel_Month = monthlist.get(paserDefault(edit_text.getText().toString(),monthlist));
			
			
			mWheelYear.setOnSelectListener(new OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", ""+text);
				}
				
				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", ""+text);
					ms_wheel_Year = text;
				}
			});
			
			mWheelMonth.setOnSelectListener(new OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", ""+text);
				}
				
				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", ""+text);
					ms_wheel_Month = text;
				}
			});
			
			AlertDialog dlg = new AlertDialog.Builder(activity)
							    .setView(datetime_layout)
							    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										
										// The bound is last month, as given by getYears and
										// getmonth. A year after last month's year is refused, and
										// so is the same year with a later month. When today is in
										// January, last month is December of the previous year, so
										// every month of the current year is refused.
										if(Integer.parseInt(""+ms_wheel_Year) > getYears() || (Integer.parseInt(""+ms_wheel_Year) == getYears() && Integer.parseInt(""+ms_wheel_Month) > getmonth())){
											Toast.makeText(activity, "所选月份必须小于当月！", Toast.LENGTH_SHORT).show();
										}else{
											edit_text.setText(""+ms_wheel_Month);
											edit_years.setText(""+ms_wheel_Year);
											// getFirstDayOfMonth and getEndDayOfMonth receive the
											// wheel texts as strings, for example "3" for March,
											// not zero-based numbers.
											date_start.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getFirstDayOfMonth(ms_wheel_Year,ms_wheel_Month)));
											date_end.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getEndDayOfMonth(ms_wheel_Year,ms_wheel_Month)));
										}
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
			
			return dlg;
		}
		
		/**
		 * 周控制
		 * @param activity
		 * @param edit_text   周
		 * @param edit_years  年
		 * @param date_start  开始时间
		 * @param date_end    结束时间
		 */
		public AlertDialog getChoiceUserDateWeeks(final Activity activity,final TextView edit_text,final TextView edit_years,final TextView date_start,final TextView date_end) {
			
			// Same wheel layout as the month picker, but the second wheel lists week numbers.
			// Confirming writes the week, the year, and the first and last day of that week, and
			// no upper bound is checked.
			View datetime_layout = activity.getLayoutInflater().inflate(R.layout.time_picker, null);

			WheelView mWheelYear = (WheelView) datetime_layout.findViewById(R.id.year_wheel_v);
			final WheelView mWheelWeek = (WheelView) datetime_layout.findViewById(R.id.month_wheel_v);
			
			ArrayList<String> yearlist = new ArrayList<String>();
			ArrayList<String> monthlist = new ArrayList<String>();
			
			yearlist = setYears();
			// The week list is first built with setWeek(1), so the entries shown on opening are
			// those DateForMat.getCurrentYearEnd gives for 1. The list is rebuilt for the chosen
			// year only once the year wheel stops.
			monthlist = setWeek(1);
			
			
			mWheelYear.setData(yearlist);
			mWheelYear.setDefault(paserDefault(edit_years.getText().toString(),yearlist));
			ms_wheel_Year  = yearlist.get(paserDefault(edit_years.getText().toString(),yearlist));
			
			mWheelWeek.setData(monthlist);
			mWheelWeek.setDefault(paserDefault(edit_text.getText().toString(),monthlist));
			ms_wheel_Month = monthlist.get(paserDefault(edit_text.getText().toString(),monthlist));
			
			
			mWheelYear.setOnSelectListener(new OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", ""+text);
				}
				
				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", ""+text);
					ms_wheel_Year = text;
					ArrayList<String> monthlist = new ArrayList<String>();
					// Rebuilds the week list for the year just chosen. ms_wheel_Month keeps its
					// earlier value until the week wheel itself is moved.
					monthlist = setWeek(Integer.parseInt(text));
					mWheelWeek.setData(monthlist);
				}
			});
			
			mWheelWeek.setOnSelectListener(new OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", ""+text);
				}
				
				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", ""+text);
					ms_wheel_Month = text;
					
				}
			});
			
			AlertDialog dlg = new AlertDialog.Builder(activity)
							    .setView(datetime_layout)
							    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										edit_text.setText(""+ms_wheel_Month);
										edit_years.setText(""+ms_wheel_Year);
										   					    
										// The year and week texts are parsed to int here, so they
										// must be numeric; the wheel entries built by setYears and
										// setWeek always are.
										date_start.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getFirstDayOfWeek(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month))));
										date_end.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getLastDayOfWeek(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month))));
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).show();
			
			return dlg;
		}
		
		/**
		 * Returns the month (1-12) of the date one month before now, which is the latest month the
		 * month picker accepts.
		 */
		private  int getmonth() {
			  Calendar calendar = Calendar.getInstance();
			  calendar.add(Calendar.MONTH, -1);
			  int month = calendar.get(Calendar.MONTH) + 1;
			  return month; 
		}
		
		/**
		 * Returns the year of the date one month before now. It pairs with getmonth, so when today
		 * is in January the result is December of the previous year.
		 */
		private int getYears()   {   
            Calendar calendar = Calendar.getInstance(); 
            calendar.add(Calendar.MONTH, -1);
            int year = calendar.get(Calendar.YEAR);   
            return  year;   
        }
		

		/**
		 * Returns the index of the last entry equal to the string, ignoring case, or 0 when
		 * nothing matches or the list is empty. Callers then call get on that index, which throws
		 * on an empty list.
		 */
		private int paserDefault(String string,ArrayList<String> yearlist) {
			int index = 0;
			for (int i = 0; i < yearlist.size(); i++) {
				if(string.equalsIgnoreCase(yearlist.get(i))){
					index = i;
				}
			}
			return index;
		}
		
		/**
		 * Month labels "1" to "12" without leading zeros; edit_text must hold one of these exact
		 * strings to be preselected.
		 */
		private ArrayList<String>  setMonth() {
			ArrayList<String> list = new ArrayList<String>(); 
			for (int i = 1; i <= 12; i++) {
				list.add(String.valueOf(i));
			}
			return list;
		}
		
		/**
		 * Since the loop stops above 2000, the list has one entry per year from the current year
		 * down to 2001.
		 */
		private ArrayList<String>  setYears() {
			ArrayList<String> list = new ArrayList<String>(); 
			Calendar c = Calendar.getInstance();    
            int year = c.get(Calendar.YEAR);   
			for (int i = year; i > 2000; i--) {
				 list.add(String.valueOf(i));   
			}
			return list;
		}
		
		/**
		 * One label per week, from 1 up to DateForMat.getCurrentYearEnd(year). The list is empty
		 * if that call returns less than 1.
		 */
		private ArrayList<String> setWeek(int year) {
			ArrayList<String> list = new ArrayList<String>(); 
			for(int i = 1;i <= DateForMat.getCurrentYearEnd(year);i++){
				list.add(String.valueOf(i));  
			}
			return list;
		}
		/**
		 * Makes a click on textView finish the given activity, so the view acts as a back button.
		 */
		public void setBackPress(final Activity activity,TextView textView){
			textView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		
		}
}
