/*
 * Shows a full-width, non-cancelable pop-up whose yes and no buttons both only dismiss it.
 * onCreate runs on the first show: it inflates the layout, sizes the window to the display width
 * and to the display height minus the status-bar value, then wires both buttons in initView.
 */
package com.evmeren.shoppingmall.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

public class PayPopView extends AlertDialog implements View.OnClickListener {
    private TextView tvTip;
    private Button mall_popv_bt_yes,mall_popv_bt_no;
    private Context context;

    /**
     * The context must be an Activity, because onCreate casts it to read the display metrics.
     */
    public PayPopView(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popwindow_shifoulijizhifu);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 获取状态栏高度
        int statebarHeight = ChooseGoodsNumDialog.getStateBarHeight(context);
        lp.width = dm.widthPixels; // 设置宽度 //除去状态栏
        // Example: a 1920-pixel-tall display and a 72-pixel status-bar value give a window 1848
        // pixels tall.
        lp.height = dm.heightPixels-statebarHeight;
        // This runs at first show, so a setCancel call made before show is overwritten here; call
        // setCancel after show for it to take effect.
        setCancelable(false);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);
        initView();

    }

    private void initView() {
        mall_popv_bt_yes = (Button) findViewById(R.id.mall_popv_bt_yes);
        mall_popv_bt_no= (Button) findViewById(R.id.mall_popv_bt_no);
        mall_popv_bt_yes.setOnClickListener(this);
        mall_popv_bt_no.setOnClickListener(this);
    }

    public void setCancel(boolean isCanCancel) {
        this.setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View v) {
        // Both buttons land here and dismiss the dialog, so nothing tells the caller which one was
        // pressed.
        this.dismiss();
    }
}
