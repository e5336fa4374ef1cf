/*
 * Inherits all behavior of the running.wxapi entry activity unchanged.
 */
package cn.com.belrelin.readygo.uat.wxapi;

public class WXEntryActivity extends cn.com.belrelin.running.wxapi.WXEntryActivity {
}
