/*
 * Lets the user pick one string from a list passed in the "selectList" extra, under a title from
 * the "title" extra. The choice is returned as the "selectData" extra with RESULT_OK. The
 * "defaultValue" extra pre-selects an entry, and defaultValue then tracks the current choice: the
 * adapter draws and updates it, and the title bar's right-hand "确定" confirms it.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CommonSelectActivity extends BaseActivity {

    @BindView(R.id.rct_racer_list)
    RecyclerView mRctRacerList;

    private ArrayList<String> selectList = new ArrayList<>();
    /**
     * Current choice; empty means nothing is chosen, which the confirm button rejects.
     */
    private String defaultValue;
    /**
     * Selection indicator views collected as rows are bound, so that a click can reset them all to
     * unselected.
     */
    private ArrayList<ImageView> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_common);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        String title = getIntent().getStringExtra("title");
        setTvTitleTxt(title);
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(false);
        setShowRightTxt(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        setRightTxt("确定");
        initView();
        initData();
    }

    private void initData() {
        selectList = getIntent().getStringArrayListExtra("selectList");
        defaultValue = getIntent().getStringExtra("defaultValue");
        // A missing list, or a default that is not in it, clears the default so the user must
        // choose explicitly; e.g. the list ["A","B"] with default "C" starts with nothing
        // selected.
        if (selectList == null || !selectList.contains(defaultValue)) {
            defaultValue = "";
        }
        dealRacerData();
    }

    private void initView() {
        mRctRacerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRctRacerList.addItemDecoration(mDivider);
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming with nothing chosen only shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(defaultValue)) {
                    ToastUtil.showToast(CommonSelectActivity.this, "请选择数据");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectData", defaultValue);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    //处理数据
    private void dealRacerData() {
        // With a missing or empty list no adapter is set and a toast reports bad data, so the list
        // stays blank.
        if (selectList != null && selectList.size() > 0) {
            final CommonAdapter racerListAdapter = new CommonAdapter(this, R.layout.common_select_item, selectList) {
                @Override
                protected void convert(final ViewHolder holder, Object t, int position) {
                    final String item = selectList.get(position);
                    holder.setText(R.id.tv_text, item);
                    // Rows are drawn as selected by comparing their item with defaultValue, so a
                    // rebound row reflects the latest choice.
                    if (item.equals(defaultValue)) {
                        ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_ball_selected);
                    } else {
                        ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_ball_normal);
                    }
                    imgs.add((ImageView) holder.getView(R.id.iv_select));
                    holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click first resets every collected indicator, then highlights this
                            // row's indicator and records its item; only the indicator view, not
                            // the whole row, responds to clicks.
                            for (int i = 0; i < imgs.size(); i++) {
                                imgs.get(i).setImageResource(R.drawable.icon_ball_normal);
                            }
                            ((ImageView) holder.getView(R.id.iv_select)).setImageResource(R.drawable.icon_ball_selected);
                            defaultValue = item;
                        }
                    });
                }
            };
            mRctRacerList.setAdapter(racerListAdapter);
        } else
            ToastUtil.showToast(this, "数据异常");
    }
}
