/*
 * Renders a timeline of notices from maps of string fields, grouping consecutive rows that share
 * the same "showtime" value under one coloured date header. getView reuses rows through a tagged
 * ViewHolder. It decides header visibility and which connector line image to show by comparing
 * each row's date with its neighbours, then fills the type icon, the issuing organisation, the
 * time text and a shortened title. getRandomColor keeps a date-to-colour map for the adapter's
 * lifetime, so a date keeps its colour across rebinds. Grouping only compares neighbours, so equal
 * dates that are not adjacent get separate headers.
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

@SuppressLint({"InflateParams", "TrulyRandom"})
public class WCKTimelineAdapter extends BaseAdapter {
    // Date-to-colour cache filled by getRandomColor; setList does not clear it.
    private HashMap<String, Integer> colors = new HashMap<String, Integer>();
    // Each map must hold "showtime", "noticeType" and "noticeLevel", because getView calls equals
    // on the date and parses the other two.
    private List<Map<String, String>> list;
    private LayoutInflater inflater;

    static class ViewHolder {
        public TextView show_time;
        public ImageView image_lx;
        public ImageView image_line;
        public TextView text_org;
        public TextView text_time;
        public TextView text_content;
    }

    // The context is not kept; the inflater is created from the parent's context in getView.
    public WCKTimelineAdapter(Context context, List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Replaces the reference only; call notifyDataSetChanged afterwards.
    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once, then the holder is stored as the
        // view's tag for reuse.
        if (convertView == null) {
            inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.tzgg_weichakan_frag_item,
                    null);
            holder = new ViewHolder();
            holder.show_time = (TextView) convertView
                    .findViewById(R.id.show_time);
            holder.image_line = (ImageView) convertView
                    .findViewById(R.id.image_line);
            holder.image_lx = (ImageView) convertView
                    .findViewById(R.id.image_lx);
            holder.text_org = (TextView) convertView
                    .findViewById(R.id.text_org);
            holder.text_time = (TextView) convertView
                    .findViewById(R.id.text_time);
            holder.text_content = (TextView) convertView
                    .findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Line images: tzgg_line1 starts a date group with more rows after it, tzgg_line2 is a
        // middle row, tzgg_line3 ends a multi-row group, and tzgg_line4 is a group of one. E.g.
        // dates A, A, B give row 0 a header and line1, row 1 no header and line3, and row 2 a
        // header and line4.
        if (list.size() > 0) {

            // A single-row list always shows its header with line4.
            if (list.size() == 1) {
                holder.show_time.setVisibility(View.VISIBLE);
                holder.show_time.setTextColor(Color.WHITE);
                holder.show_time.setText(list.get(position).get("showtime"));
                holder.show_time.setBackgroundColor(getRandomColor(
                        holder.show_time, list.get(position).get("showtime")));
                holder.image_line.setImageResource(R.drawable.tzgg_line4);
            } else if (position == 0) {
                holder.show_time.setVisibility(View.VISIBLE);
                holder.show_time.setTextColor(Color.WHITE);
                holder.show_time.setText(list.get(position).get("showtime"));
                holder.show_time.setBackgroundColor(getRandomColor(
                        holder.show_time, list.get(position).get("showtime")));
                if (position == list.size() - 1) {
                    holder.image_line.setImageResource(R.drawable.tzgg_line4);
                } else {
                    String curShowtime = list.get(position).get("showtime");
                    String nexShowtime = list.get(position + 1).get("showtime");
                    if (curShowtime.equals(nexShowtime)) {
                        holder.image_line.setImageResource(R.drawable.tzgg_line1);
                    } else {
                        holder.image_line.setImageResource(R.drawable.tzgg_line4);
                    }
                }
            } else if (position > 0) {
                // Later rows hide the header when their date matches the previous row's date.
                String curShowtime = list.get(position).get("showtime");
                String preShowtime = list.get(position - 1).get("showtime");
                if (curShowtime.equals(preShowtime)) {
                    // Recycled rows may still have the header visible, so it is hidden explicitly
                    // here.
                    holder.show_time.setVisibility(View.GONE);
                    if (position == list.size() - 1) {
                        holder.image_line.setImageResource(R.drawable.tzgg_line3);
                    } else {
                        String nexShowtime = list.get(position + 1).get(
                                "showtime");
                        if (curShowtime.equals(nexShowtime)) {
                            holder.image_line.setImageResource(R.drawable.tzgg_line2);
                        } else {
                            holder.image_line.setImageResource(R.drawable.tzgg_line3);
                        }
                    }
                } else {
                    holder.show_time.setVisibility(View.VISIBLE);
                    holder.show_time.setTextColor(Color.WHITE);
                    holder.show_time.setText(list.get(position).get("showtime"));
                    holder.show_time.setBackgroundColor(getRandomColor(
                            holder.show_time, list.get(position).get("showtime")));
                    if (position == list.size() - 1) {
                        holder.image_line.setImageResource(R.drawable.tzgg_line4);
                    } else {
                        String nexShowtime = list.get(position + 1).get("showtime");
                        if (curShowtime.equals(nexShowtime)) {
                            holder.image_line.setImageResource(R.drawable.tzgg_line1);
                        } else {
                            holder.image_line.setImageResource(R.drawable.tzgg_line4);
                        }
                    }
                }
            }
            // Both fields are parsed with Integer.parseInt, so a missing or non-numeric value
            // throws NumberFormatException.
            int noticeType = Integer.parseInt(list.get(position).get("noticeType"));
            int noticeLevel = Integer.parseInt(list.get(position).get("noticeLevel"));
            holder.image_lx.setImageResource(getNoticeType(noticeType));
            // Level 0 shows the creating company, 1 shows the creating department, and any other
            // value shows the creating user.
            if (noticeLevel == 0) {
                holder.text_org.setText(list.get(position).get("createCorpName"));
            } else if (1 == noticeLevel) {
                holder.text_org.setText(list.get(position).get("createDeptName"));
            } else {
                holder.text_org.setText(list.get(position).get("createUserName"));
            }
            holder.text_time.setText(list.get(position).get("texttime"));
            String str = list.get(position).get("noticeTitle");
            holder.text_content.setText(getEmsString(str));
        }
        return convertView;
    }

    /**
     * 按日期分配背景色，同一日期始终使用同一颜色
     */
    public int getRandomColor(TextView tv, String time) {
        int color = 0;
        // A cached date returns its stored colour. Otherwise the first three new dates get
        // text_random1, text_random2 and text_random3 in that order, and each later date gets one
        // of the three picked by SecureRandom, which is then cached; e.g. dates A, B, C, D give
        // colours 1, 2, 3 and a random one for D.
        if (colors.containsKey(time)) {
            color = colors.get(time);
        } else {
            int len = colors.size();
            if (len == 0) {
                colors.put(time, tv.getResources().getColor(R.color.text_random1));
                color = tv.getResources().getColor(R.color.text_random1);
            } else if (len == 1) {
                colors.put(time, tv.getResources().getColor(R.color.text_random2));
                color = tv.getResources().getColor(R.color.text_random2);
            } else if (len == 2) {
                colors.put(time, tv.getResources().getColor(R.color.text_random3));
                color = tv.getResources().getColor(R.color.text_random3);
            } else {
                int[] ls = new int[]{ tv.getResources().getColor(R.color.text_random1),
                        tv.getResources().getColor(R.color.text_random2),
                        tv.getResources().getColor(R.color.text_random3)};
                int s = new SecureRandom().nextInt(3);
                colors.put(time, ls[s]);
                color = ls[s];
            }
        }

        return color;
    }

    // Maps notice type 0, 1 and 2 to the notice, announcement and meeting icons; any other value
    // throws ArrayIndexOutOfBoundsException.
    public int getNoticeType(int lx) {
        int imgRes = 0;
        int[] imgs = new int[]{ R.drawable.tzgg_tz,// 通知
                R.drawable.tzgg_gg,// 公告
                R.drawable.tzgg_hy// 会议
        };
        imgRes = imgs[lx];
        return imgRes;
    }

    // Null becomes an empty string. Titles longer than 40 characters keep their first 39
    // characters plus "...", so 45 characters become 42. A title of exactly 40 characters stays
    // whole.
    public String getEmsString(String estr) {
        if (estr == null) {
            estr = "";
        } else if (estr.length() > 40) {
            estr = estr.substring(0, 39) + "...";
        }
        return estr;
    }
}
