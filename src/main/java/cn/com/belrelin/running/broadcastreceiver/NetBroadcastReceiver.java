package cn.com.belrelin.running.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.com.belrelin.running.activity.BaseActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.fragment.BaseFragment;

/**
 * 网络状态变化广播，通知主页、当前页面和当前fragment
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean netWorkState = isNetworkConnected(context);
        if (MainTabActivity.netEvent != null) {
            MainTabActivity.netEvent.onNetChange(netWorkState);
        }
        if (BaseActivity.netEvent != null) {
            BaseActivity.netEvent.onNetChange(netWorkState);
        }
        if (BaseFragment.netEvent != null) {
            BaseFragment.netEvent.onNetChange(netWorkState);
        }
    }

    private boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    // 自定义网络状态变化监听
    public interface NetChangeListener {
        void onNetChange(boolean netWorkState);
    }
}
