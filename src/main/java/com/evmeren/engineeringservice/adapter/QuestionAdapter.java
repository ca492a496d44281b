/*
 * Feeds an AdapterView such as a ListView with rows built from a list of
 * QuestionBean.ResultValueBean records. The constructor stores the list and an inflater, and
 * refreshList swaps in a new list and triggers a redraw. getView inflates
 * item_workreminder_question_list only when no recycled row is offered, and caches that row's
 * child views in a TaskViewHolder kept as the view's tag. Each call then copies ten string fields
 * from the record at that position into text views and picks a status image from the record's
 * ZTCODE.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by reference, not copied, in the constructor and in refreshList, so the adapter
     * shows the caller's own list object and sees later changes to it once notified.
     */
    private List<QuestionBean.ResultValueBean> questionList = new ArrayList<>();

    public QuestionAdapter(Context context, List<QuestionBean.ResultValueBean> questionList) {
        this.context = context;
        this.questionList = questionList;

        inflater = LayoutInflater.from(context);

    }

    /**
     * Swaps the backing list and calls notifyDataSetChanged so the attached view asks again for
     * getCount and getView; passing null makes getCount report 0.
     */
    public void refreshList(List<QuestionBean.ResultValueBean> questionList) {
        this.questionList = questionList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questionList == null ? 0 : questionList.size();
    }

    @Override
    public QuestionBean.ResultValueBean getItem(int position) {
        // Returns the typed record, so callers such as click handlers get a ResultValueBean
        // without casting.
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow positions and change when
        // refreshList reorders the data.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false (the widget adds it itself) and its views are cached in the tag;
        // otherwise the holder saved earlier is reused and findViewById is not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_workreminder_question_list, parent, false);
            taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        QuestionBean.ResultValueBean resultValueBean = questionList.get(position);
        taskViewHolder.childDesTv.setText(resultValueBean.getZXMMS());
        taskViewHolder.missonNoTv.setText(resultValueBean.getRWDH());
        taskViewHolder.bgNoTv.setText(resultValueBean.getBGDH());
        taskViewHolder.questionTypeTv.setText(resultValueBean.getLX());
        taskViewHolder.submitPersonTv.setText(resultValueBean.getTJR());
        taskViewHolder.submitTimeTv.setText(resultValueBean.getTJSJ());
        taskViewHolder.childCodeTv.setText(resultValueBean.getZXM_WBS());
        taskViewHolder.attentionTv.setText(resultValueBean.getYLWTNR());
        taskViewHolder.sendDateTv.setText(resultValueBean.getPDRQ());
        taskViewHolder.projectTv.setText(resultValueBean.getXMDYH());
        // Status codes "01", "02" and "03" each select one drawable; any other value sets no
        // image, so a recycled row keeps the image it last showed.
        if (resultValueBean.getZTCODE().equals("01")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_ylwt_wjj);
        } else if (resultValueBean.getZTCODE().equals("02")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_ylwt_yjj);
        }else if (resultValueBean.getZTCODE().equals("03")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_ylwt_yzf);
        }
        return convertView;
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated; its private
     * constructor is called only from getView.
     */
    class TaskViewHolder {
        TextView childDesTv;//子项名称
        TextView missonNoTv;//任务单号
        TextView bgNoTv;//办公单号
        TextView questionTypeTv;  //问题类型
        TextView submitPersonTv;  //提交人
        TextView submitTimeTv;  //提交时间
        TextView childCodeTv;//子项编码
        TextView attentionTv; //已录文本
        TextView sendDateTv;//派单日期
        TextView projectTv;//项目代码
        ImageView stateIv;  //状态图片

        private TaskViewHolder(View itemView) {

            childDesTv = (TextView) itemView.findViewById(R.id.tv_number);
            missonNoTv = (TextView) itemView.findViewById(R.id.tv_rwdh);
            bgNoTv = (TextView) itemView.findViewById(R.id.tv_bgdh);
            questionTypeTv = (TextView) itemView.findViewById(R.id.tv_wtlx);
            submitPersonTv = (TextView) itemView.findViewById(R.id.tv_new_person);
            submitTimeTv = (TextView) itemView.findViewById(R.id.tv_newtime);
            childCodeTv = (TextView) itemView.findViewById(R.id.child_encoding_tv);
            attentionTv= (TextView) itemView.findViewById(R.id.attention_tv);
            sendDateTv= (TextView) itemView.findViewById(R.id.send_time_tv);
            stateIv = (ImageView) itemView.findViewById(R.id.iv_state);
            projectTv = (TextView) itemView.findViewById(R.id.project_encoding_tv);

        }
    }
}
