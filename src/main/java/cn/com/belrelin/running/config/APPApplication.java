package cn.com.belrelin.running.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import cn.com.belrelin.running.listener.RGSpeechSynthesizerListener;
import cn.com.belrelin.running.utils.AudioFocusManager;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.volley.VolleyUtil;
import cn.com.readygo.R;
import cn.jpush.android.api.JPushInterface;

import com.baidu.tts.client.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局上下文、页面栈，初始化网络队列和各第三方SDK
 */
public class APPApplication extends Application {

    // 讯飞语音appid
    private static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";

    private static APPApplication instance;
    private List<Activity> activityList = new ArrayList<>();

    public static IWXAPI mWxApi;
    //倒计时音效
    public static MediaPlayer countMp;
    public static AudioFocusManager audioFocusManager;
    public static boolean isPlayingVoice = false;
    public static boolean enableTTS = true;
    //百度语音合成
    public static SpeechSynthesizer speechSynthesizer;
    public static SpeechSynthesizer synthesizer;

    @Override
    public void onCreate() {
        // UrlConstants reads the manifest through getMyApplicationContext when it is first loaded,
        // so the instance is set before anything else.
        instance = this;
        super.onCreate();
        VolleyUtil.initialize(this);
        registerToWX();
        UMConfigure.init(this, Constants.UMENG_APP_ID, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        SpeechUtility.createUtility(this, "appid=" + IFLYTEK_APP_ID);
        audioFocusManager = new AudioFocusManager(this);
        countMp = MediaPlayer.create(this, R.raw.countdown);
        initTTS();
    }

    public static APPApplication getInstance() {
        return instance;
    }

    public static Context getMyApplicationContext() {
        return instance;
    }

    private void registerToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        mWxApi.registerApp(Constants.WX_APP_ID);
    }

    private void initTTS() {
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(this);
        speechSynthesizer.setSpeechSynthesizerListener(new RGSpeechSynthesizerListener());
        synthesizer = speechSynthesizer;
    }

    //-------------------------页面栈
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭指定类的页面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面
     */
    public void exitSystem() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
