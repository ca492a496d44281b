/*
 * Fills a LinearLayout directly with one inflated row per attendance record of a day, instead of
 * acting as a list adapter. setview picks what to show: a holiday layout when showHoliday is set
 * and the day is not today, otherwise rows from the map list, otherwise rows from the bean list,
 * otherwise nothing apart from hiding the dakalinetop marker. Bean rows let the user check one
 * checkbox at a time, and the first open row is checked automatically. A trailing footer then
 * opens XinJianShenQing_MainActivity with the checked row's bean. The constructor clears the
 * container, so its contents belong to this object from then on.
 */
package com.elrotia.baidu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.XinJianShenQing_MainActivity;
import com.elrotia.baidu.entity.HistoryAttention;

import java.text.SimpleDateFormat;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

@SuppressLint("SimpleDateFormat")
public class KqJiLuLinerlayoutAdapter {

    /**
     * The one checkbox currently chosen among bean rows. Checking another box unchecks this one
     * and takes its place. It is reset to null at the start of each bean render.
     */
    private CheckBox checkedCb;
    /**
     * Row index of checkedCb, or -1 before any row is chosen.
     */
    private int checkedIndex = -1;
    /**
     * Time in milliseconds of the last accepted footer click, used to drop clicks that come within
     * 500 ms of it.
     */
    private long lastClickTime;
    Context context;
    public LinearLayout linearLayout;
    private List<ArrayMap<String, Object>> onedaylist;
    /**
     * Auto-unboxed in setview, so it must not be null.
     */
    private Boolean showHoliday;
    List<HistoryAttention.ResultValueBean.AttendHistoryListBean> historyList;//新版本历史数据
    private View dakalinetop;
    /**
     * Also auto-unboxed in setview, so it must not be null. A holiday that falls on today skips
     * the holiday layout and shows records instead.
     */
    private Boolean istoday;//判断是不是今天

    public KqJiLuLinerlayoutAdapter(Context aty, LinearLayout linear_Daka,
                                    List<ArrayMap<String, Object>> totalcount, Boolean showHoliday, View dakalinetop, Boolean istoday,
                                    List<HistoryAttention.ResultValueBean.AttendHistoryListBean> historyList) {
        this.context = aty;
        this.linearLayout = linear_Daka;
        this.onedaylist = totalcount;
        this.showHoliday = showHoliday;
        this.historyList = historyList;
        this.dakalinetop = dakalinetop;
        // The container is emptied as soon as the object is built, before setview adds anything.
        this.linearLayout.removeAllViews();
        this.istoday = istoday;

    }

    public void setview() {
        if (showHoliday && !istoday) {//假期
            dakalinetop.setVisibility(View.GONE);//空白条的圆点

            View view = View.inflate(context, R.layout.fragment_kaoqin_linear_holiday, null);
            linearLayout.addView(view);

        } else if (onedaylist.size() > 0) {//旧版本
            int length = onedaylist.size();
            if (length > 0) {
                setDataOfView();
                dakalinetop.setVisibility(View.VISIBLE);//空白条的圆点
            }

        } else if (historyList.size() > 0) {//新版本
            int length = historyList.size();
            if (length > 0) {
                setHistoryListDataOfView();
                dakalinetop.setVisibility(View.VISIBLE);
            }

        } else {
            //没有考勤记录
            dakalinetop.setVisibility(View.GONE);//空白条的圆点
        }
    }

    /**
     * Builds one row per map and reads the keys attendType, cardTime, cardType, city and
     * cardAddress. Each attendType branch sets its own texts and visibility, starting from a row
     * where the status label is hidden and the position line is shown.
     */
    public void setDataOfView() {//旧版本数据
        int dayLength = onedaylist.size();
        linearLayout.removeAllViews();
        for (int i = 0; i < dayLength; i++) {
            // A null context stops the loop, leaving the rows added so far in place.
            if (context == null) {
                return;
            }
            View view = View.inflate(context, R.layout.fragment_kaoqin_linear_jilu, null);

            CheckBox dakaCb = (CheckBox) view.findViewById(R.id.kq_cb);//checkbox  一天中不要太多
            ImageView dakaimage = (ImageView) view.findViewById(R.id.listview_daka_image);//打卡灰色理财圆点
            ImageView statusIv = (ImageView) view.findViewById(R.id.kq_status_iv);//新增状态
            LinearLayout ll_dakatime = (LinearLayout) view.findViewById(R.id.ll_dakatime);
            LinearLayout ll_dakaposition = (LinearLayout) view.findViewById(R.id.ll_dakaposition);
            TextView dakatime = (TextView) view.findViewById(R.id.dakatime);//打卡时间
            TextView dakatimenumber = (TextView) view.findViewById(R.id.dakatimenumber);//打卡的时间点
            TextView dakazhuangtai = (TextView) view.findViewById(R.id.dakazhuangtai);//打卡状态：正常
            TextView dakaposition = (TextView) view.findViewById(R.id.dakaposition);//打卡的位置

            dakazhuangtai.setVisibility(View.GONE);
            ll_dakaposition.setVisibility(View.VISIBLE);

            // String.valueOf turns a missing value into the text "null", which matches no case, so
            // such a record falls to the final else branch.
            String attendTyp = String.valueOf(onedaylist.get(i).get("attendType"));

            statusIv.setVisibility(View.INVISIBLE);//旧版本不显示
            // Type "0" shows the time with seconds, hides the checkbox and shows the dot. cardType
            // "1" swaps the dot image.
            if ("0".equals(attendTyp)) {//打卡时间
                dakatime.setText(context.getString(R.string.daka_dksj));
                dakatimenumber.setVisibility(View.VISIBLE);

                // The map value must be a Long: the cast unboxes it, so null throws.
                // SimpleDateFormat formats the millisecond value in the device's default time
                // zone.
                long time = (long) onedaylist.get(i).get("cardTime");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                String currentdate = simpleDateFormat.format(time);
                dakatimenumber.setText(currentdate);

                String neiqin = String.valueOf(onedaylist.get(i).get("cardType"));//内  外勤

                if ("1".equals(neiqin)) {
                    dakaimage.setImageResource(R.drawable.ic_kqdk_dk_wqjlq);//外勤打卡 不是理财打卡
                }

                String cardAddress = String.valueOf(onedaylist.get(i).get("city")) + " "
                        + String.valueOf(onedaylist.get(i).get("cardAddress"));
                dakaposition.setText(cardAddress);
                dakaCb.setVisibility(View.INVISIBLE);
                dakaimage.setVisibility(View.VISIBLE);
            } else if ("1".equals(attendTyp)) {//迟到
                dakatime.setText(context.getString(R.string.daka_dksj));
                dakatimenumber.setVisibility(View.VISIBLE);

                long time = (long) onedaylist.get(i).get("cardTime");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String currentdate = simpleDateFormat.format(time);
                dakatimenumber.setText(currentdate);

                String cardAddress = String.valueOf(onedaylist.get(i).get("city")) + " "
                        + String.valueOf(onedaylist.get(i).get("cardAddress"));
                dakaposition.setText(cardAddress);

                dakazhuangtai.setText(context.getString(R.string.daka_chidao));
                dakazhuangtai.setBackgroundColor(ContextCompat.getColor(context, R.color.tj_chidao));

                dakazhuangtai.setVisibility(View.VISIBLE);
                dakaCb.setVisibility(View.VISIBLE);
                dakaimage.setVisibility(View.INVISIBLE);
            } else if ("2".equals(attendTyp)) {//早退
                dakatime.setText(context.getString(R.string.daka_dksj));
                long time = (long) onedaylist.get(i).get("cardTime");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String currentdate = simpleDateFormat.format(time);
                dakatimenumber.setText(currentdate);

                String cardAddress = String.valueOf(onedaylist.get(i).get("city")) + " "
                        + String.valueOf(onedaylist.get(i).get("cardAddress"));
                dakaposition.setText(cardAddress);

                dakatimenumber.setVisibility(View.VISIBLE);

                dakazhuangtai.setText(context.getString(R.string.daka_zaotui));
                dakazhuangtai.setBackgroundColor(ContextCompat.getColor(context, R.color.tj_chidao));

                dakazhuangtai.setVisibility(View.VISIBLE);
                dakaCb.setVisibility(View.VISIBLE);
                dakaimage.setVisibility(View.INVISIBLE);
            } else if ("3".equals(attendTyp)) {//未打卡
                dakatime.setText(context.getString(R.string.daka_wdkjl));
                ll_dakatime.setGravity(Gravity.CENTER_VERTICAL);
                dakaimage.setImageResource(R.drawable.ic_kqdk_dk_wqjlq);

                dakatimenumber.setVisibility(View.GONE);
                dakazhuangtai.setVisibility(View.GONE);
                ll_dakaposition.setVisibility(View.GONE);
                dakaCb.setVisibility(View.VISIBLE);
                dakaimage.setVisibility(View.INVISIBLE);
            } else if ("4".equals(attendTyp)) {//没有打卡记录
                dakatime.setText(context.getString(R.string.daka_wdkjl));
                ll_dakatime.setGravity(Gravity.CENTER_VERTICAL);
                dakaimage.setImageResource(R.drawable.ic_kqdk_dk_wqjlq);

                dakatimenumber.setVisibility(View.GONE);
                dakazhuangtai.setVisibility(View.GONE);
                ll_dakaposition.setVisibility(View.GONE);
                dakaCb.setVisibility(View.VISIBLE);
                dakaimage.setVisibility(View.INVISIBLE);
            } else {
                dakatime.setText(context.getString(R.string.daka_dksj));
                dakatimenumber.setVisibility(View.VISIBLE);

                long time = (long) onedaylist.get(i).get("cardTime");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                String currentdate = simpleDateFormat.format(time);
                dakatimenumber.setText(currentdate);

                String neiqin = String.valueOf(onedaylist.get(i).get("cardType"));//内  外勤
                if ("1".equals(neiqin)) {
                    dakaimage.setImageResource(R.drawable.ic_kqdk_dk_wqjlq);//外勤打卡 不是理财打卡,默认设置为灰色
                }

                String cardAddress = String.valueOf(onedaylist.get(i).get("city")) + " "
                        + String.valueOf(onedaylist.get(i).get("cardAddress"));
                dakaposition.setText(cardAddress);
            }
            // Rows are appended in list order, so the timeline follows the order of onedaylist.
            linearLayout.addView(view);
        }
    }

    //数据采用新的统计

    public void setHistoryListDataOfView() {
        // Clears the previous selection so a box from an earlier render is not reused. The first
        // pass sets needBq when any entry has applyFlag set and a status other than "02", "03" or
        // "04". For example, with (false), (true, "02") and (true, "01"), the third entry sets
        // needBq and the loop stops.
        checkedCb = null;
        // Inflated up front but added only after all rows, and only when needBq and HAS_BQ both
        // hold.
        View bqView = View.inflate(context, R.layout.layout_bq, null);
        boolean needBq = false;

        int dayLength = historyList.size();

        for (int i = 0; i < historyList.size(); i++) {//false表示未申请，true表示已申请
            boolean applyType = historyList.get(i).isApplyFlag();
            String status = historyList.get(i).getApplyStatus();//02申请中
            if (applyType) {
                // Flagged entries must have a non-null status, because equals is called on it.
                if (!status.equals("02") && !status.equals("03") && !status.equals("04")) {
                    needBq = true;
                    break;
                }
            }
        }

        linearLayout.removeAllViews();

        for (int i = 0; i < dayLength; i++) {

            if (context == null) {
                return;
            }
            View view = View.inflate(context, R.layout.fragment_kaoqin_linear_jilu, null);

            CheckBox dakaCb = (CheckBox) view.findViewById(R.id.kq_cb);//checkbox  一天中不要太多
            // The bean is stored as the checkbox tag so the footer click can read back the
            // selected record.
            dakaCb.setTag(historyList.get(i));

            // A final copy of i, because the anonymous listener cannot capture the changing loop
            // variable.
            final int index = i;
            dakaCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Only checked events act. Unchecking the previous box fires this listener
                    // with false, which is ignored, so at most one box stays checked. If the user
                    // unchecks the current box, checkedCb still points at it, and the footer's
                    // isChecked test covers that case.
                    if (isChecked) {
                        if (checkedCb != null) {
                            if (checkedCb != dakaCb) {
                                checkedCb.setChecked(false);
                            }

                            checkedCb = dakaCb;
                            checkedIndex = index;


                        } else {

                            checkedCb = dakaCb;
                            checkedIndex = index;
                        }
                    }

                }
            });
            ImageView dakaimage = (ImageView) view.findViewById(R.id.listview_daka_image);//打卡灰色理财圆点
            ImageView statusIv = (ImageView) view.findViewById(R.id.kq_status_iv);//新增状态
            LinearLayout ll_dakatime = (LinearLayout) view.findViewById(R.id.ll_dakatime);
            LinearLayout ll_dakaposition = (LinearLayout) view.findViewById(R.id.ll_dakaposition);
            TextView dakatime = (TextView) view.findViewById(R.id.dakatime);//打卡时间
            TextView dakatimenumber = (TextView) view.findViewById(R.id.dakatimenumber);//打卡的时间点
            TextView dakazhuangtai = (TextView) view.findViewById(R.id.dakazhuangtai);//打卡状态：正常
            TextView dakaposition = (TextView) view.findViewById(R.id.dakaposition);//打卡的位置


            dakazhuangtai.setVisibility(View.GONE);
            ll_dakaposition.setVisibility(View.VISIBLE);

            String attendTyp = String.valueOf(historyList.get(i).getAttendTypeName());


            String status = historyList.get(i).getApplyStatus();
            // A flagged entry gets the checkable form only when HAS_BQ is set. Otherwise it
            // renders like an ordinary record on the blue label.
            if (historyList.get(i).isApplyFlag() && BaseActivity.HAS_BQ) {//新增补签 出现补签条目
                dakatime.setText(context.getString(R.string.daka_dksj));
                dakatimenumber.setVisibility(View.VISIBLE);

                String currentdate = historyList.get(i).getTime();
                dakatimenumber.setText(currentdate);

                String cardAddress = String.valueOf(historyList.get(i).getCardAddress());
                dakaposition.setText(cardAddress);

                dakazhuangtai.setText(historyList.get(i).getAttendTypeName());
                dakazhuangtai.setBackgroundColor(ContextCompat.getColor(context, R.color.tj_chidao));

                dakazhuangtai.setVisibility(View.VISIBLE);
                // Statuses "02", "03" and "04" show the dot instead of a checkbox. Other statuses
                // show a checkbox, and the first such row is checked automatically. checkedCb is
                // assigned before setChecked(true), so the listener finds the same box and
                // unchecks nothing.
                if (status.equals("02") || status.equals("03") || status.equals("04")) {
                    dakaCb.setVisibility(View.INVISIBLE);
                    dakaimage.setVisibility(View.VISIBLE);
                } else {
                    if (checkedCb == null) {
                        checkedCb = dakaCb;
                        checkedIndex = i;
                        checkedCb.setChecked(true);
                    }
                    dakaCb.setVisibility(View.VISIBLE);
                    dakaimage.setVisibility(View.INVISIBLE);

                }

            } else {
                dakaCb.setVisibility(View.INVISIBLE);
                dakaimage.setVisibility(View.VISIBLE);
                dakatime.setText(context.getString(R.string.daka_dksj));
                dakatimenumber.setVisibility(View.VISIBLE);

                String currentdate = historyList.get(i).getTime();
                dakatimenumber.setText(currentdate);

                String neiqin = String.valueOf(historyList.get(i).getCardType());

                if ("1".equals(neiqin)) {
                    dakaimage.setImageResource(R.drawable.ic_kqdk_dk_wqjlq);//外勤打卡 不是理财打卡
                }

                String cardAddress = String.valueOf(historyList.get(i).getCardAddress());
                dakaposition.setText(cardAddress);

                dakaposition.setText(cardAddress);

                dakazhuangtai.setText(historyList.get(i).getAttendTypeName());
                // Unflagged rows use a blue status label, while flagged rows use tj_chidao.
                dakazhuangtai.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                dakazhuangtai.setVisibility(View.VISIBLE);
            }

            // The status icon depends only on status, whatever the flag, so every entry needs a
            // non-null status here. Other codes hide the icon but keep its space, because they set
            // INVISIBLE rather than GONE.
            if (status.equals("02")) {//发起补签，审批中
                statusIv.setImageResource(R.drawable.ic_kqdk_dk_sq);
            } else if (status.equals("03")) {
                statusIv.setImageResource(R.drawable.ic_kqdk_dk_yb);
            } else if (status.equals("04")) {
                statusIv.setImageResource(R.drawable.ic_kqdk_dk_ybh);
            } else {//其余不显示状态图标
                statusIv.setVisibility(View.INVISIBLE);
            }

            linearLayout.addView(view);
        }
        // The footer is added after the loop so it sits below every row.
        if (needBq && BaseActivity.HAS_BQ) {
            linearLayout.addView(bqView);
            bqView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Works only while a box is checked. A click within 500 ms of the last
                    // accepted one is ignored. For example, after an accepted click at t=1000, a
                    // click at 1300 (gap 300) is dropped and lastClickTime stays 1000. A click at
                    // 1600 (gap 600) is then accepted. A gap of zero or less is also accepted.
                    if (checkedCb != null && checkedCb.isChecked()) {
                        long time = System.currentTimeMillis();
                        long timeD = time - lastClickTime;
                        // 500毫秒内的重复点击不处理
                        if (0 < timeD && timeD < 500) {

                        } else {
                            lastClickTime = time;
                            Intent intent = new Intent(context, XinJianShenQing_MainActivity.class);

                            // Every bean row's checkbox carries its bean as tag, so the chosen
                            // record travels as the "attendBean" extra.
                            if (checkedCb.getTag() != null) {
                                HistoryAttention.ResultValueBean.AttendHistoryListBean historyListBean = (HistoryAttention.ResultValueBean.AttendHistoryListBean) checkedCb.getTag();
                                intent.putExtra("attendBean", historyListBean);
                            }

                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }


}
