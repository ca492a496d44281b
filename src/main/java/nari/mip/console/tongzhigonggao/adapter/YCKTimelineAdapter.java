/*
 * Binds a list of string maps to the rows of a timeline list, and gives rows that share a
 * "showtime" value one group. For each position, getView compares the row's showtime with its
 * neighbours. That decides whether the date header shows and which connector drawable joins the
 * rows. It gets the header colour from getRandomColor, which caches one colour per showtime in the
 * colors map. It then fills the type icon, source name, time, shortened title and, for type 2
 * rows, an attendance label. Rows are recycled through the ViewHolder tag, so each path resets any
 * visibility it changes.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.mip.console.R;

public class YCKTimelineAdapter extends BaseAdapter {
	private List<Map<String, String>> list;
	private LayoutInflater inflater;

	// 初始化随机出来的颜色
	private HashMap<String, Integer> colors = new HashMap<String, Integer>();

	/**
	 * The context argument is not kept; rows inflate from the parent view's context inside
	 * getView.
	 */
	public YCKTimelineAdapter(Context context, List<Map<String, String>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself boxed as an Integer, not the row map, so callers must index
		// into the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.tzgg_yichakan_frag_item,
					null);
			viewHolder = new ViewHolder();


			viewHolder.show_time = (TextView) convertView.findViewById(
					R.id.show_time);
			viewHolder.image_line = (ImageView) convertView.findViewById(
					R.id.image_line);
			viewHolder.image_lx = (ImageView) convertView.findViewById(
					R.id.image_lx);
			viewHolder.text_org = (TextView) convertView.findViewById(
					R.id.text_org);
			viewHolder.text_time = (TextView) convertView.findViewById(
					R.id.text_time);
			viewHolder.text_content = (TextView) convertView.findViewById(
					R.id.text_content);

			viewHolder.text_wcl = (TextView) convertView.findViewById(
					R.id.text_wcl);

			// Storing the holder as the tag lets a recycled convertView skip the findViewById
			// lookups on later binds.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list.size() > 0) {
			// A single row is both the start and the end of its group, so it gets the header and
			// the tzgg_line4 connector.
			if (list.size() == 1) {
				viewHolder.show_time.setVisibility(View.VISIBLE);
				viewHolder.show_time.setTextColor(Color.WHITE);
				viewHolder.show_time.setText(list.get(position)
						.get("showtime"));
				viewHolder.show_time
						.setBackgroundColor(getRandomColor(
								viewHolder.show_time,
								list.get(position)
										.get("showtime")));
				viewHolder.image_line
						.setImageResource(R.drawable.tzgg_line4);
			} else {
				// The first of several rows always starts a group: tzgg_line1 if the next row has
				// the same showtime, otherwise tzgg_line4.
				if (position == 0) {
					viewHolder.show_time.setVisibility(View.VISIBLE);
					viewHolder.show_time.setTextColor(Color.WHITE);
					viewHolder.show_time.setText(list.get(position)
							.get("showtime"));
					viewHolder.show_time
							.setBackgroundColor(getRandomColor(
									viewHolder.show_time,
									list.get(position)
											.get("showtime")));
					if (position == list.size() - 1) {
						viewHolder.image_line
								.setImageResource(R.drawable.tzgg_line4);
					} else {
						String curShowtime = list.get(position).get(
								"showtime");
						String nexShowtime = list.get(position + 1).get(
								"showtime");
						// equals is called on the current row's value, so a row with a neighbour
						// needs a non-null showtime.
						if (curShowtime.equals(nexShowtime)) {
							viewHolder.image_line
									.setImageResource(R.drawable.tzgg_line1);
						} else {
							viewHolder.image_line
									.setImageResource(R.drawable.tzgg_line4);
						}
					}
				} else if (position > 0) {
					// Example with showtimes A, A, A, B: row 0 shows a header with line1, row 1
					// hides it with line2, row 2 hides it with line3 (the next row differs), and
					// row 3 shows a header with line4 (it is last).
					String curShowtime = list.get(position).get("showtime");
					String preShowtime = list.get(position - 1).get(
							"showtime");
					if (curShowtime.equals(preShowtime)) {
						// GONE, not INVISIBLE, so the hidden header takes no space and grouped
						// rows sit together.
						viewHolder.show_time.setVisibility(View.GONE);

						if (position == list.size() - 1) {
							viewHolder.image_line
									.setImageResource(R.drawable.tzgg_line3);
						} else {
							String nexShowtime = list.get(position + 1).get(
									"showtime");
							if (curShowtime.equals(nexShowtime)) {
								viewHolder.image_line
										.setImageResource(R.drawable.tzgg_line2);
							} else {
								viewHolder.image_line
										.setImageResource(R.drawable.tzgg_line3);
							}
						}
					} else {
						// Set VISIBLE explicitly because a recycled row may still have the header
						// GONE from an earlier bind.
						viewHolder.show_time.setVisibility(View.VISIBLE);
						viewHolder.show_time.setTextColor(Color.WHITE);
						viewHolder.show_time.setText(list.get(position)
								.get("showtime"));
						viewHolder.show_time
								.setBackgroundColor(getRandomColor(
										viewHolder.show_time,
										list.get(position)
												.get("showtime")));
						if (position == list.size() - 1) {
							viewHolder.image_line
									.setImageResource(R.drawable.tzgg_line4);
						} else {
							String nexShowtime = list.get(position + 1).get(
									"showtime");
							if (curShowtime.equals(nexShowtime)) {
								viewHolder.image_line
										.setImageResource(R.drawable.tzgg_line1);
							} else {
								viewHolder.image_line
										.setImageResource(R.drawable.tzgg_line4);
							}
						}
					}
				}
			}

			// 从列表中获取当前条目的记录信息
			int noticeType = Integer.parseInt(list.get(position).get(
					"noticeType"));
			// Like noticeType, noticeLevel must be a decimal integer string; parseInt throws
			// NumberFormatException on null or non-numeric text.
			int noticeLevel = Integer.parseInt(list.get(position).get(
					"noticeLevel"));

			if (noticeType == 2) {//话议
				// Concatenating with "" turns a missing value into the text "null", which matches
				// neither "0" nor "1", so the label ends up hidden.
				String isAttend = ""+list.get(position).get("isAttend");

				if("0".equals(isAttend)){
					viewHolder.text_wcl.setVisibility(View.VISIBLE);
					viewHolder.text_wcl.setText("未参加");
				}else if("1".equals(isAttend)){
					viewHolder.text_wcl.setVisibility(View.VISIBLE);
					viewHolder.text_wcl.setText("已参加");
				}else{
					viewHolder.text_wcl.setVisibility(View.INVISIBLE);
				}
			} else {
				// INVISIBLE keeps the label's space so row layout does not shift between types,
				// and it clears a label left on a recycled row.
				viewHolder.text_wcl.setVisibility(View.INVISIBLE);

			}

			viewHolder.image_lx.setImageResource(getNoticeType(noticeType));
			// Level 0 shows the corporation name, level 1 the department name, and any other level
			// the creating user's name.
			if(noticeLevel==0){ //集团
				viewHolder.text_org.setText(list.get(position).get(
						"createCorpName")
				);
			}else  if(1==noticeLevel){
				viewHolder.text_org.setText(list.get(position).get(
						"createDeptName")
				);
			}else{
				viewHolder.text_org.setText(list.get(position).get(
						"createUserName")
				);
			}
			viewHolder.text_time.setText(list.get(position).get(
					"texttime"));
			viewHolder.text_content.setText(getEmsString(list.get(position)
					.get("noticeTitle")));

		}


		return convertView;
	}

	/**
	 * 随机显示颜色
	 */
	public int getRandomColor(TextView tv,String time) {
		int color = 0;
		// The first three distinct showtimes requested get text_random1, text_random2 and
		// text_random3 in that order. Which date gets which colour follows the order getView is
		// called while scrolling, not list order.
		if (!colors.containsKey(time)) {
			if (colors.size() == 0) { //1
				colors.put(time, tv.getResources().getColor(
						R.color.text_random1));
				color = tv.getResources().getColor(
						R.color.text_random1);
			} else if (colors.size() == 1) {//2
				colors.put(time, tv.getResources().getColor(
						R.color.text_random2));
				color = tv.getResources().getColor(
						R.color.text_random2);
			} else if (colors.size() == 2) {//3
				colors.put(time, tv.getResources().getColor(
						R.color.text_random3));
				color = tv.getResources().getColor(
						R.color.text_random3);
			} else {
				// From the fourth new showtime on, one of the three colours is picked at random,
				// so different dates can share a colour.
				int[] randomColors = { tv.getResources().getColor(
						R.color.text_random1),
						tv.getResources().getColor(
								R.color.text_random2),
						tv.getResources().getColor(
								R.color.text_random3) };

				SecureRandom random = new SecureRandom();
				// nextInt(3) returns 0 to 2, always a valid index into the three-element array.
				int temp = random.nextInt(3);
				colors.put(time, randomColors[temp]);
				color = randomColors[temp];
			}
		} else {
			color = colors.get(time);
		}

		return color;
	}
	
	/**
	 * 获取类型
	 */
	public int getNoticeType(int noticeType){
		// Type 0 maps to tzgg_tz, 1 to tzgg_gg and 2 to tzgg_hy; any other value throws
		// ArrayIndexOutOfBoundsException.
		int[] tzgg=new int[]{R.drawable.tzgg_tz,R.drawable.tzgg_gg,R.drawable.tzgg_hy};
		return tzgg[noticeType];
	}

	/**
	 * 截取字符串
	 */
	public String getEmsString(String mystr) {
		if (mystr == null) {
			mystr = "";
		} else {
			// A 50-character title becomes its first 39 characters plus "...", 42 in all; titles
			// of 40 or fewer pass unchanged, and null becomes an empty string.
			if (mystr.length() > 40) {
				mystr = mystr.substring(0, 39) + "...";
			}
		}

		return mystr;
	}

	/**
	 * Caches the row's child views, looked up once when the row is inflated, for reuse on later
	 * binds.
	 */
	static class ViewHolder {
		public TextView show_time;
		public ImageView image_line;
		public ImageView image_lx;
		public TextView text_org;
		public TextView text_time;
		public TextView text_content;

		public TextView text_wcl;
	}
}
