/*
 * Inherits all behavior of the running.wxapi pay entry activity unchanged.
 */
package cn.com.belrelin.readygo.sit.wxapi;

public class WXPayEntryActivity extends cn.com.belrelin.running.wxapi.WXPayEntryActivity {
}
