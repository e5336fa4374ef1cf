package cn.com.belrelin.running.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 数据校验
 */
public class DataCheckUtils {

    private static final List<String> PROVINCE_CODES = Arrays.asList("11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45",
            "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 大陆手机号
     */
    public static boolean isPhoneLegal(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }

    /**
     * 密码必须同时包含数字和字母
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return Pattern.matches("^(?=.*[0-9])(?=.*[A-Za-z]).+$", password);
    }

    /**
     * 身份证号校验：18位（校验位）及15位旧号
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        String birthday;
        if (id.length() == 18) {
            if (!Pattern.matches("^\\d{17}[0-9X]$", id)) {
                return false;
            }
            birthday = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!Pattern.matches("^\\d{15}$", id)) {
                return false;
            }
            birthday = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!PROVINCE_CODES.contains(id.substring(0, 2))) {
            return false;
        }
        if (!isValidBirthday(birthday)) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return ID_CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }

    private static boolean isValidBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            int year = Integer.parseInt(birthday.substring(0, 4));
            return year >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 金额保留两位小数，如 12.5 → "12.50"
     */
    public static String double2currencyTwo(double money) {
        return new DecimalFormat("0.00").format(money);
    }
}
