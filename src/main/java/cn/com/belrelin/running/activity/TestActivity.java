/*
 * A screen of test controls that link to other screens and run small sample computations. onCreate
 * inflates the layout, binds the views with ButterKnife and sets initial values on the custom
 * progress and count views. Click handlers then open web pages, a selection screen, and refund,
 * passport, score and main-tab screens; they can also speak a fixed sentence or scan asset
 * coordinates by distance. The selection screen is started for result with request code 1001, and
 * onActivityResult writes the chosen text back into tvSelect. Helper methods sum the length of a
 * point track held in locationStr and group the cities in an asset file by the first pinyin letter
 * of their names.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.bean.CityWithTitleNameBean;
import cn.com.belrelin.running.bean.LastCityBean;
import cn.com.belrelin.running.bean.LocationBean;
import cn.com.belrelin.running.bean.SimpleCityBean;
import cn.com.belrelin.running.bean.TestBean;
import cn.com.belrelin.running.bean.TestDistanceBean;
import cn.com.belrelin.running.utils.JsonFileReader;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.VoiceTTSUtils;
import cn.com.belrelin.running.view.ArcHeaderView;
import cn.com.belrelin.running.view.CircleProgressView;
import cn.com.belrelin.running.view.PbButton;
import cn.com.belrelin.running.view.RunCountView;
import cn.com.readygo.R;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.trackdemo.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

public class TestActivity extends BaseActivity {
    
    @BindView(R.id.btn_main)
    Button          mBtnMain;
    @BindView(R.id.btn_auth)
    Button          mBtnAuth;
    @BindView(R.id.btn_huzhao)
    Button          mBtnHuzhao;
    @BindView(R.id.btn_makeup)
    Button          btnMakeup;
    @BindView(R.id.btn_refund)
    Button          btnRefund;
    @BindView(R.id.btn_score)
    Button          btnScore;
    @BindView(R.id.btn_e_detail)
    Button          btnEDetail;
    @BindView(R.id.tv_calc)
    TextView        tvCalc;
    @BindView(R.id.cpv_test)
    CircleProgressView cpvTest;
    @BindView(R.id.pbbutton)
    PbButton            pbbutton;
    @BindView(R.id.btn_tts)
    Button      btnTts;
    @BindView(R.id.layout_mine)
    LinearLayout layoutMine;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.layout_race)
    LinearLayout layoutRace;
    @BindView(R.id.tv_tab)
    TextView     tvTab;
    @BindView(R.id.img_tab)
    ImageView    imgTab;
    @BindView(R.id.tv_tab_home)
    TextView     tvTabHome;
    @BindView(R.id.img_tab_home)
    ImageView    imgTabHome;
    @BindView(R.id.tv_tab_mine)
    TextView     tvTabMine;
    @BindView(R.id.img_tab_mine)
    ImageView    imgTabMine;
    @BindView(R.id.rcv_test)
    RunCountView rcvTest;
    @BindView(R.id.img_tab_race)
    ImageView    imgTabRace;
    @BindView(R.id.tv_tab_race)
    TextView     tvTabRace;
    @BindView(R.id.et_input)
    EditText     etInput;
    @BindView(R.id.header_view)
    ArcHeaderView headerView;

    @BindView(R.id.tv_select)
    TextView tvSelect;
    private EditText editText;

    /**
     * JSON text read by countDistance. It must hold an object whose results carry a pointData
     * string, and that string is itself a JSON array of points.
     */
    String locationStr = "";
    private int percent = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title flag is set before super.onCreate so the base activity already has it during
        // its own setup.
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // layout that call inflated. Without it, every bound field stays null.
        ButterKnife.bind(this);
        // The button's finish callback only logs, which makes the end of its loading run visible
        // in logcat.
        pbbutton.setPbLoadingFinishListenr(new PbButton.OnPbLoadingFinishListenr() {
            @Override
            public void onLoadingFinish() {
                Log.e("onLoadingFinish", "onLoadingFinish");
            }
        });
        cpvTest.setProgress(60, 80);
        // The count is applied 500 ms later through the view's message queue, so the update runs
        // on the UI thread after onCreate has returned.
        rcvTest.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvTest.setCount(60, 20, "进行中");
            }
        }, 500);

    }

    @OnClick({R.id.tv_select, R.id.tv_product, R.id.tv_sports, R.id.tv_calc, R.id.rcv_test, R.id.cpv_test, R.id.btn_refund,
            R.id.btn_first_check, R.id.btn_main, R.id.btn_auth, R.id.btn_huzhao, R.id.btn_makeup, R.id.btn_score})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. Each case either starts another screen or runs a
        // local action.
        switch (view.getId()) {
            case R.id.tv_product:
                // WebViewActivity receives the page title and address as the "title" and "url"
                // extras. The next case uses the same keys.
                Intent it = new Intent(this, WebViewActivity.class);
                it.putExtra("title", "产品中心");
                it.putExtra("url", "https://uat.running-app.example/dashboard/wechat/index");
                startActivity(it);
                break;
            case R.id.tv_sports:
                Intent it1 = new Intent(this, WebViewActivity.class);
                it1.putExtra("title", "运动荟");
                it1.putExtra("url", "https://uat.running-app.example/dashboard/wesports?productCode=WESPORT");
                startActivity(it1);
                break;
            case R.id.tv_calc:
                LatLng firstLatLng = new LatLng(31.93151, 118.88757);
                LatLng nextLatLng = new LatLng(31.93141, 118.88547);
                List<LatLng> lngs = new ArrayList<>();

                // The asset is read line by line and the lines are joined without separators,
                // which does not affect JSON. The finally block closes the reader even if a read
                // fails. An IOException only prints its stack trace, so whatever text was read up
                // to that point is kept.
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    AssetManager assetManager = getResources().getAssets();
                    BufferedReader bf =
                            new BufferedReader(new InputStreamReader(assetManager.open("lng.json")));
                    try {
                        String line;
                        while ((line = bf.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                    } finally {
                        bf.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Gson gson = new Gson();
                // The whole text is mapped onto TestBean, whose RECORDS list holds the latitude
                // and longitude pairs scanned below.
                TestBean testBean = gson.fromJson(stringBuilder.toString(), TestBean.class);
                ArrayList<TestBean.ResultsBean> lists = testBean.getRECORDS();
                // Each record's distance from nextLatLng is computed with
                // MyUtils.countDistanceBtTwoLatlng. Only records closer than 100, in that method's
                // units, are logged.
                for (int i = 0; i < lists.size(); i++) {
                    float di = MyUtils.countDistanceBtTwoLatlng(nextLatLng,
                            new LatLng(lists.get(i).getLatitude(), lists.get(i).getLongitude()));
                    if (di < 100) {
                        MLog.print("经纬度：" + lists.get(i).getLatitude() + "，" + lists.get(i).getLongitude());
                    }
                }

                break;
            case R.id.tv_select:
                // CommonSelectActivity gets a title, the three options as an ArrayList<String>
                // extra, and the current tvSelect text as the default value. It is started for
                // result with code 1001, which onActivityResult matches.
                Intent it2 = new Intent(this, CommonSelectActivity.class);
                it2.putExtra("title", "测试选择");
                ArrayList<String> selectList = new ArrayList<>();
                selectList.add("选项01");
                selectList.add("选项02");
                selectList.add("选项03");
                it2.putExtra("selectList", selectList);
                it2.putExtra("defaultValue", tvSelect.getText().toString());
                this.startActivityForResult(it2, 1001);
                break;
            case R.id.cpv_test:
                cpvTest.setProgress(60, 80);
                break;
            case R.id.rcv_test:
                rcvTest.setCount(60, 20, "进行中");
                break;
            case R.id.btn_refund:
                startActivity(new Intent(this, RefundProcessActivity.class));
                break;
            case R.id.btn_main:
                Intent intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_auth:
                VoiceTTSUtils.singleSpeak("测试测试测试测试测试测试测试测试");
                break;
            case R.id.btn_huzhao:
                Intent intent1 = new Intent(this, GetMarathonPassportActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_makeup:
                startActivity(new Intent(this, MakeUpPassportActivity.class));
                break;
            case R.id.btn_score:
                startActivity(new Intent(this, ScoreStatisticsActivity.class));
                break;
        }
    }

    private void countDistance() {
        // Parsing takes two stages. Gson first maps locationStr onto TestDistanceBean; then the
        // pointData string inside it is parsed again with JsonParser into an array whose elements
        // each become a LocationBean.
        TestDistanceBean testDistanceBean = new Gson().fromJson(locationStr, TestDistanceBean.class);
        String dataListStr = testDistanceBean.getResults().getPointData();
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonArray array = parser.parse(dataListStr).getAsJsonArray();
        Gson gson = new Gson();
        ArrayList<LocationBean> locationBeanArrayList = new ArrayList<>();
        for (JsonElement user : array) {
            LocationBean locationBean = gson.fromJson(user, LocationBean.class);
            locationBeanArrayList.add(locationBean);
        }

        // Sums the straight-line distance from each point to the next, so n points give n-1
        // segments. For points A, B and C the total is d(A,B) + d(B,C), and a list of zero or one
        // point leaves 0. Coordinates are stored as strings, so Double.parseDouble throws
        // NumberFormatException on a non-numeric value.
        double distance = 0;
        for (int i = 0; i < locationBeanArrayList.size(); i++) {
            if (i < locationBeanArrayList.size() - 1) {
                distance += AMapUtils.calculateLineDistance(
                        new LatLng(Double.parseDouble(locationBeanArrayList.get(i).getLatitude()),
                                Double.parseDouble(locationBeanArrayList.get(i).getLongitude())), new LatLng(
                        Double.parseDouble(locationBeanArrayList.get(i + 1).getLatitude()),
                        Double.parseDouble(locationBeanArrayList.get(i + 1).getLongitude())));
            }
        }
        Log.e("count_distance", "distance" + distance);
    }

    /**
     * Bound only to tv_tab. Opens the MainActivity from the com.amap.trackdemo package, not one
     * from this app's activity package.
     */
    @OnClick(R.id.tv_tab)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
    }
    private List<SimpleCityBean> dealCityData() {
        // addrJson.json is read as a JSON array whose elements each carry a cityList. All cities
        // are flattened into one list of name and code pairs.
        String res = JsonFileReader.getJson(this, "addrJson.json");
        JsonParser jsonParser = new JsonParser();  //创建JSON解析器
        JsonArray array = jsonParser.parse(res).getAsJsonArray();
        List<SimpleCityBean> simpleCityBeans = new ArrayList<>();
        for (JsonElement bean : array) { //遍历array中的每一个获取name和id
            CityWithTitleNameBean cityWithTitleNameBean = new Gson().fromJson(bean, CityWithTitleNameBean.class);
            List<CityWithTitleNameBean.CityListBean> cityListBeans =
                    cityWithTitleNameBean.getCityList();

            for (int i = 0; i < cityListBeans.size(); i++) {
                Log.e("name", "name" + cityListBeans.get(i).getName());
                String str = cityListBeans.get(i).getName()
                        .substring(0, 1);
                simpleCityBeans
                        .add(new SimpleCityBean(cityListBeans.get(i).getName(),
                                cityListBeans.get(i).getCode()));
            }
        }

        // Sorts by name with a Chinese-locale Collator, so the order follows that locale's
        // collation rules rather than raw char values.
        Collections.sort(simpleCityBeans, new Comparator<SimpleCityBean>() {
            @Override
            public int compare(SimpleCityBean o1, SimpleCityBean o2) {
                Comparator cmp = Collator.getInstance(Locale.CHINESE);
                return cmp.compare(o1.getName(), o2.getName());
            }
        });

        // Collects the distinct head letters in the order they first appear in the sorted list;
        // the contains check keeps each letter only once.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < simpleCityBeans.size(); i++) {
            String ss = getPinYinHeadChar(simpleCityBeans.get(i).getName());
            Log.e("stringss", "ss" + ss + "/" + simpleCityBeans.get(i).getName());
            if (!strings.contains(ss)) {
                strings.add(ss);
            }
        }

        // For each head letter, a second pass over all cities gathers the ones with that letter
        // into a LastCityBean titled with the letter in upper case. For a group keyed "n",
        // getPinYinHeadChar("n") returns "n" again because a Latin letter has no pinyin, so the
        // title becomes "N". This costs one getPinYinHeadChar call per letter per city.
        List<LastCityBean> lastCityBeans = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            List<LastCityBean.ListsBean> listsBeans = new ArrayList<>();
            for (int j = 0; j < simpleCityBeans.size(); j++) {
                if (TextUtils.equals(strings.get(i), getPinYinHeadChar(simpleCityBeans.get(j).getName()))) {
                    listsBeans.add(new LastCityBean.ListsBean(simpleCityBeans.get(j).getName(),
                            simpleCityBeans.get(j).getCode()));
                }
            }
            lastCityBeans.add(new LastCityBean(getPinYinHeadChar(strings.get(i)).toUpperCase(), listsBeans));
        }

        Collections.sort(lastCityBeans, new Comparator<LastCityBean>() {
            @Override
            public int compare(LastCityBean o1, LastCityBean o2) {
                Comparator cmp = Collator.getInstance(Locale.CHINESE);
                return cmp.compare(o1.getTitle(), o2.getTitle());
            }
        });

        return simpleCityBeans;
    }

    /**
     * Returns the first character of str reduced to one letter; the loop runs only for index 0. A
     * Chinese character becomes the first letter of its first pinyin reading from pinyin4j. A
     * character pinyin4j does not map, such as a digit or Latin letter, is kept unchanged, so
     * "abc" gives "a". str must be non-empty, since charAt(0) throws on an empty string.
     */
    public static String getPinYinHeadChar(String str) {
        String convert = "";
        for (int j = 0; j < 1; j++) {
            char word = str.charAt(j);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                convert += pinyinArray[0].charAt(0);
            } else {
                convert += word;
            }
        }
        return convert;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the 1001 selection updates tvSelect, using the
        // "selectData" extra. A cancelled selection, or any other request, goes to the base
        // implementation and leaves the text as it was.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String txt = data.getStringExtra("selectData");
            tvSelect.setText(txt);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
