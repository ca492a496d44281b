/*
 * Lets the user pick either a date (year, month and day wheels) or a time (hour and half-hour
 * wheels) and reports the pick as text. Only the four-argument constructor sets the content
 * layout, and buliders() must then be called to wire the wheels and buttons before the dialog is
 * shown. The current picks live in string fields that the wheel listeners update. A change of year
 * or month rebuilds the day wheel for that month's length and clamps the kept day. Confirm passes
 * the caller's flag and a year-month-day or hour:minute string to the listener set with
 * setOnPickerListener, and cancel dismisses.
 */
package console.nari.mylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import console.nari.mylibrary.R;

import java.util.ArrayList;
import java.util.Calendar;

public class MyPickTimeDialog extends Dialog
{

	public final String TAG = "demoDialogTag";
	private Button btn_sure;
	private Button btn_cancel;
	/**
	 * flag is handed back unchanged to the listener with every pick.
	 */
	private int flag,timePeriodType;
	private boolean isSelectDate=true;
	/**
	 * Current picks. Month and day stay unpadded until confirm adds a leading zero.
	 */
	private String ms_wheel_Year,ms_wheel_Month,ms_wheel_Day,ms_wheel_hour,ms_wheel_minute;

	private OnTimePickedListener listener;
	public MyPickTimeDialog(Context context) {
		super(context);
		timePeriodType=TimePeriodType.ALL_DAY;
	}

	/**
	 * isDate selects date mode when true and time mode when false. flags is echoed to the
	 * listener.
	 */
	public MyPickTimeDialog(Context context, int timePeriodType, int flags,boolean isDate)
	{
		super(context, R.style.dialog);
		this.timePeriodType=TimePeriodType.ALL_DAY;
		setContentView(R.layout.dialog_time_mypicker);
		this.flag=flags;
		this.isSelectDate=isDate;
		this.timePeriodType=timePeriodType;
		// Centers the window and lets its height wrap the content.
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		wl.height= ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(wl);
	}

	protected MyPickTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener onCancelListener)
	{
		super(context, cancelable, onCancelListener);
		timePeriodType=TimePeriodType.ALL_DAY;
	}

	/**
	 * Looks up the five wheels and two buttons in the layout set by the constructor, fills the
	 * visible wheels, seeds the picks from today and 08:00, attaches the listeners and returns
	 * this for chaining.
	 */
	public MyPickTimeDialog buliders()
	{
		MyWheelView mWheelYear = (MyWheelView) findViewById(R.id.year_wheel_my);
		MyWheelView mWheelMonth = (MyWheelView) findViewById(R.id.month_wheel_my);
		MyWheelView mWheelDay = (MyWheelView) findViewById(R.id.day_wheel_my);
		MyWheelView mWheelHour = (MyWheelView) findViewById(R.id.hour_wheel_my);
		MyWheelView mWheelMinute = (MyWheelView) findViewById(R.id.minute_wheel_my);
		btn_sure = (Button)findViewById(R.id.btn_sure_my);
		btn_cancel = (Button)findViewById(R.id.btn_cancel_my);
		Calendar c=Calendar.getInstance();
		ArrayList<String> yearlist=new ArrayList<>();
		ArrayList<String> monthlist=new ArrayList<>();
		ArrayList<String> daylist=new ArrayList<>();
		ArrayList<String> hourlist=new ArrayList<>();
		ArrayList<String> minutelist=new ArrayList<>();

		// Year and month must be set before setDay runs, because setDay parses them to size the
		// day list.
		ms_wheel_Year = ""+c.get(Calendar.YEAR);
		ms_wheel_Month = ""+(c.get(Calendar.MONTH) +1);
		if(isSelectDate)
		{
			yearlist=setYears();
			monthlist=setMonth();
			daylist=setDay();
			mWheelHour.setVisibility(View.GONE);
			mWheelMinute.setVisibility(View.GONE);

		}
		else
		{
			hourlist=setHour();
			minutelist=setMinute();
			mWheelYear.setVisibility(View.GONE);
			mWheelMonth.setVisibility(View.GONE);
			mWheelDay.setVisibility(View.GONE);
		}

		// All five wheels get data, and the hidden ones get empty lists. Default indices follow
		// list positions. The year list starts at 2000, so year Y is index Y-2000. Calendar.MONTH
		// is zero-based, so it already indexes the list that starts at 1. Day d is index d-1.
		mWheelYear.setData(yearlist,1000);
		mWheelYear.setDefault(c.get(Calendar.YEAR)-2000);
		mWheelMonth.setData(monthlist,1001);
		mWheelMonth.setDefault(c.get(Calendar.MONTH));
		mWheelDay.setData(daylist,1002);
		mWheelDay.setDefault(c.get(Calendar.DAY_OF_MONTH)-1);
		mWheelHour.setData(hourlist,1003);
		// Index 0 of the hour and minute lists is "08" and "00", which matches the seeded time
		// below.
		mWheelHour.setDefault(0);
		mWheelMinute.setData(minutelist,1004);
		mWheelMinute.setDefault(0);
			ms_wheel_hour = "08";
			ms_wheel_minute = "00";
			ms_wheel_Day = ""+c.get(Calendar.DAY_OF_MONTH);
			mWheelYear.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", "" + text);
				}

				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", "" + text);
					ms_wheel_Year = text;
					// A year change can change February's length, so the day list is rebuilt and
					// the kept day is clamped to the new last day. A kept 29 in February of a
					// non-leap year becomes 28, at index 27.
					mWheelDay.setData(setDay(), 1002);
					int mYearMonthDay=getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month));
					if(mYearMonthDay<Integer.parseInt(ms_wheel_Day))
					{
						mWheelDay.setDefault(mYearMonthDay-1);
						ms_wheel_Day=setDay().get((mYearMonthDay-1));
					}
					else
					{
						mWheelDay.setDefault(Integer.parseInt(ms_wheel_Day)-1);
						ms_wheel_Day=setDay().get((Integer.parseInt(ms_wheel_Day)-1));
					}
				}
			});
			mWheelMonth.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", "" + text);
				}

				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", "" + text);
					ms_wheel_Month = text;
					// The same rebuild and clamp runs for a month change. A kept 31 moving to a
					// 30-day month becomes 30, at index 29.
					mWheelDay.setData(setDay(), 1002);
					int mYearMonthDay=getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month));
					if(mYearMonthDay<Integer.parseInt(ms_wheel_Day))
					{
						mWheelDay.setDefault(mYearMonthDay-1);
						ms_wheel_Day=setDay().get((mYearMonthDay-1));
					}
					else
					{
						mWheelDay.setDefault(Integer.parseInt(ms_wheel_Day)-1);
						ms_wheel_Day=setDay().get((Integer.parseInt(ms_wheel_Day)-1));
					}
				}
			});
			mWheelDay.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", "" + text);
				}

				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", "" + text);
					ms_wheel_Day = text;
				}
			});

			mWheelHour.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", "" + text);
				}

				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", "" + text);
					ms_wheel_hour = text;
				}
			});

			mWheelMinute.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void selecting(int id, String text) {
					Log.d("selecting Wheel", "" + text);
				}

				@Override
				public void endSelect(int id, String text) {
					Log.d("endSelect Wheel", "" + text);
					ms_wheel_minute = text;
				}
			});

		btn_sure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Month and day get a leading zero, so month "3" and day "7" end as "-03-07".
				if(isSelectDate){
					if(ms_wheel_Month.length()<2)
						ms_wheel_Month="0"+ms_wheel_Month;
					if(ms_wheel_Day.length()<2)
						ms_wheel_Day="0"+ms_wheel_Day;
					// The listener must be set before confirm. Confirm does not dismiss the dialog
					// itself.
					listener.onPicked(flag,ms_wheel_Year+"-"+ms_wheel_Month+"-"+ms_wheel_Day);
				}
				else {
					listener.onPicked(flag,ms_wheel_hour+":"+ms_wheel_minute);
				}

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MyPickTimeDialog.this.dismiss();
			}
		});
		return this;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}
	/**
	 * Minutes come only in half-hour steps.
	 */
	private ArrayList<String> setMinute() {
		ArrayList<String> list = new ArrayList<String>();
		list.add("00");
		list.add("30");
		return list;
	}
	/**
	 * Hours 08 through 17, zero-padded to two digits.
	 */
	private ArrayList<String> setHour() {
		ArrayList<String> list = new ArrayList<String>();
		int start =8 ;
		for (int i = start; i <=17; i++) {
			if(i<10)
				list.add(String.valueOf("0"+i));
			else
				list.add(String.valueOf(i));
		}
		return list;
	}
	private ArrayList<String> setMonth() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 1; i <=12; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}
	/**
	 * The day count comes from the current year and month picks, so those fields must hold valid
	 * numbers first.
	 */
	private ArrayList<String> setDay() {
		ArrayList<String> list = new ArrayList<String>();
		Calendar calendar=Calendar.getInstance();
		int mYearMonthDay=getDaysByYearMonth(Integer.parseInt(ms_wheel_Year),Integer.parseInt(ms_wheel_Month));
		for (int i = 1; i <=mYearMonthDay; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}
	/**
	 * Years 2000 to 2030 inclusive, 31 entries, which is why the default index is the year minus
	 * 2000.
	 */
	private ArrayList<String> setYears() {
		ArrayList<String> list = new ArrayList<String>();
		Calendar calendar=Calendar.getInstance();
		for (int i = 2000; i <=2030; i++) {
			list.add(String.valueOf(i));
		}
		return list;
	}

	/**
	 * Returns the last index whose entry equals text ignoring case, or 0 when none matches.
	 */
	private int paserDefault(String text, ArrayList<String> yearlist) {
		int result=0;
		for (int i = 0; i < yearlist.size(); i++) {
			if (text.equalsIgnoreCase(yearlist.get(i))) {
                result = i;
            }
		}
		return result;
	}
	public interface OnTimePickedListener{

		void onPicked(int flag, String time);
	}
	public void setOnPickerListener(OnTimePickedListener onTimePickedListener){
		this.listener = onTimePickedListener;
	}
	/**
	 * Month is 1-based. Setting day 1 and rolling the date back by one wraps within the same month
	 * to its last day without changing the month, so month 2 of a leap year gives 29.
	 */
	public static  int getDaysByYearMonth(int year, int month) {
		Calendar a = Calendar.getInstance();
		a.set(Calendar.YEAR, year);
		a.set(Calendar.MONTH, month - 1);
		a.set(Calendar.DATE, 1);
		a.roll(Calendar.DATE, -1);
		int maxDate = a.get(Calendar.DATE);
		return maxDate;
	}
	/**
	 * Period codes taken by the constructor. ALL_DAY is the value stored by the constructors that
	 * take no period argument.
	 */
	public static class TimePeriodType{
		public static final int NONE = -1;
		public static final int ALL_DAY = 0;
		public static final int MORNING = 1;
		public static final int AFTERNOON = 2;
	}

}
