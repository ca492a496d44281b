/*
 * Shows one purchase item as a column of labelled rows built from the bean passed in through
 * newInstance, and writes the edited row values back into that same bean in getItemMapBean.
 * onCreate reads the bean and mission type from the arguments. onCreateView binds the layout,
 * builds the rows and starts two dictionary requests whose replies later feed the payment-method
 * and invoice-type pickers. Text watchers on the quantity and the two total-price rows keep the
 * unit-price rows and the ZQDS row in step through DecimalUtil. Row position is the shared key:
 * initContentLayout, getItemMapBean, names and drawableimgs all assume the same order.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.DictBean;
import nari.app.purchasing_management.bean.RelativeTypeBean;
import nari.app.purchasing_management.utils.DecimalUtil;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProjectMsgFragment extends Fragment {

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Bean read from the arguments in onCreate; the rows are filled from it, and getItemMapBean
     * writes the edited values back into this same object and returns it.
     */
    private RelativeTypeBean.ResultValueBean.ItemMapBean itemMapBean;
    @BindView(R.id.mark_et)
    EditText markEt;
    /**
     * Mission state from the arguments: "pending" and "deal" give editable rows and pickers, while
     * "complete" gives display rows and a disabled remark field.
     */
    private String missionType;

    /**
     * Value views of the payment-method row (9) and the invoice-type row (11); each one's text
     * holds the shown name and its tag holds the dictionary code.
     */
    private TextView fkfsTv;
    private TextView fplxTv;

    /**
     * Dictionary replies for FKFS and FAPIAOLX. They stay null until getDicttype's callback stores
     * them, and while one is null, tapping its picker row does nothing.
     */
    private DictBean payTypeBean;
    private DictBean receiptBean;

    /**
     * Copies each row's value_tv text into the bean field for that row's position. It works only
     * after onCreateView has bound contentLayout and added the rows. For the picker rows 9 and 11,
     * the tag (the dictionary code) goes into FKFS or FPLX and the shown name goes into FKFSMS or
     * FPLXMS. The remark text is copied last.
     */
    public RelativeTypeBean.ResultValueBean.ItemMapBean getItemMapBean() {
        int childCount = contentLayout.getChildCount();
        for(int i=0;i<childCount;i++){
            View childView = contentLayout.getChildAt(i);
            TextView valueTv = childView.findViewById(R.id.value_tv);
            String content = valueTv.getText().toString();
            switch (i){
                case 0:
                    itemMapBean.setGYFMC(content);
                    break;
                case 1:
                    itemMapBean.setSBMC_XHPZ(content);
                    break;
                case 2:
                    itemMapBean.setZDDJ(content);
                    break;
                case 3:
                    itemMapBean.setZBDJ(content);
                    break;
                case 4:
                    itemMapBean.setCGSQDSL(content);
                    break;
                case 5:
                    itemMapBean.setDW(content);
                    break;
                case 6:
                    itemMapBean.setZDZJ(content);
                    break;
                case 7:
                    itemMapBean.setZBZJ(content);
                    break;
                case 8:
                    itemMapBean.setZQDS(content);
                    break;
                case 9:
                    // The tag holds the payment code set by initContentLayout from the bean, or
                    // set later by setDialogSelected when the user confirms a choice.
                    itemMapBean.setFKFS((String) valueTv.getTag());
                    itemMapBean.setFKFSMS(content);
                    break;
                case 10:
                    itemMapBean.setZBQ(content);
                    break;
                case 11:
                    itemMapBean.setFPLX((String) valueTv.getTag());
                    itemMapBean.setFPLXMS(content);
                    break;
                case 12:
                    itemMapBean.setGHDW_LXRDH(content);
                    break;
                case 13:
                    break;
            }
        }
        itemMapBean.setBZ(markEt.getText().toString());
        return itemMapBean;
    }



    /**
     * Stores the bean and mission type under the keys "ItemMapBean" and "MissionType", which
     * onCreate reads back. putSerializable requires the bean class to implement Serializable.
     */
    public static ProjectMsgFragment newInstance(RelativeTypeBean.ResultValueBean.ItemMapBean itemMapBean,String missionType) {
        ProjectMsgFragment f = new ProjectMsgFragment();
        Bundle args = new Bundle();
        args.putSerializable("ItemMapBean",itemMapBean);
        args.putString("MissionType",missionType);
        f.setArguments(args);
        return f;
    }

    /**
     * Maximum number of digits kept after the decimal point in the two total-price rows; the
     * watchers cut off anything longer.
     */
    private final int DECIMAL_DIGITS = 6;//小数点后的位数

    private TextView zddjTv;
    private TextView zbdjTv;
    private TextView countTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    private TextView zdzjTv;
    private TextView zbzjTv;
    private TextView zqdsTv;

    /**
     * Row icons, indexed by row position. Its 13 entries set how many rows initContentLayout
     * builds, so it must keep the same length and order as names.
     */
    private int[] drawableimgs= new int[]{R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_gyfmc,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_sbmc,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zddj,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zbdj,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_sl,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_dw,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zbzj,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zdzj,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zqds,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_fkfs,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_zbq,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_fplx,
            R.drawable.ggl_glspd_dtb_lb_xj_hxmxx_scjylglcgspb_ghlxrdh};

    /**
     * Row labels in row order. The prices are labelled in units of ten thousand yuan, which is why
     * initContentLayout divides the raw price fields by 10000.
     */
    private String[] names = new String[]{"供应方名称",
            "设备名称",
            "指导单价 (万元)",
            "中标单价 (万元)",
            "数量",
            "单位",
            "指导总价 (万元)",
            "中标总价 (万元)",
            "转签点数",
            "付款方式",
            "质保期",
            "发票类型",
            "供货单位及联系人电话"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView relies on both values, so the fragment has to be created through
            // newInstance, which sets these arguments.
            itemMapBean = (RelativeTypeBean.ResultValueBean.ItemMapBean) getArguments().getSerializable("ItemMapBean");
            missionType = getArguments().getString("MissionType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_projectmsg, container, false);
        // ButterKnife.bind must run before initContentLayout and the markEt calls, because
        // contentLayout and markEt stay null until it does.
        ButterKnife.bind(this, viewFrag);
        initContentLayout();
        // The remark is shown from the bean here, apart from the rows; getItemMapBean writes it
        // back into BZ.
        markEt.setText(itemMapBean.getBZ());

        //已完成的任务不可编辑备注
        if(missionType.equals("complete")){
            markEt.setEnabled(false);
            markEt.setClickable(false);
        }

        // FKFS-付款方式
        getDicttype(false,"FKFS");

        // FAPIAOLX-发票类型
        getDicttype(false,"FAPIAOLX");

        return viewFrag;
    }

    /**
     * Builds one row per entry in drawableimgs and chooses each row's layout from missionType. In
     * "pending" or "deal", rows 0, 2, 3 and 8 use layout_headmsg, the picker rows 9 and 11 use
     * layout_projectmsgpicker, and the rest use layout_projectmsg. In "complete", every row uses
     * layout_headmsg. Each layout must provide name_iv, name_tv and value_tv. All values are set
     * before any watcher is attached, so these setText calls trigger no recalculation.
     */
    private void initContentLayout() {
        for(int i=0;i<drawableimgs.length;i++ ){
            View childView = null;
            if(missionType.equals("pending") || missionType.equals("deal")){
                if(i==0 || i==2 || i==3 || i==8){
                    childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headmsg,null);
                }else{
                    if(i==9 || i==11){
                        childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_projectmsgpicker,null);
                    }else{
                        childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_projectmsg,null);
                    }
                }
            }else if(missionType.equals("complete")){
                childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headmsg,null);
            }
            ImageView iv = childView.findViewById(R.id.name_iv);
            TextView nameTv = childView.findViewById(R.id.name_tv);
            TextView valueTv = childView.findViewById(R.id.value_tv);
            String content = "";
            switch (i){
                case 0:
                    content = itemMapBean.getGYFMC();
                    break;
                case 1:
                    content = itemMapBean.getSBMC_XHPZ();
                    break;
                case 2:
                    // The raw guide unit price is divided by 10000 to match the ten-thousand-yuan
                    // label; if the conversion throws, the row stays empty. zddjTv is kept so the
                    // quantity and guide-total watchers can rewrite it.
                    try{
                        content = DecimalUtil.decimalDivide6(itemMapBean.getZDDJ(),10000);
                    }catch (Exception e){}
                    zddjTv = valueTv;
                    valueTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    try{
                        content = DecimalUtil.decimalDivide6(itemMapBean.getZBDJ(),10000);
                    }catch (Exception e){}
                    zbdjTv = valueTv;
                    valueTv.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4:
                    // Concatenating with "" turns the quantity into text. The key listener below
                    // accepts only the digits 0 to 9, so no sign or decimal point can be typed,
                    // and the phone input type selects the numeric keypad.
                    content = itemMapBean.getCGSQDSL() + "";
                    countTv = valueTv;
                    countTv.setKeyListener(new NumberKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            char[] numberChars = {'1','2','3','4','5','6','7','8','9','0'};
                            return numberChars;
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_PHONE;
                        }
                    });
                    break;
                case 5:
                    content = itemMapBean.getDW();
                    break;
                case 6:
                    // The totals accept a sign and a decimal point through DigitsKeyListener(true,
                    // true); zdzjTv and zbzjTv are the inputs that the watchers below react to.
                    try{
                        content = DecimalUtil.decimalDivide6(itemMapBean.getZDZJ(),10000);
                    }catch (Exception e){}
                    zdzjTv = valueTv;
                    valueTv.setKeyListener(new DigitsKeyListener(true,true));
                    break;
                case 7:
                    try{
                        content = DecimalUtil.decimalDivide6(itemMapBean.getZBZJ(),10000);
                    }catch (Exception e){}
                    zbzjTv = valueTv;
                    valueTv.setKeyListener(new DigitsKeyListener(true,true));
                    break;
                case 8:
                    content = itemMapBean.getZQDS();
                    // ZQDS is first filled from the bean, then overwritten from the two totals at
                    // the end of this method and again whenever either total changes.
                    zqdsTv = valueTv;
                    break;
                case 9:
                    content = itemMapBean.getFKFSMS();
                    valueTv.setTag(itemMapBean.getFKFS());
                    fkfsTv = valueTv;
                    // Setting dialogType before showChooseView selects the dialog title in
                    // initDialogSelected. The dictionary entries are split into parallel name and
                    // code lists, so the picker can report both.
                    valueTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogType = 1;
                            if(payTypeBean != null){
                                List<DictBean.ResultValueBean> rzlxList = payTypeBean.getResultValue();
                                List<String> items = new ArrayList();
                                List<String> ids = new ArrayList();
                                for(int i=0;i<rzlxList.size();i++){
                                    DictBean.ResultValueBean rxlxBean = rzlxList.get(i);
                                    items.add(rxlxBean.getNAME());
                                    ids.add(rxlxBean.getCODE());
                                }
                                showChooseView(valueTv,items,ids);
                            }
                        }
                    });
                    break;
                case 10:
                    content = itemMapBean.getZBQ();
                    break;
                case 11:
                    content = itemMapBean.getFPLXMS();
                    valueTv.setTag(itemMapBean.getFPLX());
                    fplxTv = valueTv;
                    // Works like the payment row but uses dialogType 2 and the invoice-type
                    // dictionary; the chosen code ends up in this view's tag, where getItemMapBean
                    // reads it.
                    valueTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogType = 2;
                            if(receiptBean != null){
                                List<DictBean.ResultValueBean> rzlxList = receiptBean.getResultValue();
                                List<String> items = new ArrayList();
                                List<String> ids = new ArrayList();
                                for(int i=0;i<rzlxList.size();i++){
                                    DictBean.ResultValueBean rxlxBean = rzlxList.get(i);
                                    items.add(rxlxBean.getNAME());
                                    ids.add(rxlxBean.getCODE());
                                }
                                showChooseView(valueTv,items,ids);
                            }
                        }
                    });
                    break;
                case 12:
                    content = itemMapBean.getGHDW_LXRDH();
                    break;
                case 13:
                    content = itemMapBean.getBZ();
                    break;
            }
            // Rows are added in index order, which is the order getItemMapBean relies on when it
            // reads them back by child position.
            valueTv.setText(content);
            iv.setImageResource(drawableimgs[i]);
            nameTv.setText(names[i]);
            contentLayout.addView(childView);
        }
        // When the quantity changes, each unit price is recomputed from its own total and the new
        // quantity through decimalDivide6. If a division throws, that unit price keeps its old
        // text, and a NullPointerException is swallowed.
        countTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    String value = zbzjTv.getText().toString();
                    String countStr = s.toString();
                    String zdzj = zdzjTv.getText().toString();
                    try{
                        zbdjTv.setText(DecimalUtil.decimalDivide6(value,countStr));
                    }catch (Exception e ){}
                    try{
                        zddjTv.setText(DecimalUtil.decimalDivide6(zdzj,countStr));
                    }catch (Exception e ){}
                }catch (NullPointerException e){}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watches the guide total. Bad input is corrected in place with setText, which fires this
        // watcher again with the corrected text, so the recalculation also runs on that text.
        zdzjTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(s.toString().contains(".")){
                        // The digits after the point equal the length minus one minus the point's
                        // index. For "12.12345678", the length is 11 and the point is at 2, giving
                        // 8 > 6, so the text is cut at 2+6+1 = 9 to "12.123456" and the cursor
                        // moves to the end.
                        if(s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS){
                            s = s.toString().subSequence(0,s.toString().indexOf(".")+DECIMAL_DIGITS+1);
                            zdzjTv.setText(s);
                            ((EditText) zdzjTv).setSelection(s.length());
                        }
                    }
                    //判断首字符是否为小数点
                    if(s.toString().trim().substring(0).equals(".")){
                        // Reached only when the whole trimmed text is ".", since substring(0)
                        // returns the full string; the text becomes "0." with the cursor after the
                        // point.
                        s = "0" + s;
                        zdzjTv.setText(s);
                        ((EditText) zdzjTv).setSelection(2);
                    }
                    //判断首字符是为0，则必需第二个字符为“.”
                    if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                        // A leading zero must be followed by a point. "05" is reset to "0" with
                        // the cursor at 1 and no recalculation, while "0.5" goes on to
                        // recalculate.
                        if(!s.toString().substring(1, 2).equals(".")){
                            zdzjTv.setText(s.subSequence(0, 1));
                            ((EditText) zdzjTv).setSelection(1);
                        }else{
                            String value = s.toString();
                            String countStr = countTv.getText().toString();
                            String zbzj = zbzjTv.getText().toString();

                            try{
                                // The guide unit price is recomputed from the guide total and the
                                // quantity through decimalDivide6; if the call throws, the old
                                // value stays.
                                zddjTv.setText(DecimalUtil.decimalDivide6(value,countStr));
                            }catch (Exception e){}

                            try{
                                // ZQDS comes from DecimalUtil.decimalSDM6 with the bid total, the
                                // guide total, the bid total again and 100, followed by a percent
                                // sign. The same argument order is used in the bid-total watcher
                                // and in the closing call of initContentLayout.
                                zqdsTv.setText(DecimalUtil.decimalSDM6(zbzj,value,zbzj,100)+"%");
                            }catch (Exception e){}

                        }
                    }else{
                        // Text that does not start with zero is recalculated the same way as the
                        // "0." case above.
                        String value = s.toString();
                        String countStr = countTv.getText().toString();
                        String zbzj = zbzjTv.getText().toString();
                        try{
                            zddjTv.setText(DecimalUtil.decimalDivide6(value,countStr));
                        }catch (Exception e){}

                        try{
                            zqdsTv.setText(DecimalUtil.decimalSDM6(zbzj,value,zbzj,100)+"%");
                        }catch (Exception e){}
                    }
                }catch (NullPointerException e){}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the guide-total watcher for the bid total, with the same truncation and
        // leading-character rules. It rewrites the bid unit price instead, and passes its own text
        // as the first and third decimalSDM6 arguments, so ZQDS comes out the same as from the
        // guide watcher.
        zbzjTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(s.toString().contains(".")){
                        if(s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS){
                            s = s.toString().subSequence(0,s.toString().indexOf(".")+DECIMAL_DIGITS+1);
                            zbzjTv.setText(s);
                            ((EditText) zbzjTv).setSelection(s.length());
                        }
                    }
                    //判断首字符是否为小数点
                    if(s.toString().trim().substring(0).equals(".")){
                        s = "0" + s;
                        zbzjTv.setText(s);
                        ((EditText) zbzjTv).setSelection(2);
                    }
                    //判断首字符是为0，则必需第二个字符为“.”
                    if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                        if(!s.toString().substring(1, 2).equals(".")){
                            zbzjTv.setText(s.subSequence(0, 1));
                            ((EditText) zbzjTv).setSelection(1);
                        }else{
                            String value = s.toString();
                            String countStr = countTv.getText().toString();
                            String zdzj = zdzjTv.getText().toString();

                            try{
                                zbdjTv.setText(DecimalUtil.decimalDivide6(value,countStr));
                            }catch (Exception e){}

                            try{
                                // Unlike the guide watcher, a failing ZQDS calculation here prints
                                // its stack trace; the row keeps its previous text.
                                zqdsTv.setText(DecimalUtil.decimalSDM6(value,zdzj,value,100)+"%");
                            }catch (Exception e){e.printStackTrace();}

                        }
                    }else{
                        String value = s.toString();
                        String countStr = countTv.getText().toString();
                        String zdzj = zdzjTv.getText().toString();
                        try{
                            zbdjTv.setText(DecimalUtil.decimalDivide6(value,countStr));
                        }catch (Exception e){}

                        try{
                            zqdsTv.setText(DecimalUtil.decimalSDM6(value,zdzj,value,100)+"%");
                        }catch (Exception e){e.printStackTrace();}
                    }
                }catch (NullPointerException e){}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watchers react only to later edits, so ZQDS is computed once here from the totals
        // loaded from the bean, with the watchers' argument order.
        try{
            String value = zdzjTv.getText().toString();
            String zbzj = zbzjTv.getText().toString();
            try{
                zqdsTv.setText(DecimalUtil.decimalSDM6(zbzj,value,zbzj,100)+"%");
            }catch (Exception e){}
        }catch (NullPointerException e){}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The open picker dialog. It is kept so that a new picker can dismiss the previous one and the
     * buttons can close it.
     */
    private MyDialog currentOpeDialog;
    /**
     * 1 means payment method and 2 means invoice type. It is set by the row click listeners and
     * read when the dialog title is chosen.
     */
    private int dialogType;
    /**
     * The picker's currently highlighted entry, as name and code. It is updated on every selection
     * change and copied only when the sure button is pressed.
     */
    private String[] tempSelectedFactory = new String[]{"",""}; //0为name，1为id
    /**
     * The last confirmed name and code, filled by setDialogSelected.
     */
    private String[] selectedFactory = new String[2];

    /**
     * 展示选择类型的dialog
     */
    private void showChooseView(TextView contentTv, List<String> items, List<String> ids){
        // Only one picker dialog is kept open at a time; any previous one is dismissed first.
        if(currentOpeDialog != null){
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(getActivity(),
                0, 0, viewDialog, R.style.dialog);

        final PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);

        title.setText("");
        //默认选择中间那个数据
        int mCurrentSelected = items.size() / 2;
        // The preselected entry is the middle one, items.size() / 2, for example index 2 of 5 or
        // index 1 of 3. Storing it as the pending choice means that pressing sure without
        // scrolling confirms that entry.
        initDialogSelected(title,items.get(mCurrentSelected),ids.get(mCurrentSelected));
        // The picker reports both name and code through the two-argument onSelect; the
        // one-argument form does nothing.
        pv_1.setData(items,ids);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
            @Override
            public void onSelect(String text,String num) {
                initDialogSelected(title,text,num);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is applied only if this is not a rapid repeat click, but the dialog
                // is dismissed either way.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setDialogSelected(contentTv);
                }
                currentOpeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOpeDialog.dismiss();
            }
        });
        currentOpeDialog.show();
    }

    /**
     * 修改dialog的title
     */
    private void initDialogSelected(TextView tvTitle,String mCurrentSelected,String mCurrentSelectedId) {
        // The title depends on dialogType, which the row click listener sets before showChooseView
        // runs. The highlighted name and code are stored as the pending choice.
        if (dialogType == 1) {
            tvTitle.setText("请选择付款方式");
        } else if (dialogType == 2) {
            tvTitle.setText("请选择发票类型");
        }
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    /**
     * dialogSure
     */
    private void setDialogSelected(TextView contentTv) {
        // An empty pending name leaves the row unchanged. Otherwise the name is shown and the code
        // goes into the tag, where getItemMapBean reads it.
        if (StringUtil.empty(tempSelectedFactory[0])) {
            return;
        } else {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
        }
        contentTv.setText(selectedFactory[0]);
        contentTv.setTag(selectedFactory[1]);
    }


    /**
     * 请求获取数据字典
     * isShowProgress是否要展示progressDialog
     */
    private void getDicttype(boolean isShowProgress, final String type) {
        // Both calls in onCreateView pass false, so no progress dialog appears for them.
        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(BaseApplication.mContext);
        }

        JSONObject param = new JSONObject();
        param.put("dictType", type);

        // The reply is parsed with Gson into a DictBean and stored in payTypeBean or receiptBean
        // according to the requested type. The matching picker row stays inert until that reply
        // has been stored.
        RequestUtil.queryDictList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // onError only calls super, so a failed request leaves the dictionary bean null
                // and its picker row does nothing when tapped.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                Gson gson = new Gson();
                DictBean dictBean = gson.fromJson(t,DictBean.class);
                if(type.equals("FKFS")) {
                    payTypeBean = dictBean;
                }else if(type.equals("FAPIAOLX")){
                    receiptBean = dictBean;
                }
            }
        });
    }
}
