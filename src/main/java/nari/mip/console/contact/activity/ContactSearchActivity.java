/*
 * Contact search screen. Two pages, persons and departments, sit in a ViewPager tied to a
 * TabLayout. Every accepted edit in the single search box goes to both page fragments at once
 * through getData(text, true). Changing the page only swaps the box's hint and does not choose
 * which fragment is queried. The clear button empties the box, which re-enters the text watcher
 * and hides the button again; the keyboard is raised shortly after setup and lowered whenever the
 * screen pauses.
 */
package nari.mip.console.contact.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.contact.adapter.SearchFragmentAdapter;
import nari.mip.console.contact.fragment.SearchDepFragment;
import nari.mip.console.contact.fragment.SearchPersonFragment;

public class ContactSearchActivity extends BaseActivity implements View.OnClickListener{
    private EditText edtSearch;
    private ImageButton project_clear;  //清空
    private TextView tv_cancle;         //取消
    private SearchFragmentAdapter searchFragmentAdapter;
    private ViewPager pager;
    private TabLayout tabLayout;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contac_search);
        project_clear = findViewById(R.id.button_clear);
        edtSearch = findViewById(R.id.edt_search);
        tv_cancle = findViewById(R.id.tv_cancle);
        pager = findViewById(R.id.search_vp);
        tabLayout = findViewById(R.id.search_tablayout);
        // The hints in onPageSelected take page 0 as persons and page 1 as departments, which
        // matches the order the fragments are added here.
        List<Fragment> fragments = new ArrayList<>();
        final SearchPersonFragment searchPersonFragment;
        searchPersonFragment = SearchPersonFragment.newInstance();
        fragments.add(searchPersonFragment);
        final SearchDepFragment searchDepFragment;
        searchDepFragment = SearchDepFragment.newInstance();
        fragments.add(searchDepFragment);
        searchFragmentAdapter = new SearchFragmentAdapter(this,getSupportFragmentManager(),fragments);
        pager.setAdapter(searchFragmentAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 适合TabItem平分TabLayout 状态下的宽度 每个Item标题长度相差比较大要慎用
        // The tabs are built from the pager's adapter, which is set just above.
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    edtSearch.setHint("请输入搜索关键字，如姓名、拼音、号码等");
                }else if (position == 1){
                    edtSearch.setHint("请输入搜索关键字，如单位或部门名称");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tv_cancle.setOnClickListener(this);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //文字改变事件所执行的动作
                project_clear.setVisibility(View.VISIBLE); //显示清除按钮
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //文字改变事件之后所执行的动作
                String text = edtSearch.getText() + "";
                if (TextUtils.isEmpty(text)) {
                    project_clear.setVisibility(View.GONE); //不显示清除按钮
                } else if ("1".equals(text) || "2".equals(text) || "3".equals(text)
                        || "4".equals(text) || "5".equals(text) || "6".equals(text)
                        || "7".equals(text) || "8".equals(text) || "9".equals(text)) {

                } else if ((!text.matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$"))) {// 含有中英文与数字以外的字符时不搜索
                }else {
                    // Both fragments get the same keyword on every accepted edit, whichever tab is
                    // visible.
                    searchPersonFragment.getData(text,true);
                    searchDepFragment.getData(text,true);
                }
            }
        });

        project_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空输入的文字
                edtSearch.setText("");
            }
        });

        if (edtSearch != null){
            edtSearch.setFocusable(true);
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            // The keyboard is requested 500 ms later on the Timer's own background thread, not
            // immediately on the UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) edtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edtSearch,0);
                }
            }, 500);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the search box's window token to close the keyboard so it does not stay up over the
        // next screen.
        if (edtSearch != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(),0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.tv_cancle:
                finish();
                break;
            default:
                break;
        }
    }
}
