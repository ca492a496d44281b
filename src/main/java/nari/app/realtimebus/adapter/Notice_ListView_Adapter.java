/*
 * Shows a list of notices, each row with a date, a title and the notice's HTML body in a WebView.
 * Before display, getView rewrites the body with Jsoup: paragraphs indented by a long run of
 * &nbsp; become right-aligned, images with no inline style are stretched to full width, and image
 * sources under "/jlxmsh" are pointed at the server host and port stored in preferences. The
 * result is then filtered through noticeWhitelist. The delete icon opens a confirmation dialog
 * through showAlert. Confirming calls deleteAd, which sends the delete request and, when the
 * server reports success, removes the row from the shared list and redraws.
 */
package nari.app.realtimebus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.ListIterator;

import nari.app.realtimebus.R;
import nari.app.realtimebus.bean.BaseEntity;
import nari.app.realtimebus.bean.Notice_Bean;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class Notice_ListView_Adapter extends BaseAdapter {
    private LayoutInflater    inflater;
    /**
     * Holds the list passed to the constructor, not a copy, so a successful delete also removes
     * the item from the caller's list.
     */
    private ArrayList<Notice_Bean.ResultValueBean.ItemsBean> list;
    /**
     * The most recently built dialog; its button handlers read this field when clicked, and each
     * call to showAlert replaces it.
     */
    private AlertDialog mAlertDialog;
    private Context mContext;

    public Notice_ListView_Adapter(Context context, ArrayList<Notice_Bean.ResultValueBean.ItemsBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_item, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.content.getSettings().setJavaScriptEnabled(true);
            viewHolder.content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            viewHolder.content.getSettings().setSupportZoom(false);
            if (BaseActivity.Roles_BusAd) {
                viewHolder.deleteIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteIv.setVisibility(View.INVISIBLE);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Notice_Bean.ResultValueBean.ItemsBean notice_bean = list.get(position);
        viewHolder.date.setText(notice_bean.getCreateTime());
        viewHolder.title.setText(notice_bean.getNoticeTitle());

        // A new listener is attached on every bind so that a recycled row deletes the item now
        // bound to it, not the one it first showed.
        viewHolder.deleteIv.setOnClickListener(new DeleteClass(notice_bean,position));
        String info;
        // The body is parsed again on every bind, so the rewrites below never build up on the
        // stored content.
        Document doc = Jsoup.parse(notice_bean.getNoticeContent());
        Elements links = doc.select("p");
        // Paragraphs indented by a long run of &nbsp; are right-aligned instead
        String tempStrs="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        String newStr;
        for(Element link:links){
            // text() turns each &nbsp; into Jsoup's non-breaking space character. Mapping it back
            // to the literal entity lets the contains check below match a run of 20.
            String temp=link.text().replace(Jsoup.parse("&nbsp;").text(),"&nbsp;");
            // Example: a paragraph of 24 &nbsp; followed by "Office" contains the run of 20, so it
            // becomes "Office&nbsp;&nbsp;&nbsp;" with a right-aligned style.
            if(temp.contains(tempStrs)){
                // Drops every &nbsp; and adds three back, keeping the right-aligned text just off
                // the edge. html() replaces the paragraph's inner markup with this plain text, so
                // inline tags inside it are lost.
                newStr=temp.replace("&nbsp;","");
                newStr=newStr+"&nbsp;&nbsp;&nbsp;";
                link.html(newStr);
                String style = "text-align:right";
                link.attr("style", style);
            }
        }
        // Images with no style attribute get width 100% and height auto, so they shrink to the
        // single-column layout. Images that already carry a style keep it.
        ListIterator<Element> iterator = doc.select("img").listIterator();
        while (iterator.hasNext()) {
            Element element = iterator.next();
            String style = element.attr("style");
            if("".equals(style) || style == null || style.equals(null)) {
                element.attr("width","100%");
                element.attr("height","auto");
            }else{
                element.attr("style", style);
            }
            // Only a non-empty src is passed to replaceAddress; addresses without "/jlxmsh" come
            // back unchanged.
            String src = element.attr("src");
            if(!"".equals(src) && src != null && !src.equals(null)) {
                src = replaceAddress(src);
                element.attr("src", src);
            }
        }
        // The whitelist keeps the style, align, width and height attributes set above and allows
        // data: image sources, so inline images and the alignment changes survive cleaning.
        info=Jsoup.clean(doc.body().html(), noticeWhitelist());

        viewHolder.content.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
        return convertView;
    }
    /**
     * Captures the item and its position at bind time; the delete that follows removes by that
     * position.
     */
    class DeleteClass implements View.OnClickListener{
        private Notice_Bean.ResultValueBean.ItemsBean notice_bean;
        private int poi;
        public DeleteClass(Notice_Bean.ResultValueBean.ItemsBean notice_bean,int poi){
            this.notice_bean=notice_bean;
            this.poi=poi;
        }
        @Override
        public void onClick(View v) {
            showAlert(notice_bean,poi);
        }
    }
    /**
     * Reuses the alert_clear layout, putting the prompt text on its photo button. OK starts the
     * delete and closes the dialog at once, without waiting for the server. Cancel or a tap
     * outside the dialog only closes it.
     */
    private void showAlert(final Notice_Bean.ResultValueBean.ItemsBean notice_bean, final int poi) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = inflater.inflate(R.layout.alert_clear, null);
        builder.setView(view);
        Button photo = (Button) view.findViewById(R.id.photo);
        photo.setText("是否确认要删除本条通知？");
        view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAd(notice_bean, poi);
                mAlertDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        // The field is assigned before show(), so it is already set when either button handler
        // runs.
        mAlertDialog = builder.create();
        mAlertDialog.show();
        mAlertDialog.setCanceledOnTouchOutside(true);
    }
    /**
     * Extends Jsoup's relaxed list with style and align on every tag and the data protocol for img
     * src, which is what the rewriting in getView depends on.
     */
    private static Whitelist noticeWhitelist() {
        return Whitelist.relaxed()
                .addAttributes(":all", "style", "align")
                .addProtocols("img", "src", "data");
    }
    public String replaceAddress(String address){
        if(address.contains("/jlxmsh")){
            String[] splitStr=address.split("/jlxmsh");
            address = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + "/jlxmsh"
                    +splitStr[1];
            // When not on VPN and the address has no "https", every "http" is replaced, which
            // turns the scheme into https.
            if(!PreferenceUtil.getSharedPreference("is_vpn", false)){
                if(!address.contains("https"))
                    address=address.replace("http", "https");
            }
        }
        return address;
    }
    private class ViewHolder {
        TextView date;
        TextView title;
        WebView content;
        ImageView deleteIv;

        private ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.ssbc_notice_tv_date);
            title = (TextView) view.findViewById(R.id.ssbc_notice_tv_title);
            content = (WebView) view.findViewById(R.id.ssbc_notice_tv_content);
            deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
        }
    }
    /**
     * Sends a GET to the stored host and port plus the delete path, with noticeId as a query
     * parameter. An error response only runs the base handler, so the row stays and nothing is
     * shown.
     */
    private void deleteAd(final Notice_Bean.ResultValueBean.ItemsBean notice_bean, final int poi){
        OkHttpUtils
                .get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")
                        + HttpAPI.BUS_deleteShuttleNotice+"?noticeId="+notice_bean.getNoticeId())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            Gson gson=new Gson();
                            // A body that fails to parse is caught by the empty handler below, so
                            // the list is left unchanged.
                            BaseEntity baseEntity = gson.fromJson(t,BaseEntity.class);
                            if (baseEntity.isSuccessful()){
                                // Removes by the position captured when the row was bound;
                                // notifyDataSetChanged then rebinds every row, so later rows get
                                // their new positions and listeners.
                                list.remove(poi);
                                notifyDataSetChanged();
                            }else{
                                // The server's resultHint is shown when it reports a failure.
                                Toast.makeText(mContext,baseEntity.getResultHint()).show();
                            }
                        }catch (Exception e){
                        }
                    }
                });
    }
}
