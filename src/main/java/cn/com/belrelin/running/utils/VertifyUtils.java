/*
 * Checks form input and shows a short toast with the caller's message when a check fails. Each
 * method returns true on success and false after showing msg, so checks joined with && stop at the
 * first failure and show only its message. Phone, ID and email formats are judged by
 * DataCheckUtils.
 */
package cn.com.belrelin.running.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.List;

public class VertifyUtils {
    /**
     * Fails only when num equals originNum; with originNum 0 it behaves like the two-argument
     * overload below.
     */
    public static boolean judegeDataIsValid(Context mContext, int num, int originNum,
                                            String msg) {
        if (num != originNum) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
    public static boolean judegeDataIsValid(Context mContext, int num,
                                            String msg) {
        if (num != 0) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so both fail, while a string of spaces
     * passes.
     */
    public static boolean judegeDataIsNotEmpty(Context mContext, String string,
                                               String msg) {
        if (!TextUtils.isEmpty(string)) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
    /**
     * The list must not be null, because a null list throws NullPointerException instead of
     * showing msg.
     */
    public static boolean judegeListIsNotEmpty(Context mContext, List<String> strings,
                                               String msg) {
        if (strings.size() > 0) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
    public static boolean isPhoneNum(Context mContext, String phoneNum,
                                              String msg) {
        if (DataCheckUtils.isPhoneLegal(phoneNum)) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
    /**
     * A ParseException from IDCardValidate is printed and yields false without a toast, unlike an
     * ordinary invalid result, which shows msg.
     */
    public static boolean isIDNum(Context mContext, String idNum,
                                         String msg) {
        try {
            if (DataCheckUtils.IDCardValidate(idNum)) {
                return true;
            } else {
                ToastUtil.showToast(mContext,msg);
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean isEmail(Context mContext, String email,
                                     String msg) {
        if (DataCheckUtils.isValidEmail(email)) {
            return true;
        } else {
            ToastUtil.showToast(mContext,msg);
            return false;
        }
    }
}
