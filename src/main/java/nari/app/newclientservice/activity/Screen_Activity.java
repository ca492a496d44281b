/*
 * Collects filter values and returns them to the calling activity as a result. The "mark" extra
 * read in init decides the layout: "screen2" adds a disposal time range and hides the overdue row,
 * and only "screen1" or "screen2" ever produce a result. initView fills the inputs and wires the
 * pickers and reset, and initData wires the query button, which validates and then calls setResult
 * before finishing. Text fields are filled by SelectDialog and PickDateDialog callbacks. The
 * disposal views are looked up only in "screen2", so they stay null otherwise and every use checks
 * for that.
 */
package nari.app.newclientservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import nari.app.newclientservice.R;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.util.SelectDialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.timepick.PickDateDialog;

public class Screen_Activity extends BaseActivity {
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvReset;
    private TextView isTimeOut;
    private TextView reachStartTime;
    private TextView reachLastTime;
    private EditText etNumber;
    private EditText etName;
    private Button btQuery;
    /**处置开始时间**/
	private TextView disposeStartTime;
	/**处置结束时间**/
	private TextView disposeLastTime;
	private RelativeLayout rlDispose;
	private LinearLayout llIsTimeOut;
	private View line;

    /**
     * Read from the launching intent before initView, because initView uses it to choose which
     * rows exist; any value other than "screen1" or "screen2", including null, leaves the query
     * button able to validate but never return a result.
     */
    private String mark;
    private SelectDialog selectDialog;
    /**
     * Parallel label and id lists copied from arr and arrId; index i of one belongs with index i
     * of the other when both are handed to SelectDialog.
     */
    private ArrayList<String> isTimeOutList = new ArrayList<>();
    private ArrayList<String> isTimeOutListId = new ArrayList<>();
    /**
     * arr and arrId must keep the same length and order, since they are copied index by index into
     * the two parallel lists.
     */
    String[] arr = {"全部","是","否"};
    String[] arrId = {"t","tt","ttt"};
    /**
     * Passed to PickDateDialog and handed back as the flag argument of onPicked, which uses it
     * to route the picked time to its field.
     */
    public static final int REACHSTARTTYPE = 1;
    public static final int REACHLASTTYPE = 2;
	public static final int DISPOSESTARTTYPE = 3;
    public static final int DISPOSELASTTYPE = 4;
    /**
     * Result code set for a "screen1" query; FINISH_CODE is set for "screen2", so the caller can
     * tell which set of extras the returned intent carries.
     */
    private final int MAIN_CODE = 336;
	private final int FINISH_CODE = 446;

    /**
     * Replaced on every picker click by showDatePickerDialog; onPicked dismisses whatever this
     * field holds, so it refers to the dialog that raised the callback only while one picker is
     * open at a time.
     */
    private PickDateDialog pickDateDialog;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_screen);

        // Must run before initView, which reads mark to decide whether the disposal views are
        // looked up at all.
        mark = getIntent().getStringExtra("mark");

        initView();
        initData();

    }

    private void initView() {
        for (int i = 0; i < arr.length; i++) {
            isTimeOutList.add(arr[i]);
        }
        for (int i = 0; i < arrId.length; i++) {
            isTimeOutListId.add(arrId[i]);
        }

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvReset = (TextView) findViewById(R.id.tv_reset);
        isTimeOut = (TextView) findViewById(R.id.tv_istimeout);
        reachStartTime = (TextView) findViewById(R.id.tv_start_time);
        reachLastTime = (TextView) findViewById(R.id.tv_last_time);
        etNumber = (EditText) findViewById(R.id.et_worhorder_number);
        etName = (EditText) findViewById(R.id.et_worhorder_name);
		line = (View) findViewById(R.id.view_line);
		rlDispose = (RelativeLayout) findViewById(R.id.rl_workorder_dispose_time);
		llIsTimeOut = (LinearLayout) findViewById(R.id.ll_is_time_out);
		// Outside "screen2" the disposal TextViews are never assigned, so the reset, listener,
		// validation and picker code all test them for null.
		if (mark != null) {
			if ("screen2".equals(mark)) {
				line.setVisibility(View.VISIBLE);
				rlDispose.setVisibility(View.VISIBLE);
				llIsTimeOut.setVisibility(View.GONE);
				disposeStartTime = (TextView) findViewById(R.id.tv_dispose_start_time);
				disposeLastTime = (TextView) findViewById(R.id.tv_dispose_last_time);
			}
		}
        btQuery = (Button) findViewById(R.id.bt_screen_query);
        tvTitle.setText("工单筛选");
        tvReset.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every field and restores its hint; the disposal fields are cleared only
                // when they exist in this mode.
                etNumber.setText("");
                etNumber.setHint("请输入工单编号");
                etName.setText("");
                etName.setHint("请输入名称");
                isTimeOut.setText("");
                isTimeOut.setHint("请选择是否超期");
                reachStartTime.setText("");
                reachStartTime.setHint("请选择时间");
                reachLastTime.setText("");
                reachLastTime.setHint("请选择时间");
				if (disposeStartTime!=null) {
					disposeStartTime.setText("");
					disposeStartTime.setHint("请选择时间");
				}
				if (disposeLastTime!=null) {
					disposeLastTime.setText("");
					disposeLastTime.setHint("请选择时间");
				}
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Removes every space as it is typed: for "AB C" the split gives "AB" and "C",
                // joined to "ABC". The setText call re-enters this callback, but the new text has
                // no space, so it stops there. setSelection(start) puts the cursor where the space
                // was entered, index 2 in the example.
                if (charSequence.toString().contains(" ")) {
                    String[] pieces = charSequence.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    etNumber.setText(withoutSpaces);
                    etNumber.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same space stripping as the number field: "x y" becomes "xy", and the re-entrant
                // call finds no space and stops.
                if (charSequence.toString().contains(" ")) {
                    String[] pieces = charSequence.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    etName.setText(withoutSpaces);
                    etName.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        isTimeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Created on first use and reused for later clicks; the chosen label comes back
                // through selectDialogListener.
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(Screen_Activity.this, "请选择是否超期", isTimeOutList, isTimeOutListId, selectDialogListener);
            }
        });

        //时间选择监听
        reachStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(REACHSTARTTYPE, true);
            }
        });
        reachLastTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(REACHLASTTYPE, true);
            }
        });
		// Picker listeners for the disposal range are attached only in "screen2", where these
		// views were found.
		if (disposeStartTime != null) {
			disposeStartTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDatePickerDialog(DISPOSESTARTTYPE, true);
				}
			});
		}
		if (disposeLastTime != null) {
			disposeLastTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDatePickerDialog(DISPOSELASTTYPE, true);
				}
			});
		}
    }

    private void initData() {
        btQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// Checks run in order and the first match wins. The first two branches reject an
				// all-empty form, one for the layout with disposal fields and one without. Next
				// come half-filled ranges: the arrival range is checked before the disposal range.
				// Only a form that passes all of these reaches the mark branches. Example: in
				// "screen1" with only the arrival start set, the third branch shows a toast and
				// the activity stays open.
				if (disposeStartTime != null && disposeLastTime != null && TextUtils.isEmpty(etName.getText()) && TextUtils.isEmpty(etNumber.getText()) && TextUtils.isEmpty(isTimeOut.getText()) && TextUtils.isEmpty(reachStartTime.getText()) && TextUtils.isEmpty(reachLastTime.getText()) && TextUtils.isEmpty(disposeStartTime.getText()) && TextUtils.isEmpty(disposeLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "筛查条件不能为空", Toast.LENGTH_SHORT).show();
				}else if (disposeStartTime == null &&  disposeLastTime == null && TextUtils.isEmpty(etName.getText()) && TextUtils.isEmpty(etNumber.getText()) && TextUtils.isEmpty(isTimeOut.getText()) && TextUtils.isEmpty(reachStartTime.getText()) && TextUtils.isEmpty(reachLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "筛查条件不能为空", Toast.LENGTH_SHORT).show();
				} else if (!TextUtils.isEmpty(reachStartTime.getText()) && TextUtils.isEmpty(reachLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(reachStartTime.getText()) && !TextUtils.isEmpty(reachLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
				}else if (disposeStartTime != null && disposeLastTime != null && TextUtils.isEmpty(disposeStartTime.getText()) && !TextUtils.isEmpty(disposeLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
				} else if (disposeStartTime != null && disposeLastTime != null && !TextUtils.isEmpty(disposeStartTime.getText()) && TextUtils.isEmpty(disposeLastTime.getText())) {
					Toast.makeText(Screen_Activity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
				}else if ("screen1".equals(mark) && mark != null) {
                    Intent intent = new Intent();
                    intent.putExtra("etNumber", etNumber.getText().toString());
                    intent.putExtra("etName", etName.getText().toString());
                    intent.putExtra("isTimeOut", isTimeOut.getText().toString());
                    intent.putExtra("reachStartTime", reachStartTime.getText().toString());
                    intent.putExtra("reachLastTime", reachLastTime.getText().toString());
                    setResult(MAIN_CODE,intent);
                    finish();
                }else if ("screen2".equals(mark) && mark != null) {
                    Intent intent = new Intent();
                    intent.putExtra("etNumber", etNumber.getText().toString());
                    intent.putExtra("etName", etName.getText().toString());
                    intent.putExtra("reachStartTime", reachStartTime.getText().toString());
                    intent.putExtra("reachLastTime", reachLastTime.getText().toString());
					intent.putExtra("disposeStartTime", disposeStartTime.getText().toString());
					intent.putExtra("disposeLastTime", disposeLastTime.getText().toString());
                    setResult(FINISH_CODE,intent);
                    finish();
                }
            }
        });


    }

    /**
     * Only the label is stored; selectedTypeId is ignored, so the caller receives the displayed
     * text rather than the matching entry of isTimeOutListId.
     */
    ClientService_Listener.SelectDialogListener selectDialogListener = new ClientService_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            isTimeOut.setText(selectedType);
        }
    };
    /**
     * 时间选择弹出框
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {

        // Closes the current picker, then routes the time to a field by the type the picker was
        // created with; the disposal branches guard against null, since those views exist only in
        // "screen2".
        @Override
        public void onPicked(int flag, String time) {
            pickDateDialog.dismiss();
            if (flag == REACHSTARTTYPE) {
                reachStartTime.setText(time);
            }else if (flag == REACHLASTTYPE) {
                reachLastTime.setText(time);
            }else if (flag == DISPOSESTARTTYPE) {
				if (disposeStartTime !=null) {
					disposeStartTime.setText(time);
				}
            }else if (flag == DISPOSELASTTYPE) {
				if (disposeLastTime != null) {
					disposeLastTime.setText(time);
				}
            }
        }
    };

    /**
     * Builds a new dialog for each click; type is passed back as the flag of onPicked, which uses
     * it to choose the target field.
     */
    public void showDatePickerDialog(int type, boolean isWheel) {
        pickDateDialog = new PickDateDialog(this, type, isWheel).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        // Hides the soft keyboard only when the input method is active and a focused view has a
        // window token to hide it from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
