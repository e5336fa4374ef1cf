/*
 * Holds app-wide constants together with some mutable static fields. These include refresh key
 * strings, activity request and result codes, third-party app ids and keys, and two lookup tables
 * of equal length. The non-final statics, such as isShareBack, payType, sex and the passport_no,
 * user_name and cert_no strings, are global state that any class can read and overwrite, so their
 * values depend on whatever code last set them.
 */
package cn.com.belrelin.running.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Description: 一些常量类
 */

public class Constants {
    public static final String REFRESH_ORDER_LIST = "REFRESH_ORDER_LIST";
    public static final String REFRESH_ACCOUNT_SAFE = "REFRESH_ACCOUNT_SAFE";
    public static final String REFRESH_BLOCK_DATA = "REFRESH_BLOCK_DATA";
    public static final String SCOPE = "all";
    public static boolean isShareBack = true;
    public static int payType = 0;
    public static String passport_no;
    public static String user_name;
    public static String cert_no;
    public static int sex = 1;
    /**
     * Each request code is paired with a result code one higher, for example ADD_CERT_REQUEST 1000
     * with ADD_CERT_RESULT 1001, and each pair keeps this pattern.
     */
    public static final int ADD_CERT_REQUEST = 1000;
    public static final int ADD_CERT_RESULT = 1001;
    public static final int SELECT_ADDRESS_REQUEST = 10001;
    public static final int SELECT_ADDRESS_RESULT = 10002;
    public static final int NickName_REQUEST = 1220;
    public static final int NickName_RESULT = 1221;
    public static final int Manifesto_REQUEST = 1210;
    public static final int Manifesto_RESULT = 1211;
    public static final int EDIT_ADDRESS_REQUEST = 1200;
    public static final int EDIT_ADDRESS_RESULT = 1201;
    private int REQUEST_CODE_SELECT = 18813;
    public static final int IMAGE_PICKER = 18812;
    public static final int ACCESS_CAMERA_CODE = 10010;
    public static final int ACCESS_ALBUM_CODE = 6001;
    public static final int TAKE_PHOTO = 1555;
    public static final int REQUEST_CODE_STORAGE = 999;
    public static final int FILECHOOSER_RESULTCODE = 2;

    //微信支付参数信息
    public static int wxFlag = 1;
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_KEY = "YOUR_WX_APP_KEY";
    //微博分享
    public static String WB_APP_ID = "YOUR_WB_APP_ID";
    public static String WB_APP_KEY = "YOUR_WB_APP_KEY";
    public static final String REDIRECT_URL = "http://sns.whalecloud.com";

    /**
     * QQ分享参数
     */

    public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static String UMENG_APP_ID = "YOUR_UMENG_APP_ID";

    /**
     * Both lists hold 17 entries, so an index found in one is valid in the other; speedList rises
     * while metsList falls, from 2.66 paired with 23 to 9.32 paired with 6. Arrays.asList makes
     * fixed-size lists, so set works but add or remove throws UnsupportedOperationException.
     */
    public static List<Float> speedList = Arrays.asList(2.66f, 2.87f, 3.11f, 3.42f, 3.73f, 4.14f, 4.34f, 4.66f, 4.97f, 5.33f, 5.56f, 6.21f, 6.67f, 7.17f, 7.46f, 8.57f, 9.32f);
    public static List<Float> metsList = Arrays.asList(23f, 19.8f, 19f, 16f, 14.5f, 12.8f, 12.3f, 11.8f, 11.5f, 11f, 10.5f, 9.8f, 9.4f, 9f, 8f, 7f, 6f);

    public static String BAIDU_AI_APPID = "YOUR_BAIDU_AI_APPID";
    public static String BAIDU_AI_APPKEY = "YOUR_BAIDU_AI_APPKEY";
    public static String BAIDU_AI_SECRET_KEY = "YOUR_BAIDU_AI_SECRET_KEY";
}
