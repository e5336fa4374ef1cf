// Stand-in for the old Weibo SDK API (not served): why a Weibo sign-in failed.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
