/*
 * Screen with no title bar that starts a run through the base class's startRunAction and stays
 * open until a CloseTempEvent arrives. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy, and the handler calls finish on the main thread.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;

import cn.com.belrelin.running.event.CloseTempEvent;
import cn.com.readygo.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//跑步临时页
public class RunTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_temp);
        setEnableNetDetect(false);
        startRunAction();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTempEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so the bus drops its reference
        // to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
