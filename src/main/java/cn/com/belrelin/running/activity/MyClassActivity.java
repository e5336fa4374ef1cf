/*
 * Shows the user's current level and the full list of levels. Intent extras fill the header with
 * the level, avatar, name and distance. One POST of the user id then fetches the level list, and
 * the answer comes back through onSuccess or onFail on this activity. On success, setListAdapter
 * sorts the levels into R, P and K lists, each headed by a blank entry drawn as the group title.
 * It then works out the mileage of the level above the current one and fills the progress bar and
 * the three RecyclerViews.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ClassListBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyClassActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.tv_top_class)
    TextView tvTopClass;
    @BindView(R.id.iv_user_head_img)
    CircleImageView ivUserHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_current_class)
    TextView tvCurrentClass;
    @BindView(R.id.iv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.pb_distance)
    ProgressBar pbDistance;
    @BindView(R.id.tv_distance_percent)
    TextView tvDistancePercent;
    @BindView(R.id.rcv_class_r)
    RecyclerView rcvClassR;
    @BindView(R.id.rcv_class_p)
    RecyclerView rcvClassP;
    @BindView(R.id.rcv_class_k)
    RecyclerView rcvClassK;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    /**
     * Read from the launching intent in initView; levelName falls back to R_1 and is later
     * compared exactly with the server's level names.
     */
    private String levelName;
    private String nickImg;
    private String userName;
    private String distance;
    /**
     * Mileage of the level after the current one, kept as a string in the server's mileage unit;
     * set in setListAdapter.
     */
    private String allDistance;

    /**
     * Each group list gets a blank-named heading entry first and is only appended to, never
     * cleared.
     */
    private ArrayList<ClassListBean.ResultsBean> classRList = new ArrayList<>();
    private ArrayList<ClassListBean.ResultsBean> classPList = new ArrayList<>();
    private ArrayList<ClassListBean.ResultsBean> classKList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("我的等级");
        setShowLeft(true);
        // initView runs first so levelName and distance are set before the list response reaches
        // setListAdapter.
        initView();
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap();
        params.put("userId", String.valueOf(userId));
        JSONObject json = new JSONObject(params);
        // Posts {"userId": ...} as a JSON body under getClassList with this activity as callback;
        // both onSuccess and onFail close the loading dialog opened next.
        new NetworkUtil(this, NetworkAction.getClassList, null, json, 1, this)
                .postByJSONObject();
        loadingDialog();
    }

    private void initView() {
        // A missing or empty extra falls back to R_1, so the header and the mileage lookup always
        // have a level to work with.
        levelName = getIntent().getStringExtra("levelName");
        if (TextUtils.isEmpty(levelName)) {
            levelName = "R_1";
        }
        nickImg = getIntent().getStringExtra("nickImg");
        userName = getIntent().getStringExtra("userName");
        distance = getIntent().getStringExtra("distance");

        // Underscores are dropped only for display, so R_1 shows as R1.
        tvTopClass.setText(levelName.replace("_", ""));
        MyUtils.loadImg(this, ivUserHeadImg, nickImg);
        tvName.setText(userName);
        tvCurrentClass.setText("当前等级：" + levelName.replace("_", ""));
        // The three checks run in turn, so a name containing several of the letters ends with the
        // last match's image: K over P, P over R.
        if (levelName.contains("R")) {
            ivRightImg.setImageResource(R.drawable.iv_class_big_1);
        }
        if (levelName.contains("P")) {
            ivRightImg.setImageResource(R.drawable.iv_class_big_p);
        }
        if (levelName.contains("K")) {
            ivRightImg.setImageResource(R.drawable.iv_class_big_k);
        }

        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Nested scrolling is off so each list moves with the enclosing ScrollView instead of
        // scrolling on its own.
        rcvClassR.setLayoutManager(new LinearLayoutManager(MyClassActivity.this));
        rcvClassR.setNestedScrollingEnabled(false);
        rcvClassP.setLayoutManager(new LinearLayoutManager(MyClassActivity.this));
        rcvClassP.setNestedScrollingEnabled(false);
        rcvClassK.setLayoutManager(new LinearLayoutManager(MyClassActivity.this));
        rcvClassK.setNestedScrollingEnabled(false);
    }

    @Override
    public void onSuccess(NetworkAction msgName, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Code "00" means success, and the same JSON is then parsed again into the type for the
        // action; any other code shows the server's message as a toast.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(msgName, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction msgName, String jsonData) {
        // Only the dialog is closed; the lists stay empty and no message is shown.
        destroyDialog();
    }

    private void setAllData(NetworkAction msgName, String jsonData) {
        // Only getClassList has a handler; other actions fall through to nothing.
        switch (msgName) {
            case getClassList:
                setListAdapter(new Gson().fromJson(jsonData, ClassListBean.class).getResults());
                break;
            default:
                break;
        }
    }

    /**
     * Takes the parsed getClassList results and fills the group lists, the target mileage, the
     * distance text and progress, and then the adapters.
     */
    private void setListAdapter(final ArrayList<ClassListBean.ResultsBean> resultsBeans) {
        if (resultsBeans.size() > 0) {
            // Each blank level name is drawn as a group heading by the adapters and skipped by the
            // lookup below.
            ClassListBean.ResultsBean rClass = new ClassListBean.ResultsBean();
            rClass.setLevelName("");
            classRList.add(rClass);
            ClassListBean.ResultsBean pClass = new ClassListBean.ResultsBean();
            pClass.setLevelName("");
            classPList.add(pClass);
            ClassListBean.ResultsBean kClass = new ClassListBean.ResultsBean();
            kClass.setLevelName("");
            classKList.add(kClass);

            for (int i = 0; i < resultsBeans.size(); i++) {
                // A level goes into every list whose letter appears in its name.
                if (resultsBeans.get(i).getLevelName().contains("R")) { //R等级
                    classRList.add(resultsBeans.get(i));
                }
                if (resultsBeans.get(i).getLevelName().contains("P")) { //P等级
                    classPList.add(resultsBeans.get(i));
                }
                if (resultsBeans.get(i).getLevelName().contains("K")) { //K等级
                    classKList.add(resultsBeans.get(i));
                }
                //获取升级所需总里程
                if (resultsBeans.get(i).getLevelName().equals(levelName)) {
                    // First pass, in server order: the following entry's mileage becomes the
                    // target, e.g. R_2 followed by R_3 with mileage "20000" gives "20000"; the
                    // last level gets "10000000".
                    if (resultsBeans.size() > i + 1) {
                        allDistance = resultsBeans.get(i + 1).getMileage();
                    } else {
                        allDistance = "10000000";
                    }
                }
            }

            // This second pass repeats the lookup over the grouped order R, P, K, with headings
            // included but skipped. Whenever levelName is found, its result replaces the first
            // pass's.
            ArrayList<ClassListBean.ResultsBean> allClassList = new ArrayList<>();
            allClassList.addAll(classRList);
            allClassList.addAll(classPList);
            allClassList.addAll(classKList);
            for (int i = 0; i < allClassList.size(); i++) {
                if (allClassList.get(i).getLevelName().equals(levelName)) {
                    int next = i + 1;
                    // Headings are stepped over, so when levelName is the last R entry the target
                    // becomes the first P level's mileage rather than the P heading's.
                    while (next < allClassList.size() && allClassList.get(next).getLevelName().equals("")) {
                        next++;
                    }
                    if (allClassList.size() > next) {
                        allDistance = allClassList.get(next).getMileage();
                    } else {
                        allDistance = "10000000";
                    }
                }
            }
            // The target is shown divided by 1000 with integer division, e.g. "20000" shows as 20,
            // while distance is shown as passed in.
            tvDistancePercent.setText("里程" + distance + "/" + Integer.valueOf(allDistance) / 1000 + "公里");

            double process = 0.5;
            try {
                // distance is multiplied by 1000 to match the mileage unit: "5" against "20000"
                // gives 0.25, so the progress is 25; a parse failure leaves 0.5, i.e. 50.
                process = Double.valueOf(distance) * 1000 / Double.valueOf(allDistance);
            } catch (Exception e) {

            }
            pbDistance.setProgress((int) (process * 100));

            // convert reads classRList by position, so row 0 is always the heading entry added
            // above.
            rcvClassR.setAdapter(new CommonAdapter<ClassListBean.ResultsBean>(MyClassActivity.this, R.layout.class_item_layout, classRList) {
                @Override
                protected void convert(ViewHolder holder, ClassListBean.ResultsBean resultsBean, int position) {
                    // A blank name draws the R heading with its image and hides the description;
                    // other rows show the name without underscores and the total mileage over
                    // 1000, e.g. "5000" as 5.
                    if (classRList.get(position).getLevelName().equals("")) {
                        holder.setText(R.id.tv_class, "R等级");
                        holder.setVisible(R.id.tv_desc, false);
                        holder.setVisible(R.id.iv_img, true);
                        ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.drawable.iv_class_1_r);
                    } else {
                        holder.setText(R.id.tv_class, classRList.get(position).getLevelName().replace("_", ""));
                        holder.setVisible(R.id.tv_desc, true);
                        holder.setVisible(R.id.iv_img, false);
                        holder.setText(R.id.tv_desc, "累积满" + Integer.valueOf(classRList.get(position).getMileage()) / 1000 + "公里");
                    }
                }
            });
            rcvClassP.setAdapter(new CommonAdapter<ClassListBean.ResultsBean>(MyClassActivity.this, R.layout.class_item_layout, classPList) {
                @Override
                protected void convert(ViewHolder holder, ClassListBean.ResultsBean resultsBean, int position) {
                    if (classPList.get(position).getLevelName().equals("")) {
                        holder.setText(R.id.tv_class, "P等级");
                        holder.setVisible(R.id.tv_desc, false);
                        holder.setVisible(R.id.iv_img, true);
                        ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.drawable.iv_class_1_p);
                    } else {
                        holder.setText(R.id.tv_class, classPList.get(position).getLevelName().replace("_", ""));
                        holder.setVisible(R.id.tv_desc, true);
                        holder.setVisible(R.id.iv_img, false);
                        // P rows also show the single-run mileage over 1000 and the pace limit,
                        // taken from space and formatted by MyUtils.paceToStr.
                        holder.setText(R.id.tv_desc, "累积满" +
                                Integer.valueOf(classPList.get(position).getMileage()) / 1000 + "公里\n单次跑" +
                                Integer.valueOf(classPList.get(position).getSingleMileage()) / 1000 + "公里配速小于" +
                                MyUtils.paceToStr(Double.valueOf(classPList.get(position).getSpace())));
                    }
                }
            });
            rcvClassK.setAdapter(new CommonAdapter<ClassListBean.ResultsBean>(MyClassActivity.this, R.layout.class_item_layout, classKList) {
                @Override
                protected void convert(ViewHolder holder, ClassListBean.ResultsBean resultsBean, int position) {
                    // Same row layout as the P list, with the K heading and image.
                    if (classKList.get(position).getLevelName().equals("")) {
                        holder.setText(R.id.tv_class, "K等级");
                        holder.setVisible(R.id.tv_desc, false);
                        holder.setVisible(R.id.iv_img, true);
                        ((ImageView) holder.getView(R.id.iv_img)).setImageResource(R.drawable.iv_class_1_k);
                    } else {
                        holder.setText(R.id.tv_class, classKList.get(position).getLevelName().replace("_", ""));
                        holder.setVisible(R.id.tv_desc, true);
                        holder.setVisible(R.id.iv_img, false);
                        holder.setText(R.id.tv_desc, "累积满" +
                                Integer.valueOf(classKList.get(position).getMileage()) / 1000 + "公里\n单次跑" +
                                Integer.valueOf(classKList.get(position).getSingleMileage()) / 1000 + "公里配速小于" +
                                MyUtils.paceToStr(Double.valueOf(classKList.get(position).getSpace())));
                    }
                }
            });
            // Returns the page to the top once the three lists have filled in below the header.
            svRoot.smoothScrollTo(0, 0);
        } else {
            // An empty result leaves the lists and progress untouched and only shows a toast.
            ToastUtil.showToast(MyClassActivity.this, "没有等级信息！");
        }
    }
}
