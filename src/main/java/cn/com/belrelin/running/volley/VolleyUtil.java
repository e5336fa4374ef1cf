/*
 * Holds one process-wide Volley request queue and sends requests into it. initialize must run
 * before getRequestQueue or addMethod, which otherwise throw a RuntimeException.
 */
package cn.com.belrelin.running.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyUtil {
    //volleyRequestQueue
    private static volatile RequestQueue mRequestQueue;


    /**
     * 初始化
     */
    public static void initialize(Context context) {
        // Double-checked locking on the volatile field creates the queue at most once, even if
        // several threads call initialize together. Later calls keep the first queue and ignore
        // their context.
        if (mRequestQueue == null) {
            synchronized (VolleyUtil.class) {
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(context);
                }
            }
        }
    }

    /**
     * 队列
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new RuntimeException("请先初始化mRequestQueue");
        }
    }

    /**
     * 添加方法
     */
    public static void addMethod(Request<? extends Object> request) {

        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Log.e("VolleyUtil","setRetryPolicy");

        getRequestQueue().add(request);
    }


}
