package cn.com.belrelin.running.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belrelin.running.activity.ReadyGoCountDownActivity;
import cn.com.belrelin.running.bean.TodayRunTaskBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.view.CustomAlertDialog;
import cn.com.readygo.R;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.track.query.entity.Point;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 通用工具类
 */
public class MyUtils {

    //-------------------------版本
    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getLocalVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 读取manifest中的meta-data，返回字符串值（没有时返回defValue）
     */
    public static String getAppMetaDataBoolean(Context context, String key, String defValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return info.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    public static String getUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.SERIAL + Build.MODEL;
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
    }

    //-------------------------图片
    public static void loadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).apply(new RequestOptions().error(R.drawable.iv_default_img)).into(imageView);
    }

    /**
     * 打开相册，结果在onActivityResult中以Constants.IMAGE_PICKER返回
     */
    public static void selectImage(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, Constants.IMAGE_PICKER);
    }

    /**
     * Uri转文件路径，无法直接取得路径时复制到缓存目录
     */
    public static String getAbsoluteImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(path)) {
            File file = new File(context.getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
            InputStream in = null;
            OutputStream out = null;
            try {
                in = context.getContentResolver().openInputStream(uri);
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                closeQuietly(out);
                closeQuietly(in);
            }
            path = file.getAbsolutePath();
        }
        return path;
    }

    /**
     * 上传前压缩：最长边不超过1280，JPEG质量80，返回压缩后文件路径
     */
    public static String compressImageUpload(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        }
        return file.getAbsolutePath();
    }

    /**
     * 压缩到500KB以内
     */
    public static Bitmap compressImageForUpload(Bitmap image, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(format, quality, baos);
        while (baos.toByteArray().length / 1024 > 500 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(format, quality, baos);
        }
        byte[] data = baos.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static String saveMyBitmap(Context context, String bitName, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), bitName + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return file.getAbsolutePath();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 微信缩略图：JPEG压缩到120KB以内
     */
    public static byte[] getBytesByBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 85;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length > 120 * 1024 && quality > 10) {
            baos.reset();
            quality -= 15;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return baos.toByteArray();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 长截图：滚动视图的全部内容
     */
    public static Bitmap getScreenshot(NestedScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 打卡点图标名转资源id，找不到时用默认打卡图标
     */
    public static int getImageResourceId(String name) {
        Context context = APPApplication.getMyApplicationContext();
        int id = 0;
        if (!TextUtils.isEmpty(name)) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
            }
        }
        return id == 0 ? R.mipmap.icon_clockin : id;
    }

    //-------------------------界面
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通用提示框
     *
     * @param leftStr                左侧（取消）按钮文字
     * @param rightStr               右侧（确定）按钮文字
     * @param cancelable             返回键可关闭
     * @param showLeft               是否显示左侧按钮
     * @param canceledOnTouchOutside 点击外部可关闭
     */
    public static void showCustomDialog(Context context, String title, String msg, String leftStr, String rightStr,
                                        View.OnClickListener leftListener, View.OnClickListener rightListener,
                                        boolean cancelable, boolean showLeft, boolean canceledOnTouchOutside) {
        new CustomAlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setShowCancelBtn(showLeft)
                .setNegativeButton(leftStr, leftListener)
                .setPositiveButton(rightStr, rightListener)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(canceledOnTouchOutside)
                .show();
    }

    /**
     * 今日校园跑任务说明
     */
    public static void dealTodayTaskALert(Activity activity, TodayRunTaskBean taskBean) {
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.student_run_tip, null);
        TodayRunTaskBean.ResultsBean.CollegeRunTaskBean task = taskBean.getResults().getCollegeRunTask();
        ((TextView) layout.findViewById(R.id.tv_task_distance)).setText(String.valueOf(task.getTaskMileage()));
        ((TextView) layout.findViewById(R.id.tv_task_time)).setText(String.valueOf(task.getTaskRunTime()));
        ((TextView) layout.findViewById(R.id.tv_task_point_count)).setText(String.valueOf(task.getClockCount()));
        int[] itemIds = {R.id.layout_clock_item1, R.id.layout_clock_item2, R.id.layout_clock_item3};
        int[] nameIds = {R.id.layout_clock_item1_tv1, R.id.layout_clock_item2_tv1, R.id.layout_clock_item3_tv1};
        int[] descIds = {R.id.layout_clock_item1_tv2, R.id.layout_clock_item2_tv2, R.id.layout_clock_item3_tv2};
        int[] lastIvIds = {R.id.layout_clock_item1_iv3, R.id.layout_clock_item2_iv3, R.id.layout_clock_item3_iv3};
        List<TodayRunTaskBean.ResultsBean.PointListBean> pointList = taskBean.getResults().getPointList();
        int size = pointList == null ? 0 : Math.min(pointList.size(), 3);
        for (int i = 0; i < 3; i++) {
            layout.findViewById(itemIds[i]).setVisibility(i < size ? View.VISIBLE : View.GONE);
            if (i < size) {
                ((TextView) layout.findViewById(nameIds[i])).setText(String.valueOf(pointList.get(i).getPointName()));
                ((TextView) layout.findViewById(descIds[i])).setText(String.valueOf(pointList.get(i).getPointDesc()));
            }
        }
        if (size > 0 && size < 3) {
            layout.findViewById(lastIvIds[size - 1]).setVisibility(View.INVISIBLE);
        }
        Button btnKnow = (Button) layout.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void setViewMargin(View view, int left, int right, int top, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setTransStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏和导航栏都透明
     */
    public static void setTransStatusBarAndNavi(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * 取消setTransStatusBar的效果，内容回到状态栏下方
     */
    public static void setNoFitSystem(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 地图上的公里数标记
     */
    public static View getMyView(Context context, String mileStr) {
        TextView textView = new TextView(context);
        int size = (int) dp2px(context, 22);
        textView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setText(mileStr);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(context.getResources().getColor(R.color.ff00c1a6));
        background.setStroke((int) dp2px(context, 1), Color.WHITE);
        textView.setBackground(background);
        return textView;
    }

    /**
     * 地图上的打卡点标记
     */
    public static View getMapFlagView(Context context, String str) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.icon_clockin);
        return imageView;
    }

    //-------------------------跑步
    public static void startRunAction(Activity activity) {
        activity.startActivity(new Intent(activity, ReadyGoCountDownActivity.class));
    }

    public static boolean GPSisOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void openGPS(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void VibratorALert(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{0, 500, 200, 500}, -1);
    }

    /**
     * 轨迹点的实际距离（米）
     */
    public static double countDistance(List<Point> points) {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += AMapUtils.calculateLineDistance(
                    new LatLng(points.get(i - 1).getLat(), points.get(i - 1).getLng()),
                    new LatLng(points.get(i).getLat(), points.get(i).getLng()));
        }
        return distance;
    }

    public static float countDistanceBtTwoLatlng(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * 按速度（米/秒）取轨迹颜色：慢红、中黄、快绿
     */
    public static int dealColorBySpeed(Context context, double speed) {
        int slow = Color.rgb(0xFE, 0x5A, 0x33);
        int middle = Color.rgb(0xFF, 0xC1, 0x07);
        int fast = Color.rgb(0x00, 0xC1, 0xA6);
        double minSpeed = 1.5;
        double midSpeed = 3.0;
        double maxSpeed = 4.5;
        if (speed <= minSpeed) {
            return slow;
        } else if (speed < midSpeed) {
            return mixColor(slow, middle, (speed - minSpeed) / (midSpeed - minSpeed));
        } else if (speed < maxSpeed) {
            return mixColor(middle, fast, (speed - midSpeed) / (maxSpeed - midSpeed));
        }
        return fast;
    }

    private static int mixColor(int from, int to, double ratio) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.rgb(r, g, b);
    }

    public static int getMinValueIndex(List<Integer> list) {
        int index = 0;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i) < list.get(index)) {
                index = i;
            }
        }
        return index;
    }

    public static int getMostCloseIndex(float value, List<Float> list) {
        int index = 0;
        for (int i = 1; i < list.size(); i++) {
            if (Math.abs(list.get(i) - value) < Math.abs(list.get(index) - value)) {
                index = i;
            }
        }
        return index;
    }

    //-------------------------时间
    /**
     * 配速（秒/公里）转 5'30"
     */
    public static String paceToStr(double pace) {
        long sec = Math.round(pace);
        return sec / 60 + "'" + String.format("%02d", sec % 60) + "\"";
    }

    /**
     * 秒转配速格式 5'30"
     */
    public static String secToMinStr(long sec) {
        return sec / 60 + "'" + String.format("%02d", sec % 60) + "\"";
    }

    /**
     * 秒转 05:30，满一小时为 01:05:30
     */
    public static String secToMinStr2(long sec) {
        if (sec >= 3600) {
            return String.format("%02d:%02d:%02d", sec / 3600, sec % 3600 / 60, sec % 60);
        }
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * 秒转语音播报文字，如 1小时5分30秒
     */
    public static String secToMinChineseStr(long sec) {
        StringBuilder builder = new StringBuilder();
        if (sec >= 3600) {
            builder.append(sec / 3600).append("小时");
        }
        if (sec >= 60) {
            builder.append(sec % 3600 / 60).append("分");
        }
        builder.append(sec % 60).append("秒");
        return builder.toString();
    }

    public static String timeStmapToStr(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timeStamp));
    }

    public static String stampToDateDialog(String timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(timeStamp)));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 "yyyy-MM-dd HH:mm"
     */
    public static String formatDataStr(String dateStr) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * "HH:mm:ss" 转毫秒数，用于同一天内的时间比较
     */
    public static long timeToStamp(String time) throws ParseException {
        return new SimpleDateFormat("HH:mm:ss").parse(time).getTime();
    }

    //-------------------------数据
    public static Map<String, String> JsonToMap(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.optString(key));
        }
        return map;
    }

    public static String beanToJSONString(Object bean) {
        return new Gson().toJson(bean);
    }

    //-------------------------缓存
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format.format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format.format(megaByte) + "MB";
        }
        return format.format(gigaByte) + "GB";
    }
}
