/*
 * Builds picker dialogs from lists of strings. One or two SelectorView wheels are shown in a
 * holo-light AlertDialog, preselected at the entry that equals the target TextView's current text.
 * The confirm button writes the chosen entry back into that TextView. After show(),
 * setCustomDialogStyle restyles the platform dialog's own title, content and button panels, sizing
 * them with dip2px. The preselect indices live in fields, so they carry over between calls on the
 * same instance.
 */
package console.nari.mylibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.view.SelectorView;

import java.util.List;



public class ShowDialogUtil {
    private Context context;
    /**
     * Preselect indices for the first and second wheel. When no item matches the text, the value
     * left by an earlier call, or 0, is used.
     */
    private  int position=0,position1=0;
    public ShowDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * The scan covers the whole list, so with duplicate entries the last matching index wins.
     */
    public void setSelectorDialog(List<String> items, final TextView textView, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(textView.getText().toString())) {
                this.position=i;
            }
        }
        // selector_view holds two wheels. This dialog uses only the first and hides the container
        // of the second.
        View outerView = View.inflate(context, R.layout.selector_view, null);
        final SelectorView wv = (SelectorView) outerView.findViewById(R.id.wheel_view_wv);
        LinearLayout ll_wheel_view_wv1 = (LinearLayout) outerView.findViewById(R.id.ll_wheel_view_wv1);
        ll_wheel_view_wv1.setVisibility(View.GONE);
        wv.setOffset(1);
        wv.setItems(items);
        wv.setSeletion(position);
        wv.setOnSelectorViewListener(new SelectorView.OnSelectorViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

            }
        });
        // show() runs before styling so that the dialog's internal views exist when
        // setCustomDialogStyle looks them up by id.
        setCustomDialogStyle(new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        textView.setText(wv.getSeletedItem());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button adds nothing to the default dismiss, so the TextView
                    // keeps its text.
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show());
    }
    /**
     * Both lists are matched against the TextView's full text, so a wheel is preselected only when
     * one of its items equals that whole text.
     */
    public void setTwoSelectorDialog(final List<String> items, final List<String> items1, final TextView textView, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(textView.getText().toString())) {
                this.position=i;
            }
        }
        for (int i = 0; i <items1.size(); i++) {
            if (items1.get(i).equals(textView.getText().toString())) {
                this.position1=i;
            }
        }
        View outerView = View.inflate(context, R.layout.selector_view, null);
        final SelectorView wv = (SelectorView) outerView.findViewById(R.id.wheel_view_wv);
        final SelectorView wv1 = (SelectorView) outerView.findViewById(R.id.wheel_view_wv1);
        wv.setOffset(2);
        wv.setItems(items);
        wv.setSeletion(position);
        wv.setOnSelectorViewListener(new SelectorView.OnSelectorViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        wv1.setOffset(2);
        wv1.setItems(items1);
        wv1.setSeletion(position1);
        wv1.setOnSelectorViewListener(new SelectorView.OnSelectorViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
            }
        });
        setCustomDialogStyle(new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setView(outerView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The two picks are joined with no separator, so "A" and "B" give "AB".
                        textView.setText(wv.getSeletedItem()+wv1.getSeletedItem());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show());
    }
    /**
     * Resolves the platform's internal dialog views by resource name in the "android" package and
     * restyles them. The title bar gets a 40dp height, the title color and 14sp white text, with
     * no divider. The content is white, the button bar is white, 40dp tall and unpadded, and both
     * button labels are 14sp in the title color.
     */
    private void setCustomDialogStyle(AlertDialog dialog) {
        Resources resource = dialog.getContext().getResources();
        // The window is fixed at 200 by 300 dp, converted to pixels for the current screen.
        dialog.getWindow().setLayout(dip2px(200), dip2px(300));
        dialog.getWindow().setGravity(Gravity.CENTER);
        int titleDividerId = resource.getIdentifier("titleDivider", "id", "android");
        View divider = dialog.findViewById(titleDividerId);
        divider.setVisibility(View.GONE);
        int titleId = resource.getIdentifier("alertTitle", "id", "android");
        TextView title = (TextView) dialog.findViewById(titleId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.WHITE);
        int tpid = resource.getIdentifier("topPanel", "id", "android");
        LinearLayout top_panel = (LinearLayout) dialog.findViewById(tpid);
        top_panel.setBackgroundColor(resource.getColor(R.color.title));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(40));
        top_panel.setLayoutParams(params);
        int customPanelId = resource.getIdentifier("customPanel", "id", "android");
        FrameLayout customPanel = (FrameLayout) dialog.findViewById(customPanelId);
        customPanel.setBackgroundColor(Color.TRANSPARENT);
        // The custom panel itself stays transparent while its first child is painted white.
        customPanel.getChildAt(0).setBackgroundColor(Color.WHITE);
        int bpid = resource.getIdentifier("buttonPanel", "id", "android");
        LinearLayout button_panel = (LinearLayout) dialog.findViewById(bpid);
        LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(40));
        button_panel.setLayoutParams(params_button);
        button_panel.setBackgroundColor(resource.getColor(R.color.white));
        button_panel.setPadding(0, 0, 0, 0);
        // button1 and button2 are the positive and negative buttons of an AlertDialog.
        Button button1 = (Button) dialog.findViewById(android.R.id.button1);
        button1.setTextColor(resource.getColor(R.color.title));
        button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        Button button2 = (Button) dialog.findViewById(android.R.id.button2);
        button2.setTextColor(resource.getColor(R.color.title));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncating so positive
     * values round to nearest. At density 1.5, 40dp gives 60.5 and so 60px.
     */
    private int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
