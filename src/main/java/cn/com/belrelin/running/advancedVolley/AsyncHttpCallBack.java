package cn.com.belrelin.running.advancedVolley;

/**
 * Result callback; action tells which request finished, so one callback can serve several
 * requests.
 */
public interface AsyncHttpCallBack {
    /**
     * 数据响应成功返回
     *
     * @param action   请求的网络操作
     * @param response 返回的json字符串
     */
    void onSuccess(NetworkAction action, String response);

    /**
     * 数据响应失败
     *
     * @param action   发出请求的网络操作
     * @param errorMsg 错误信息
     */
    void onFail(NetworkAction action, String errorMsg);
}
