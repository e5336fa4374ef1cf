/*
 * Lets the user choose one or more racers from those stored for the account and returns the choice
 * to the caller. onCreate reads the already chosen player ids and the proof rule from the intent,
 * then posts a QueryRacerDataByUserId request. onSuccess checks the reply code and hands the racer
 * list through setAllData to dealRacerData, which rebuilds the list and its checkboxes. The
 * selection lives in two lists kept in step, ids for player ids and selectList for beans, and the
 * confirm button returns selectList with result code 2222. A keyboard search resends the same
 * query with a name, and adding or editing a racer reloads the list on return.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RacerBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRacerActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.rct_racer_list)
    RecyclerView mRctRacerList;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_racer_search)
    EditText etRacerSearch;
    @BindView(R.id.btn_add_racer)
    Button mBtnAddRacer;

    /**
     * Beans of the chosen racers, kept in step with ids: each checkbox change adds or removes a
     * player in both.
     */
    private List<RacerBean.ResultsBean> selectList = new ArrayList<>();//选中的参赛人

    /**
     * Player ids of the chosen racers; initData replaces this with the caller's "ids" extra, so
     * earlier choices show as checked.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * Any other value passed in the "isProvideMedicalCert" extra lets a racer be checked only when
     * getProveImg() is 1.
     */
    private int isProvideMedicalCert = 2;// 为2时选择参赛者不校验完赛证书或体检报告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_racer);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.select_racer));
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(false);
        setShowRightTxt(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        setRightTxt(getString(R.string.makesure));

        // initView sets the layout manager and listeners; initData then reads the extras that
        // dealRacerData and the checkboxes rely on.
        initView();
        initData();
        getRacerData();
    }

    private void initData() {
        ids = getIntent().getStringArrayListExtra("ids");
        isProvideMedicalCert = getIntent().getIntExtra("isProvideMedicalCert", 2);
    }

    private void initView() {
        // tv_reload_base resends the unfiltered query, the same as the first load.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRacerData();
            }
        });
        mRctRacerList.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only selectList is returned, so it must hold a racer: before the list has loaded,
                // the ids alone would hand back an empty choice.
                if (selectList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectData", (Serializable) selectList);
                    // The caller reads the chosen beans from the "selectData" extra under result
                    // code 2222; selectList is an ArrayList, which is Serializable.
                    setResult(2222, intent);
                    finish();
                } else {
                    ToastUtil.showToast(SelectRacerActivity.this, "您还未选择参赛者！");
                }
            }
        });

        etRacerSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search reuses the list query with a trimmed "name" added, so an empty box
                    // sends an empty name; the reply goes through onSuccess and dealRacerData like
                    // a full load.
                    Map<String, String> params = new HashMap<>();
                    params.put("userId", "" + userId);
                    params.put("name", etRacerSearch.getText().toString().trim());
                    new NetworkUtil(SelectRacerActivity.this, NetworkAction.QueryRacerDataByUserId, params, 1, SelectRacerActivity.this).post();
                    loadingDialog();
                }
                // Returning false leaves the action to the default editor handling.
                return false;
            }
        });
    }

    private void getRacerData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // The loading dialog opened after posting is closed in both onSuccess and onFail.
        new NetworkUtil(this, NetworkAction.QueryRacerDataByUserId, params, 1, this).post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Every reply is first read as BaseBean. Only code "00" goes on to setAllData; any other
        // code shows the server's msg as a toast and leaves the list as it was.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(SelectRacerActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only the racer query is handled; other actions fall through and are ignored.
        switch (action) {
            case QueryRacerDataByUserId:
                dealRacerData(new Gson().fromJson(jsonData, RacerBean.class).getResults());
                break;
        }
    }

    private void dealRacerData(List<RacerBean.ResultsBean> results) {
        // Beans of loaded players are replaced by the new ones for each id that is already chosen;
        // beans of players not in this load are kept.
        for (int i = selectList.size() - 1; i >= 0; i--) {
            for (RacerBean.ResultsBean racer : results) {
                if (TextUtils.equals(selectList.get(i).getPlayerId(), racer.getPlayerId())) {
                    selectList.remove(i);
                    break;
                }
            }
        }
        // Example: ids [p1, p3] with an older bean for each in selectList, and a search returning
        // only p1. The loop above drops the old p1 bean, this loop adds the new one, and p3's old
        // bean stays.
        for (RacerBean.ResultsBean racer : results) {
            if (ids.contains(racer.getPlayerId())) {
                selectList.add(racer);
            }
        }
        if (results.size() > 0) {
            // A non-empty result builds a new adapter bound to results, which the row callbacks
            // below also read by position.
            CommonAdapter racerListAdapter = new CommonAdapter(this, R.layout.racer_info_list_item, results) {
                @Override
                protected void convert(ViewHolder holder, Object o, int position) {
                    RacerBean.ResultsBean racerInfo = results.get(position);
                    if (racerInfo.getIsSelf() == 1) {
                        holder.setVisible(R.id.tv_racer_myself, true);
                    } else {
                        holder.setVisible(R.id.tv_racer_myself, false);
                    }
                    holder.setText(R.id.tv_racer_name, racerInfo.getPlayerName());
                    holder.setText(R.id.tv_racer_idcard, "身份证 " + racerInfo.getPlayerCertCode());
                    if (results.get(position).getSex() == 1) {
                        holder.setText(R.id.tv_racer_sex, "男");
                    } else if (results.get(position).getSex() == 2) {
                        holder.setText(R.id.tv_racer_sex, "女");
                    } else {
                        holder.setText(R.id.tv_racer_sex, "其他");
                    }
                    holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SelectRacerActivity.this, AddOrEditRacerInfoActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("playerId", racerInfo.getPlayerId());
                            startActivityForResult(intent, 10001);
                        }
                    });
                    final CheckBox cbselect = holder.getView(R.id.cb_select);
                    // The listener is set before the box is checked or unchecked below, because
                    // setChecked fires it; on a recycled view the old listener would otherwise act
                    // on the previous row's racer. The ids checks make those calls no-ops:
                    // checking an id already in ids, or unchecking one not in it, changes nothing.
                    cbselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                if (!ids.contains(results.get(position).getPlayerId())) {
                                    if (isProvideMedicalCert == 2) {//不校验证书，直接选中
                                        selectList.add(results.get(position));
                                        ids.add(results.get(position).getPlayerId());
                                    } else {//需要参赛者已上传完赛证书或体检报告
                                        // Failing the proof check unchecks the box again; that
                                        // re-entry finds the id absent from ids and does nothing.
                                        if (results.get(position).getProveImg() == 1) {
                                            selectList.add(results.get(position));
                                            ids.add(results.get(position).getPlayerId());
                                        } else {
                                            ToastUtil.showToast(SelectRacerActivity.this, "该用户没有上传完赛证书或体检报告");
                                            buttonView.setChecked(false);
                                        }
                                    }
                                }
                            } else {
                                if (ids.contains(results.get(position).getPlayerId())) {
                                    // dealRacerData put this load's bean into selectList for each
                                    // chosen player in results, so removing results.get(position)
                                    // removes the entry held there.
                                    selectList.remove(results.get(position));
                                    ids.remove(results.get(position).getPlayerId());
                                }
                            }
                        }
                    });
                    if (ids.contains(racerInfo.getPlayerId())) {
                        ((CheckBox) holder.getView(R.id.cb_select)).setChecked(true);
                    } else {
                        ((CheckBox) holder.getView(R.id.cb_select)).setChecked(false);
                    }
                    // Tapping anywhere on the row flips the checkbox, which runs the same listener
                    // as a direct tap.
                    holder.setOnClickListener(R.id.layout_itemview, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            holder.setChecked(R.id.cb_select, !((CheckBox) holder.getView(R.id.cb_select)).isChecked());
                        }
                    });
                }
            };
            mRctRacerList.setAdapter(racerListAdapter);
        } else {
            // With no racers the list is cleared, and the toast depends on whether the search box
            // holds text, telling an empty account apart from a search with no match.
            mRctRacerList.setAdapter(null);
            if (TextUtils.isEmpty(etRacerSearch.getText().toString().trim())) {
                ToastUtil.showToast(SelectRacerActivity.this, "您的账户下暂无参赛者信息，请添加！");
            } else {
                ToastUtil.showToast(SelectRacerActivity.this, "未找到匹配的参赛者");
            }
        }
    }

    @OnClick(R.id.btn_add_racer)
    public void onViewClicked() {
        // type 1 opens the add form, while the edit button in each row sends type 0 with the
        // playerId; both use request code 10001.
        Intent intent = new Intent(this, AddOrEditRacerInfoActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10002 from the add or edit form reloads the full list, without a name filter or
        // loading dialog; the checked state carries over through ids.
        if (requestCode == 10001 && resultCode == 10002) {
            //刷新选择参赛者界面
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userId);
            new NetworkUtil(this, NetworkAction.QueryRacerDataByUserId, params, 1, this).post();
        }
    }
}
