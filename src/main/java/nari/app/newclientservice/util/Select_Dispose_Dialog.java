/*
 * Shows a reusable dialog that lists DisposePerson_Bean entries through DisposeSelect_Adapter in
 * dialog mode, with sure and cancel buttons. The dialog view is inflated once per instance and
 * reused. Each call sets a fresh adapter and then resizes the list to five rows. Sure notifies
 * SelectDialogListener with two empty strings, so the callback carries no selection data.
 */
package nari.app.newclientservice.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.adapter.DisposeSelect_Adapter;
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.com.baselibrary.diaologView.Ugly_Select_Dialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;

public class Select_Dispose_Dialog {

    private Ugly_Select_Dialog unitSelectDialog;
    private Button btn_sure, btn_cancel;
    TextView title;
    private ListView dispose_lv;

    /**
     * This is a void method, not a constructor, despite sharing the class name. It must be called
     * explicitly after the instance is created.
     */
    public void Select_Dispose_Dialog(Context context, String dialogTitle,
                                      List<DisposePerson_Bean.ResultValueBean>disposePersonBeanList,
                                      final ClientService_Listener.SelectDialogListener selectDialogListener){
        if (unitSelectDialog == null){
            View viewDialog= LayoutInflater.from(context).inflate(R.layout.dialog_dispose_select,null);
            unitSelectDialog=new Ugly_Select_Dialog(context,0,0,viewDialog,R.style.dialog);
            dispose_lv = viewDialog.findViewById(R.id.khfw_dialog_select_dispose_lv);
            btn_sure = viewDialog.findViewById(R.id.btn_sure);
            btn_cancel = viewDialog.findViewById(R.id.btn_cancel);
            title = viewDialog.findViewById(R.id.dialog_title);
        }
        title.setText(dialogTitle);
        // A new adapter on each call replaces whatever list the dialog showed before.
        DisposeSelect_Adapter disposeSelectAdapter = new DisposeSelect_Adapter(context,disposePersonBeanList);
        disposeSelectAdapter.setForDialog(true);
        dispose_lv.setAdapter(disposeSelectAdapter);
        // This must run after setAdapter, because the sizing reads the adapter's first row. An
        // empty list leaves the height as it was.
        setListViewHeightBasedOnChildren(dispose_lv);
        btn_sure.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                if (!NoDoubleClickUtils.isDoubleClick()){
                    selectDialogListener.onSelect("","");
                }
                unitSelectDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                unitSelectDialog.dismiss();
            }
        });
        unitSelectDialog.show();
    }

    /**
     * Fixes the list height at five rows, whatever the non-zero item count. For example, a 60 px row with a
     * 2 px divider gives 5*60 + 4*2 = 308 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {

        if (listView == null) {

            return;

        }

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null || listAdapter.getCount() == 0) {

            return;

        }
        int totalHeight = 0;
        // Only row 0 is built and measured, so every row is taken to be as tall as the first.
        View listItem = listAdapter.getView(0, null, listView);
        for (int i = 0; i < 5; i++) {
            // A spec of 0 means UNSPECIFIED, so the row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // The list's layout params are assumed non-null, which holds once it sits inside the
        // inflated layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (5 - 1));
        listView.setLayoutParams(params);
    }
}
