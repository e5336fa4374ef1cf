/*
 * Posts a JPEG of the bitmap for face comparison on a worker thread. Each constructor fills a
 * different request field. run puts the Base64 image into whichever request is set, serializes it
 * with Gson, sends it with a blocking OkHttp call and reports to the Handler through one Message.
 * On success, the bundle carries both the parsed ResponseVO and the raw JSON text.
 */
package com.telravo.intelligentcertify.thread;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telravo.intelligentcertify.vo.ReadyGoFaceLoginRequest;
import com.telravo.intelligentcertify.vo.ResponseVO;
import com.telravo.intelligentcertify.vo.TwoFaceCompareV3Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a JPEG of the bitmap as JSON to requestUrl, wrapped in one of two request forms. The
 * constructor used decides which request field is set. handler receives what 0, 101 for a
 * non-success HTTP status, or 100 for an IOException or a body that is not valid JSON.
 */
public class TwoFaceCompareThread extends Thread {
    /**
     * Only one of request and readyGoFaceLoginRequest is set, depending on the constructor used.
     */
    private Bitmap bitmap;
    private Handler handler;
    private TwoFaceCompareV3Request request;
    private ReadyGoFaceLoginRequest readyGoFaceLoginRequest;
    private String requestUrl;

    public TwoFaceCompareThread(Bitmap bitmap, Handler handler, TwoFaceCompareV3Request request, String requestUrl) {
        this.bitmap = bitmap;
        this.handler = handler;
        this.request = request;
        this.requestUrl = requestUrl;
    }

    /**
     * Leaves request null, so run must take the readyGoFaceLoginRequest branch.
     */
    public TwoFaceCompareThread(Bitmap bitmap, Handler handler, ReadyGoFaceLoginRequest readyGoFaceLoginRequest, String requestUrl) {
        this.bitmap = bitmap;
        this.handler = handler;
        this.readyGoFaceLoginRequest = readyGoFaceLoginRequest;
        this.requestUrl = requestUrl;
    }

    @Override
    public void run() {
        // A fresh client per run; no pool or cache is shared between threads.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Shared by all outcomes; each handled path sends it once.
        Message message = new Message();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] image = baos.toByteArray();
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        RequestBody requestBody;
        // The wrapper is checked first: when it is set, the image goes into its nested
        // TwoFaceCompareV3Request and the whole wrapper is serialized; otherwise request itself is
        // used.
        if (readyGoFaceLoginRequest != null) {
            // getTwoFaceCompareV3Request() must not return null; this line runs before the try, so
            // a NullPointerException would end the thread with no Message.
            readyGoFaceLoginRequest.getTwoFaceCompareV3Request().setImgData(Base64.encodeToString(image, Base64.DEFAULT));
            requestBody = RequestBody.create(mediaType, gson.toJson(readyGoFaceLoginRequest));
        } else {
            request.setImgData(Base64.encodeToString(image, Base64.DEFAULT));
            requestBody = RequestBody.create(mediaType, gson.toJson(request));
        }
        Request requests = new Request.Builder().post(requestBody).url(requestUrl).build();
        try {
            // Blocks until the server answers or an IOException is thrown.
            final Response response = client.newCall(requests).execute();
            if (response.isSuccessful()) {
                // Reading the body also closes it; an IOException here becomes what 100.
                String resultJson = response.body().string();
                System.out.println("返回报文是："+resultJson);
                ResponseVO responseVO = new Gson().fromJson(resultJson,ResponseVO.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("response", responseVO);
                // The raw JSON is sent alongside the parsed object, so the handler can read fields
                // that ResponseVO does not map.
                bundle.putString("responseString",resultJson);
                message.setData(bundle);
                message.what = 0;
                handler.sendMessage(message);
            } else {
                message.what = 101;
                handler.sendMessage(message);
                System.out.println("请求失败" + response.message());
                // Closes the unread body so the connection is released.
                response.close();
            }
        } catch (IOException | JsonSyntaxException e) {
            message.what = 100;
            handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
