/*
 * Lists people who can be chosen for handling, one check box per person. The box shows the
 * person's name and their selected flag. setForDialog picks a 40 dp or 60 dp row height. Every box
 * shares one click listener. That listener reads the row position from the box's tag and passes
 * that person to DisposeSelectBiz.OneDiaposeSelect, which decides what selection changes. The
 * adapter itself only reflects isSelected on the next redraw.
 */
package nari.app.newclientservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.biz.DisposeSelectBiz;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.ScreenUtil;

public class DisposeSelect_Adapter extends BaseAdapter {
    /**
     * Read on every getView, so a change takes effect for rows bound after it, and for all rows
     * once the list redraws.
     */
    boolean forDialog = false;
    List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList;
    LayoutInflater layoutInflater;

    public DisposeSelect_Adapter(Context context, List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList) {
        this.disposePersonBeanList = disposePersonBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setForDialog(boolean forDialog) {
        this.forDialog = forDialog;
    }

    @Override
    public int getCount() {
        return disposePersonBeanList.size();
    }

    @Override
    public DisposePerson_Bean.ResultValueBean getItem(int position) {
        return disposePersonBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisposeViewHolder disposeViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_disposeselect, parent, false);
            disposeViewHolder = new DisposeViewHolder(convertView);
            convertView.setTag(disposeViewHolder);
        } else {
            disposeViewHolder = (DisposeViewHolder) convertView.getTag();
        }
        // Height is set in pixels from dip2px on each bind: 40 dp in dialogs and 60 dp otherwise.
        // Recycled rows are resized too.
        ViewGroup.LayoutParams layoutParams = disposeViewHolder.khfwItemDisposeSelect.getLayoutParams();
        if (forDialog)
            layoutParams.height = ScreenUtil.dip2px(parent.getContext(), 40);//单位是px,
        else
            layoutParams.height = ScreenUtil.dip2px(parent.getContext(), 60);//单位是px,
        disposeViewHolder.khfwItemDisposeSelect.setLayoutParams(layoutParams);
        // The tag is refreshed on each bind, so a recycled box reports its current row and not the
        // one it was first made for.
        disposeViewHolder.khfwItemDisposeSelect.setTag(position);
        disposeViewHolder.khfwItemDisposeSelect.setOnClickListener(clickListener);
        // Checked state is copied from the bean on bind. A click changes the box before the
        // listener runs, and the bean is only changed through DisposeSelectBiz.
        disposeViewHolder.khfwItemDisposeSelect.setChecked(getItem(position).isSelected());
        disposeViewHolder.khfwItemDisposeSelect.setText(getItem(position).getName());
        return convertView;
    }

    /**
     * One listener is shared by all boxes. It works out the row from the view tag instead of
     * capturing a position.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is an Integer set in getView; going through String.valueOf and parseInt
            // turns it back into the row index.
            int id = Integer.parseInt(String.valueOf(v.getTag()));
            DisposeSelectBiz.OneDiaposeSelect(getItem(id));
            Log.i("disposeSelected", getItem(id).getName());
        }
    };

    static class DisposeViewHolder {
        DisposeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.khfw_item_dispose_select)
        CheckBox khfwItemDisposeSelect;
    }
}
