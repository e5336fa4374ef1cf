/*
 * Sends one image for ID comparison on a worker thread. run JPEG-encodes the bitmap, writes it as
 * Base64 into the IdComparisonV6Request and serializes that request with Gson. It then posts it
 * through a blocking OkHttp call and answers the caller's Handler with one Message. The request
 * object is changed in place, and the thread must be started rather than run directly because the
 * call blocks.
 */
package com.telravo.intelligentcertify.thread;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telravo.intelligentcertify.vo.IdComparisonV6Request;
import com.telravo.intelligentcertify.vo.ResponseVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Encodes the bitmap as JPEG, puts it into the request, and posts the request as JSON to
 * requestUrl. The result goes to handler: what 0 with a "response" ResponseVO, 101 for a
 * non-success HTTP status, 100 for an IOException or a response body that cannot be parsed.
 */
public class IdComparisonThread extends Thread {
    private Bitmap bitmap;
    private Handler handler;
    private IdComparisonV6Request request;
    private String requestUrl;

    public IdComparisonThread(Bitmap bitmap, Handler handler, IdComparisonV6Request request,String requestUrl) {
        this.bitmap = bitmap;
        this.handler = handler;
        this.request = request;
        this.requestUrl = requestUrl;
    }

    @Override
    public void run() {
        // Each run builds its own client, so nothing is shared between threads.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Created before the call so that success, HTTP failure and exceptions all send this same
        // Message once.
        Message message = new Message();
        // Quality 100 keeps the most detail but gives the largest upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] image = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks, which Gson escapes inside the JSON string.
        request.setImgData(Base64.encodeToString(image, Base64.DEFAULT));
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(request));
        Request requests = new Request.Builder().post(requestBody).url(requestUrl).build();
        try {
            // A synchronous call: this thread waits for the response or an IOException.
            final Response response = client.newCall(requests).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body and closes it; an IOException here becomes what
                // 100.
                String resultJson = response.body().string();
                System.out.println("返回报文是："+resultJson);
                // An empty body gives null from Gson, and that null is still sent as what 0.
                ResponseVO responseVO = new Gson().fromJson(resultJson,ResponseVO.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("response", responseVO);
                message.setData(bundle);
                message.what = 0;
                handler.sendMessage(message);
            } else {
                message.what = 101;
                handler.sendMessage(message);
                System.out.println("请求失败" + response.message() + "123");
                // Closing the response releases its unread body and connection.
                response.close();
            }
        } catch (IOException | JsonParseException e) {
            message.what = 100;
            handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
