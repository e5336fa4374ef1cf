/*
 * Uploads one face photo for collection on a worker thread. run compresses the bitmap and stores
 * it as Base64 in the FaceImageRequest, which the caller sees changed. It then serializes the
 * request with Gson, posts it with a blocking OkHttp call and reports through a single Message.
 * Start it with start(), not run(), because Android rejects network calls on the main thread.
 */
package com.telravo.intelligentcertify.thread;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telravo.intelligentcertify.vo.FaceImageRequest;
import com.telravo.intelligentcertify.vo.ResponseVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Encodes the bitmap as JPEG and posts it inside the request as JSON to collectUrl. It reports to
 * handler with what 0 and a "response" ResponseVO, 101 for a non-success HTTP status, or 100 for
 * an IOException or an answer that cannot be parsed as JSON.
 */
public class FaceCollectionThread extends Thread {
    private Bitmap bitmap;
    private Handler handler;
    private FaceImageRequest request;
    private String collectUrl;

    public FaceCollectionThread(Bitmap bitmap, Handler handler, FaceImageRequest request,String collectUrl) {
        this.bitmap = bitmap;
        this.handler = handler;
        this.request = request;
        this.collectUrl = collectUrl;
    }

    @Override
    public void run() {
        // A new client is built on each run, so no connection pool is shared between threads.
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // One Message serves every path; each handled outcome sends it exactly once.
        Message message = new Message();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] image = baos.toByteArray();
        // Base64.DEFAULT wraps lines with newlines, which Gson escapes inside the JSON string.
        request.setBase64StrImg(Base64.encodeToString(image, Base64.DEFAULT));
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(request));
        Request requests = new Request.Builder().post(requestBody).url(collectUrl).build();
        try {
            // Blocks this thread until a response arrives or an IOException is thrown.
            final Response response = client.newCall(requests).execute();
            if (response.isSuccessful()) {
                // Reading the body consumes and closes it; an IOException here leads to what 100.
                String resultJson = response.body().string();
                System.out.println("返回报文是："+resultJson);
                // Gson returns null for an empty body, and that null is still sent with what 0.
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
                // The body was never read on this path, so it is closed here to free the
                // connection.
                response.body().close();
            }
        } catch (IOException | JsonParseException e) {
            message.what = 100;
            handler.sendMessage(message);
            e.printStackTrace();
        }
    }
}
