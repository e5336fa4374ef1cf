/*
 * Shows short toasts: a plain text toast, and two centred toasts built from the toast_integral
 * layout. Those two put the given points amount in colour inside a fixed Chinese message that
 * reads as share succeeded or like succeeded, followed by points.
 */
package cn.com.belrelin.running.utils;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.readygo.R;

public class ToastUtil {


    public static void showToast(Context context, String toastStr) {
        Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
    }

    public static void integralToast(Context context, String toastStr) {
        // Inflated with a null parent, so the layout's root layout params are not applied; the
        // inflated view becomes the toast's entire content.
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_integral, null);
        TextView tv_pop_txt = (TextView) toastRoot.findViewById(R.id.tv_pop_txt);

        // Html.fromHtml renders the font tag, so the amount appears in #FE6026 between the fixed
        // text; toastStr itself is parsed as HTML too.
        tv_pop_txt.setText(Html.fromHtml("分享成功 <font color=\"#FE6026\">"
                + toastStr + "</font> 积分"));
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);
        toast.show();
    }
    /**
     * Same as integralToast except that the fixed text reads as a like success rather than a share
     * success.
     */
    public static void PraiseToast(Context context, String toastStr) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_integral, null);
        TextView tv_pop_txt = (TextView) toastRoot.findViewById(R.id.tv_pop_txt);

        tv_pop_txt.setText(Html.fromHtml("点赞成功 <font color=\"#FE6026\">"
                + toastStr + "</font> 积分"));
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastRoot);
        toast.show();
    }
}
