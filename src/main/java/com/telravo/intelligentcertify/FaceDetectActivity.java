/*
 * Runs a liveness check with a camera face detector that prompts randomly chosen motions, then
 * sends the final captured frame to one of three verification requests and returns the outcome to
 * the launching screen. onCreate chooses the motions, asking for permissions first if needed. It
 * then reads the request objects from the launching Intent, builds the camera preview and sets up
 * speech. onResume starts the countdown and the detector with those motions, and detector
 * callbacks update the prompt text and animation. On completion a worker thread posts its reply to
 * myhandler, which shows the result, returns result code 15201 with "data" and "code" extras, and
 * finishes two seconds later.
 */
package com.telravo.intelligentcertify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.telravo.facedetect.library.common.OcftTips;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.facedetect.library.facedetector.OcftFaceDetectorSurfaceView;
import com.telravo.facedetect.library.facedetector.listener.OcftFaceDetectorResult;
import com.telravo.facedetect.library.facedetector.listener.OnOcftFaceDetectorListener;
import com.telravo.intelligentcertify.thread.FaceCollectionThread;
import com.telravo.intelligentcertify.thread.IdComparisonThread;
import com.telravo.intelligentcertify.thread.TwoFaceCompareThread;
import com.telravo.intelligentcertify.utils.BitmapUtil;
import com.telravo.intelligentcertify.utils.ImageSaveUtils;
import com.telravo.intelligentcertify.utils.StatusBarUtil;
import com.telravo.intelligentcertify.views.CustomImageViewGif;
import com.telravo.intelligentcertify.vo.FaceImageRequest;
import com.telravo.intelligentcertify.vo.IdComparisonV6Request;
import com.telravo.intelligentcertify.vo.ReadyGoFaceLoginRequest;
import com.telravo.intelligentcertify.vo.ResponseVO;
import com.telravo.intelligentcertify.vo.TwoFaceCompareV3Request;
import com.wang.avi.AVLoadingIndicatorView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * activity页面
 */

public class FaceDetectActivity extends Activity implements OnOcftFaceDetectorListener {

    private ImageView iv_back, iv_success_head;
    private FrameLayout frameView;
    private ConstraintLayout layout_result_success;
    private RelativeLayout layout_result_fail, layout_result_overtime, layout_tips;
    private TextView tv_timer, tv_action, tv_motion, tv_result, tv_result_fail;
    private LinearLayout layout_result;
    private CustomImageViewGif gif_action;
    private AVLoadingIndicatorView loadingAnim;

    /**
     * Replaced by a new instance each time initSurfaceView runs, so start, stop and destroy always
     * act on the detector built last.
     */
    private OcftFaceDetector ocftFaceDetector;  // 声明SDK对象

    /**
     * Result kinds for setDetectResult; only success and overtime change the result layouts there,
     * while FAIL falls to the default branch.
     */
    private final int DETECT_RESULT_SUCCESS = 1;
    private final int DETECT_RESULT_FAIL = 2;
    private final int DETECT_RESULT_OVERTIME = 3;

    private final int ACTION_MOUTH = 1;
    private final int ACTION_EYE = 2;

    private SpeechSynthesizer mTts; // 语音响应初始化
    /**
     * Written by the synthesizer listener (true at start, false at completion) and by startSpeech;
     * while true, startSpeech skips new text unless speakImmediately is set.
     */
    private boolean isSpeaking = false;
    /**
     * Set by setDetectResult so the next startSpeech call can speak over any prompt still playing;
     * startSpeech clears it again.
     */
    private boolean speakImmediately = false; // 立即播放标志
    /**
     * toFaceDetectActivity sets all four to true, and onCreate calls it before initView, so these
     * initial values are overwritten before any view code reads them.
     */
    private boolean isClock = true, isWord = false, isVoice = false, isGif = false; // 倒计时、文字、声音、效果开关

    //语音合成监听
    SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Log.i("FaceDetectActivity", "onSpeakBegin");
            isSpeaking = true;
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakPaused() {
            Log.i("FaceDetectActivity", "onSpeakPaused");
        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            Log.i("FaceDetectActivity", "onCompleted");
            // The SpeechError argument is not checked, so an utterance that ends with an error
            // also clears the flag and lets the next text through.
            isSpeaking = false;
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };


    /**
     * Total time allowed for the whole liveness check, in milliseconds; the timer below ticks once
     * per second.
     */
    private static final int TIMEOUT_MAX_MILLS = 20000;
    CountDownTimer countDownTimer = new CountDownTimer(TIMEOUT_MAX_MILLS, 1000) {
        @Override
        public void onTick(long l) {
            // Adding 999 before dividing rounds up, so 19987 ms left shows 20秒 and 1 ms left shows
            // 1秒 rather than 0秒.
            tv_timer.setText(String.format("%d秒", (l + 999) / 1000));
        }

        @Override
        public void onFinish() {
            // On timeout the overtime layout is shown and finish is scheduled; stopAction then
            // halts the detector and cancels this timer.
            setDetectResult(DETECT_RESULT_OVERTIME);
            stopAction();
        }
    };

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the thread
     * creating the activity, so replies posted by the worker threads can touch views here. what is
     * 100 for a network error, 101 for a failed request and 0 for a server reply.
     */
    private Handler myhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    layout_result_success.setVisibility(View.GONE);
                    layout_result_fail.setVisibility(View.VISIBLE);
                    tv_result_fail.setText("网络异常！");
                    tv_result_fail.setCompoundDrawablePadding(16);
                    tv_result_fail.setIncludeFontPadding(false);
                    /**
                     * 交互结果回传
                     */
                    Intent intent_fail0 = new Intent();
                    intent_fail0.putExtra("data", "网络异常");
                    intent_fail0.putExtra("code", 2);
                    // Every outcome uses result code 15201; the caller tells success from failure
                    // by the "code" extra, 1 for success and 2 for any failure.
                    setResult(15201, intent_fail0);
                    /**
                     * 延迟  页面回退
                     */
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                    break;
                case 101:
                    layout_result_success.setVisibility(View.GONE);
                    layout_result_fail.setVisibility(View.VISIBLE);
                    tv_result_fail.setText("请求失败");
                    tv_result_fail.setCompoundDrawablePadding(16);
                    tv_result_fail.setIncludeFontPadding(false);
                    /**
                     * 交互结果回传
                     */
                    Intent intent_fail1 = new Intent();
                    intent_fail1.putExtra("data", "请求失败");
                    intent_fail1.putExtra("code", 2);
                    setResult(15201, intent_fail1);
                    /**
                     * 延迟  页面回退
                     */
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 2000);
                    break;
                case 0:
                    Bundle bundle = msg.getData();
                    // The sending thread must put a ResponseVO under "response" and the raw reply
                    // text under "responseString".
                    ResponseVO responseVO = (ResponseVO) bundle.getSerializable("response");
                    String responseString = bundle.getString("responseString");
                    // Only the code "00" counts as success; because the literal is on the left, a
                    // null code goes to the failure branch without throwing.
                    if ("00".equals(responseVO.getCode())) {
                        /**
                         * 认证成功
                         */
                        tv_result.setText("认证成功");
                        // The success layout is already visible from setDetectResult, so this
                        // branch only hides the spinner and adds the success icon and text.
                        loadingAnim.setVisibility(View.GONE);
                        Drawable detect_success = getResources().getDrawable(R.drawable.detect_success);
                        tv_result.setCompoundDrawablesRelativeWithIntrinsicBounds(detect_success, null, null, null);
                        tv_result.setCompoundDrawablePadding(16);
                        tv_result.setIncludeFontPadding(false);
                        /**
                         * 交互结果回传
                         */
                        Intent intent_success = new Intent();
                        // On success the caller gets the raw reply text; on failure (below) it
                        // gets only the reply's message.
                        intent_success.putExtra("data", responseString);
                        intent_success.putExtra("code", 1);
                        setResult(15201, intent_success);
                        /**
                         * 延迟  页面回退
                         */
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    } else {
                        /**
                         * 认证失败
                         */
                        layout_result_success.setVisibility(View.GONE);
                        layout_result_fail.setVisibility(View.VISIBLE);
                        tv_result_fail.setText("认证失败，请重新认证");
                        tv_result_fail.setCompoundDrawablePadding(16);
                        tv_result_fail.setIncludeFontPadding(false);
                        /**
                         * 交互结果回传
                         */
                        Intent intent_fail2 = new Intent();
                        intent_fail2.putExtra("data", responseVO.getMsg());
                        intent_fail2.putExtra("code", 2);
                        setResult(15201, intent_fail2);
                        /**
                         * 延迟  页面回退
                         */
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    private String collectUrl;
    /**
     * Filled from Intent extras in initData; only the request that matches requestMethod is used,
     * and any extra that is missing stays null.
     */
    private IdComparisonV6Request idComparisonV6Request;
    private TwoFaceCompareV3Request twoFaceCompareV3Request;
    private FaceImageRequest faceImageRequest;
    private String requestUrl, requestMethod;
    // 需要运动数组
    private ArrayList<Integer> mSelectIndexArray = new ArrayList();
    private boolean hasPermission = false;  // 权限声明
    /**
     * True while a permission request is pending, so the permission listener knows to run
     * toFaceDetectActivity again once access is granted.
     */
    private boolean isDetectReady = false;
    private static final int REQUEST_CODE_PERMISSION_OTHER = 0;
    static {
        // Loads the native library once, when the class is initialized and before any instance is
        // created.
        System.loadLibrary("face_detect");
    }
    /**
     * Request code for the settings dialog shown when permissions are permanently denied.
     */
    private static final int REQUEST_CODE_SETTING = 100;
    // 运动项集合
    private ArrayList<Integer> userMotionArr = new ArrayList<Integer>();
    /**
     * Optional login JSON from the "data" extra; when present, TwoFaceCompareV3 sends it together
     * with the compare request.
     */
    private String readyGoJson;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(FaceDetectActivity.this);
        setContentView(R.layout.activity_face_detect);
        //设置appid
        SpeechUtility.createUtility(FaceDetectActivity.this, "appid=YOUR_APP_ID");
        // Motion choice comes first so userMotionArr is ready before onResume starts the detector,
        // and it also sets the display flags that initView reads.
        toFaceDetectActivity();
        initData();
        // Builds the detector and preview; onResume relies on ocftFaceDetector being non-null.
        initView();
        initSpeech();
    }
    /**
     * Reads every launch parameter at once; nothing here checks which extras are present.
     */
    private void initData() {
        intent = getIntent();
        twoFaceCompareV3Request = (TwoFaceCompareV3Request) intent.getSerializableExtra("twoFaceCompareV3Request");
        idComparisonV6Request = (IdComparisonV6Request) intent.getSerializableExtra("idComparisonV6Request");
        faceImageRequest = (FaceImageRequest) intent.getSerializableExtra("faceImageRequest");
        readyGoJson = intent.getStringExtra("data");
        requestUrl = intent.getStringExtra("requestUrl");
        // A face collection posts to the same address that the caller hands every method.
        collectUrl = requestUrl;
        requestMethod = intent.getStringExtra("requestMethod");
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        frameView = findViewById(R.id.frame_view);
        tv_motion = findViewById(R.id.detect_motion_tv);
        tv_action = findViewById(R.id.tv_action);
        tv_timer = findViewById(R.id.tv_timer);
        tv_result = findViewById(R.id.tv_result);
        tv_result_fail = findViewById(R.id.tv_result_fail);
        loadingAnim = findViewById(R.id.loading_anim);
        layout_result = findViewById(R.id.layout_result);
        layout_result_success = findViewById(R.id.layout_result_success);
        layout_result_fail = findViewById(R.id.layout_result_fail);
        layout_result_overtime = findViewById(R.id.layout_result_overtime);
        layout_tips = findViewById(R.id.layout_tips);
        gif_action = findViewById(R.id.gif_action);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starting state shows the tip panel and hides the result panel; onResume uses these
        // visibilities to decide whether to start detection.
        layout_result.setVisibility(View.GONE);
        layout_tips.setVisibility(View.VISIBLE);
        if (!isWord)
            tv_action.setVisibility(View.GONE);
        gif_action.setVisibility(View.GONE);
        initSurfaceView();
        // Added after the preview, so the FrameLayout draws the captured face above the camera
        // image.
        iv_success_head = new ImageView(FaceDetectActivity.this);
        frameView.addView(iv_success_head);
        iv_success_head.setVisibility(View.GONE);
    }

    /**
     * Codes match those produced by getMotionType; an unknown code leaves the previous animation
     * in place but still makes the view visible.
     */
    private void showActionAnim(int motionType) {
        if (isGif) {
            switch (motionType) {
                case 2000:
                    gif_action.setMovieResource(R.drawable.action_eye);
                    break;
                case 2010:
                    gif_action.setMovieResource(R.drawable.action_mouth);
                    break;
                case 2020:
                    gif_action.setMovieResource(R.drawable.action_head);
                    break;
                case 2030:
                    gif_action.setMovieResource(R.drawable.action_right_head);
                    break;
                case 2040:
                    gif_action.setMovieResource(R.drawable.action_left_head);
                    break;
                default:
                    break;
            }
            gif_action.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only switches panels and, for overtime, returns the result; success waits for the handler to
     * report the server reply.
     */
    private void setDetectResult(int result) {
        layout_result.setVisibility(View.VISIBLE);
        layout_tips.setVisibility(View.GONE);
        // Lets the result announcement interrupt a prompt that is still being spoken.
        speakImmediately = true;
        switch (result) {
            case DETECT_RESULT_SUCCESS:
                layout_result_success.setVisibility(View.VISIBLE);
                layout_result_fail.setVisibility(View.GONE);
                layout_result_overtime.setVisibility(View.GONE);
                break;
            case DETECT_RESULT_OVERTIME:
                layout_result_success.setVisibility(View.GONE);
                layout_result_fail.setVisibility(View.GONE);
                layout_result_overtime.setVisibility(View.VISIBLE);

                /**
                 * 交互结果回传
                 */
                Intent intent_overtime = new Intent();
                intent_overtime.putExtra("data", "检测超时");
                intent_overtime.putExtra("code", 2);
                setResult(15201, intent_overtime);
                /**
                 * 延迟  页面回退
                 */
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    /**
     * Creates a fresh detector with this activity as its listener and adds its preview to
     * frameView to fill the frame.
     */
    private void initSurfaceView() {
        ocftFaceDetector = new OcftFaceDetector(this, this); // SDK初始化
        OcftFaceDetectorSurfaceView surfaceView = ocftFaceDetector.getSurfaceView(); // 获取预览界面
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameView.addView(surfaceView); // 添加预览到布局界面
        Log.i("detectActivity", "getVersion=" + OcftFaceDetector.getSDKInfo().getVersion());// 获取SDK版本号
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retry path: after a failure or timeout was shown, the panels are reset and a new
        // detector and preview are built before detection starts again.
        if (layout_result_fail.getVisibility() == View.VISIBLE || layout_result_overtime.getVisibility() == View.VISIBLE) {
            layout_result.setVisibility(View.GONE);
            layout_tips.setVisibility(View.VISIBLE);
            if (!isWord)
                tv_action.setVisibility(View.GONE);
            gif_action.setVisibility(View.GONE);
            initSurfaceView();
            iv_success_head = new ImageView(FaceDetectActivity.this);
            frameView.addView(iv_success_head);
            if (isClock) {
                startTimer();
            } else {
                tv_timer.setVisibility(View.GONE);
            }
            ocftFaceDetector.start(userMotionArr);
            iv_success_head.setVisibility(View.GONE);
        } else if (layout_result.getVisibility() != View.VISIBLE) {
            if (isClock) {
                startTimer();
            } else {
                tv_timer.setVisibility(View.GONE);
            }
            ocftFaceDetector.start(userMotionArr);
            iv_success_head.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the detector and timer whenever the screen leaves the foreground; onResume starts
        // them again.
        stopAction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera through the detector, then stops the speech synthesizer if it was
        // created.
        ocftFaceDetector.destroy(); // sdk销毁释放相机内存
        stopAction();
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    /**
     * 动作提示回掉
     *
     * @param tipsId 提示类型
     */
    public void onDetectTips(int tipsId) {
        // Shows the detector's hint text for the given tip id.
        tv_action.setText(OcftTips.getTipsDescription(tipsId)); // 提示内容
    }

    /**
     * 动作类型回掉
     *
     * @param motionType 动作类型
     */
    public void onDetectMotionType(int motionType) {
        // A new motion clears the previous hint and shows the prompt and animation for that
        // motion.
        tv_action.setText("");
        tv_motion.setText(OcftTips.getMotionTypeTips(motionType));//动作类型提示
        showActionAnim(motionType);
    }

    /**
     * 检测成功、输出结果回掉
     *
     * @param motionResults 输出检测到动作数组
     */
    public void onDetectComplete(ArrayList<OcftFaceDetectorResult> motionResults) {
        // The detector reports one entry per motion; the entry whose motionType is -1 is treated
        // as the final capture that triggers verification.
        for (int i = 0; i < motionResults.size(); i++) {
            if (motionResults.get(i).motionType == -1) {
                setDetectResult(DETECT_RESULT_SUCCESS);
                iv_success_head.setVisibility(View.VISIBLE);
                // Converts the raw frame to a Bitmap using its width, height and orientation; each
                // request below converts the frame again into its own Bitmap.
                iv_success_head.setImageBitmap(BitmapUtil.getBitmap(motionResults.get(i).frmaeWidth, motionResults.get(i).frameHeight,
                        motionResults.get(i).frame, motionResults.get(i).frmaeOri));
                stopAction();
                tv_motion.setText("");
                // requestMethod must be non-null, since a switch on a null String throws
                // NullPointerException; an unknown method sends nothing.
                switch (requestMethod) {
                    case "TwoFaceCompareV3":
                        // With login JSON present, Gson parses it into a generic object (maps and
                        // lists), and that object is sent together with the compare request in one
                        // combined request.
                        if (readyGoJson != null) {
                            //去连接两合一的接口
                            ReadyGoFaceLoginRequest readyGoFaceLoginRequest = new ReadyGoFaceLoginRequest();
                            Gson gson = new Gson();
                            readyGoFaceLoginRequest.setTwoFaceCompareV3Request(twoFaceCompareV3Request);
                            Object o = gson.fromJson(readyGoJson, Object.class);
                            readyGoFaceLoginRequest.setLoginVO(o);
                            TwoFaceCompareThread twoFaceCompareThread = new TwoFaceCompareThread(BitmapUtil.getBitmap(motionResults.get(i).frmaeWidth,
                                    motionResults.get(i).frameHeight,
                                    motionResults.get(i).frame, motionResults.get(i).frmaeOri),
                                    myhandler, readyGoFaceLoginRequest, requestUrl);
                            twoFaceCompareThread.start();
                        } else {
                            TwoFaceCompareThread twoFaceCompareThread = new TwoFaceCompareThread(BitmapUtil.getBitmap(motionResults.get(i).frmaeWidth,
                                    motionResults.get(i).frameHeight,
                                    motionResults.get(i).frame, motionResults.get(i).frmaeOri),
                                    myhandler, twoFaceCompareV3Request, requestUrl);
                            twoFaceCompareThread.start();
                        }
                        break;
                    case "IdcomparisionV6":
                        IdComparisonThread idComparisonThread = new IdComparisonThread(BitmapUtil.getBitmap(motionResults.get(i).frmaeWidth,
                                motionResults.get(i).frameHeight,
                                motionResults.get(i).frame, motionResults.get(i).frmaeOri),
                                myhandler, idComparisonV6Request, requestUrl);
                        idComparisonThread.start();
                        break;
                    // Face collection sends faceImageRequest to collectUrl instead of requestUrl.
                    case "FaceCollection":
                        FaceCollectionThread faceCollectionThread = new FaceCollectionThread(BitmapUtil.getBitmap(motionResults.get(i).frmaeWidth,
                                motionResults.get(i).frameHeight,
                                motionResults.get(i).frame, motionResults.get(i).frmaeOri),
                                myhandler, faceImageRequest, collectUrl);
                        faceCollectionThread.start();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRestartDetect() {
    }

    /**
     * 检测失败回掉【开启相机+SDK初始化】
     *
     * @param failType 失败码
     */
    public void onDetectStartFail(int failType) {
        // 301 means camera access failed and 302 an SDK error; any other code stops silently.
        if (failType == 301) {
            Toast.makeText(this, "请检查相机权限", Toast.LENGTH_LONG).show();
        } else if (failType == 302) {
            Toast.makeText(this, "SDK异常", Toast.LENGTH_LONG).show();
        }
        stopAction();
    }

    /**
     * Maps an index to the codes that showActionAnim matches: 0→2000 (action_eye), 1→2010
     * (action_mouth), 2→2020 (action_head), 3→2040 (action_left_head), 4→2030 (action_right_head);
     * any other index gives -1.
     */
    private int getMotionType(int motionType) {
        int motion_type;
        switch (motionType) {
            case 0:
                motion_type = 2000;
                break;
            case 1:
                motion_type = 2010;
                break;
            case 2:
                motion_type = 2020;
                break;
            case 3:
                motion_type = 2040;
                break;
            case 4:
                motion_type = 2030;
                break;
            default:
                motion_type = -1;
                break;
        }
        return motion_type;
    }

    /**
     * Cloud synthesis with a fixed voice, speed 40 and volume 80; these parameters must be set
     * before startSpeaking is called.
     */
    private void initSpeech() {
        //1.创建 SpeechSynthesizer 对象, 第二个参数：本地合成时传 InitListener
        mTts = SpeechSynthesizer.createSynthesizer(FaceDetectActivity.this, null);
        //2.合成参数设置
        mTts.setParameter("voice_name", "xiaoyan"); // 用户语音发音人
        mTts.setParameter("speed", "40");     //设置合成语速
        mTts.setParameter("volume", "80");    //设置合成音量
        mTts.setParameter("engine_type", "cloud");
    }

    private void startSpeech(String msg) {
        Log.i("FaceDetectActivity", "startSpeech:" + msg);
        // Text is spoken only when nothing is playing or a result has forced it, and only when
        // voice is enabled; otherwise it is dropped, not queued.
        if (!isSpeaking || speakImmediately) {
            if (isVoice) {
                Log.i("FaceDetectActivity", "startSpeech, isSpeaking=" + isSpeaking + "|text=" + msg);
                // The flag is set before the listener's onSpeakBegin, so a second call that
                // arrives right away is already blocked.
                isSpeaking = true;
                speakImmediately = false;
                mTts.startSpeaking(msg, synthesizerListener);
            }
        }
    }

    private void startTimer() {
        countDownTimer.start();
    }

    private void stopAction() {
        ocftFaceDetector.stop(); // 【sdk停止】
        // Cancels the timer only when isClock is set, matching onResume, which starts it only in
        // that case.
        if (isClock) {
            countDownTimer.cancel();
        }
    }

    /**
     * 保存图片
     *
     * @param result
     */
    private void saveImage(final OcftFaceDetectorResult result) {
        //获取文件目录
        File PicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // Images go to an "ocft" folder under the shared Pictures directory.
        if (PicDir != null) {
            //添加自己的文件夹
            final File directory = new File(PicDir, "ocft");
            // Bitmap conversion and the file write run off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("图片存储路径为：" + directory);

                    Bitmap framebitmap = BitmapUtil.getBitmap(result.frmaeWidth, result.frameHeight, result.frame, result.frmaeOri);

                    saveBitmap(framebitmap, directory, "活体图");
                }
            }).start();

        }
    }

    /**
     * 保存图片到相册
     *
     * @param bitmap
     * @param mFilePath
     * @param title
     */
    private void saveBitmap(Bitmap bitmap, File mFilePath, String title) {
        //拼接文件名称
        String name = title + System.currentTimeMillis() + ".jpg";
        //保存图片
        String filePath = ImageSaveUtils.saveBitmap(bitmap, mFilePath, name);

        // A null path means the save failed, so no media scan is requested.
        if (filePath != null) {
            //通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            sendBroadcast(intent);
        }
    }

    /**
     * Sends the given picture with the plain two-face compare request; the reply reaches myhandler
     * like every other request.
     */
    private void twoFaceCompare(Bitmap pics) {
        TwoFaceCompareThread twoFaceCompareThread = new TwoFaceCompareThread(pics, myhandler, twoFaceCompareV3Request, requestUrl);
        twoFaceCompareThread.start();
    }

    /**
     * 权限监听器
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_OTHER: {
                    // Granting runs toFaceDetectActivity again so the motions are chosen now that
                    // the camera is available.
                    hasPermission = true;
                    if (isDetectReady) {
                        toFaceDetectActivity();
                    }
                    break;
                }
                default:
                    break;
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_OTHER:
                    hasPermission = false;
                    break;
                default:
                    break;
            }
            // Permissions denied with "don't ask again" can only be granted from system settings,
            // so a dialog leads the user there.
            if (AndPermission.hasAlwaysDeniedPermission(FaceDetectActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(FaceDetectActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    private void initPermission() {
        // Asks for camera and storage together; the answer arrives in permissionListener under
        // REQUEST_CODE_PERMISSION_OTHER.
        AndPermission.with(FaceDetectActivity.this)
                .requestCode(REQUEST_CODE_PERMISSION_OTHER)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .callback(permissionListener)
                .start();
    }

    private void toFaceDetectActivity() {
        isClock = true;
        isWord = true;
        isVoice = true;
        isGif = true;
        //权限判断
        if (!AndPermission.hasPermission(FaceDetectActivity.this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Without both permissions no motions are chosen now; isDetectReady makes the grant
            // callback return here.
            initPermission();
            isDetectReady = true;
        } else {
            isDetectReady = false;
            //随机选取两个动作
            mSelectIndexArray.clear();
            // Math.random()*5 lies in [0, 5), so the cast gives 0 to 4. For example, 0.73 gives 3,
            // which maps to 2040. The two draws are independent, so the same motion can be chosen
            // twice.
            int index = (int) (Math.random() * 5);
            mSelectIndexArray.add(index);
            int index_2 = (int) (Math.random() * 5);
            mSelectIndexArray.add(index_2);
            for (int i = 0; i < mSelectIndexArray.size(); i++) {
                // Indexes never exceed 4 here, so every chosen index is mapped and added.
                if (mSelectIndexArray.get(i) != 5)
                    userMotionArr.add(getMotionType(mSelectIndexArray.get(i)));
            }

        }
    }
}
