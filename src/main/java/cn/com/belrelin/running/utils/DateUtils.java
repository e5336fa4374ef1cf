/*
 * Date arithmetic and formatting helpers built on SimpleDateFormat and Calendar. The string-based
 * counters parse day-only values with the shared static format and count calendar days or
 * milliseconds between them. The Date-based methods first round-trip each date through a seconds
 * pattern to drop milliseconds, and daysBetween splits the span into day, hour, minute and second
 * parts. The remaining helpers reformat a full timestamp or label it relative to today.
 */
package cn.com.belrelin.running.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description: 日期工具类
 */

public class DateUtils {

    /**
     * Shared by countDayByDate and the string overload of daysBetweenToMillisecond. Its parse
     * reads only the date part, so a full timestamp string parses to midnight of its day.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 计算两个日期之间的天数
     *
     * @param formerTime
     * @param mBeginDate
     * @return 返回总天数
     * @throws ParseException
     */
    public static int countDayByDate(String formerTime, String mBeginDate) throws ParseException {

        int Days = 0;
        Date beginDate = format.parse(formerTime);
        Date endDate = format.parse(mBeginDate);
        //比较开始时间是否小于结束时间
        if (beginDate.getTime() < endDate.getTime()) {
            //计算起始时间和结束时间差值
            Calendar ca = Calendar.getInstance();
            ca.setTime(beginDate);
            // Each step adds one calendar day and keeps the time at midnight, so the calendar
            // reaches endDate exactly; a start three calendar days before the end returns 3, and
            // equal or reversed dates return 0.
            while (!ca.getTime().equals(endDate)) {
                //获取起始时间天数
                ca.add(Calendar.DATE, 1);
                Days++;
            }
        } else {

            Days = 0;
        }
        return Days;
    }

    /**
     * 计算两个日期之间的毫秒数
     *
     * @param formerTime
     * @param mBeginDate
     * @return
     * @throws ParseException
     */
    public static long daysBetweenToMillisecond(String formerTime, String
            mBeginDate) throws ParseException {
        long startTime = 0L, endTime = 0L, longTime = 0L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date beginDate = format.parse(formerTime);
        Date endDate = format.parse(mBeginDate);
        // Both dates are day-only midnights, so the result is whole days in milliseconds, for
        // example 172800000 for two days apart unless a daylight-saving shift falls between; equal
        // or reversed dates give 0.
        if (beginDate.getTime() < endDate.getTime()) {
            beginDate = sdf.parse(sdf.format(beginDate));
            endDate = sdf.parse(sdf.format(endDate));
            Calendar ca = Calendar.getInstance();
            //获取起始时间精确到毫秒部分
            ca.setTime(beginDate);
            startTime = ca.getTimeInMillis();
//获取结束时间精确到毫秒部分
            ca.setTime(endDate);
            endTime = ca.getTimeInMillis();
//计算两个时间差值
            longTime = endTime - startTime;
        } else {
            longTime = 0;
        }
        return longTime;
    }

    /**
     * 计算两个日期之间的毫秒数
     *
     * @param beginDate 开始的日期
     * @param endDate   结束的日期
     */
    public static long daysBetweenToMillisecond(Date beginDate, Date endDate) throws ParseException {
        long startTime = 0L, endTime = 0L, longTime = 0L;
        Map<String, Long> map = new HashMap<String, Long>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting to seconds and parsing back drops milliseconds, so 10:00:00.900 to
        // 10:00:01.100 yields 1000 rather than 200. There is no order check, so an end before the
        // start gives a negative span.
        beginDate = sdf.parse(sdf.format(beginDate));
        endDate = sdf.parse(sdf.format(endDate));
        Calendar ca = Calendar.getInstance();
        //获取起始时间精确到毫秒部分
        ca.setTime(beginDate);
        startTime = ca.getTimeInMillis();
//获取结束时间精确到毫秒部分
        ca.setTime(endDate);
        endTime = ca.getTimeInMillis();
//计算两个时间差值
        longTime = endTime - startTime;

        return longTime;
    }

    /**
     * 二个日期相减得到的天数
     *
     * @param beginDate
     * @param endDate
     * @return
     * @throws ParseException
     */
    public static Map<String, Long> daysBetween(Date beginDate,
                                                Date endDate) throws ParseException {
        long between_days = 0, between_hours = 0, between_minute = 0, between_second = 0, longTime = 0L, startTime = 0L, endTime = 0L;
        Map<String, Long> map = new
                HashMap<String, Long>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
//定义输出日期格式
        beginDate = sdf.parse(sdf.format(beginDate)); //获取起始时间精确到毫秒部分
        endDate = sdf.parse(sdf.format(endDate)); //获取结束时间精确到毫秒部分
        Calendar ca = Calendar.getInstance();
//获取起始时间精确到毫秒部分
        ca.setTime(beginDate);
        startTime = ca.getTimeInMillis();
//获取结束时间精确到毫秒部分
        ca.setTime(endDate);
        endTime = ca.getTimeInMillis();
        // Callers read the parts under the keys day, hour, min and second.
        map.put("min", 0L);
        map.put("second", 0L);
        map.put("hour", 0L);
        map.put("day", 0L);
//计算两个时间差值
        longTime = endTime - startTime;
        // Only a positive span is split; zero or a reversed range leaves every part at 0.
        if (longTime > 0) {
            Log.e("longtime", longTime + "");
            // Each part takes the remainder left by the larger units: 90061000 ms is 1 day with
            // 3661000 left, which is 1 hour with 61000 left, which is 1 minute and 1 second.
            between_days = longTime / (1000 * 60 * 60 * 24); //1天
            between_hours = (longTime % (1000 * 60 * 60 * 24)) / (1000 * 60
                    * 60);//1小时=60*60*1000
            between_minute = (longTime % (1000 * 60 * 60 * 24) % (1000 * 60
                    * 60)) / (1000 * 60);//时间差取1分=minute*60*1000
            between_second = (longTime % (1000 * 60 * 60 * 24) % (1000 * 60
                    * 60) % (1000 * 60)) / 1000; //1秒=1000
            map.put("day", between_days);
            map.put("hour", between_hours);
            map.put("min", between_minute);
            map.put("second", between_second);
        } else {
            map.put("day", 0L);
            map.put("hour", 0L);
            map.put("min", 0L);
            map.put("second", 0L);
        }
        return map;
    }

    /**
     * 将时间字符串按指定格式转换
     *
     * @param pattern
     * @param beginTime
     * @return
     */
    public static String getDateByFormat(String pattern, String beginTime) {
        // The input must match yyyy-MM-dd HH:mm:ss. Any failure, including a null input or an
        // invalid pattern, is swallowed and returns the empty string. A timestamp ending 08:05:30
        // with pattern HH:mm gives 08:05.
        String user_time = "";
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            Date date = sdr.parse(beginTime);
            SimpleDateFormat sdr2 = new SimpleDateFormat(pattern, Locale.CHINESE);
            user_time = sdr2.format(date);

        } catch (Exception e) {
        }
        return user_time;
    }

    /**
     * 获取时间标记
     *
     * @param strDate
     * @return
     */
    public static String getTimeFlag(String strDate) {
        String strFlag = "";
        SimpleDateFormat df;
        // Only 19-character strings, the length of yyyy-MM-dd HH:mm:ss, are labelled; anything
        // else, or a parse failure, returns the empty string.
        if (!TextUtils.isEmpty(strDate) && strDate.length() == 19) {
            String yseStr = "昨天 ";
            try {
                Map<String, Long> map = new HashMap<String, Long>();
                df = new SimpleDateFormat("HH:mm");
                SimpleDateFormat df0 = new SimpleDateFormat("HH");
                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd");
                Date newDate = df3.parse(strDate);
                String time = df.format(newDate);
                Date nowDate = new Date();
                // This local format shadows the static field, so the shared instance is not used
                // here.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(nowDate);
                Date nDate = format.parse(date);
                //毫秒数
                long between = nDate.getTime() - newDate.getTime();
                if (between > 0 && between <= (24 * 3600 * 1000)) {
                    strFlag = yseStr;
                } else if (between > (-24 * 3600 * 1000) && between <= 0) {
                    strFlag = time;
                } else {
                    strFlag = df4.format(newDate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strFlag;
    }


}
