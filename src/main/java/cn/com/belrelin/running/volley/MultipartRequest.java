/*
 * Volley POST request whose body is an OkHttp multipart form. The constructor hands the builder to
 * each Part and builds the body once. getBodyContentType and getBody both read that same body, so
 * the boundary named in the header matches the one in the bytes. The response is decoded as UTF-8
 * and passed to the listener.
 */
package cn.com.belrelin.running.volley;

import com.android.internal.http.multipart.Part;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.MultipartBody;
import okio.Buffer;

/**
 * 文件上传请求：各Part写入multipart/form-data请求体，响应按UTF-8解码
 */
public class MultipartRequest extends Request<String> {

    private final Response.Listener<String> mListener;
    private final MultipartBody mBody;

    public MultipartRequest(String url, Part[] parts, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Part part : parts) {
            // Parts are added in array order, which is the order they appear in the body.
            part.addTo(builder);
        }
        mBody = builder.build();
    }

    @Override
    public String getBodyContentType() {
        return mBody.contentType().toString();
    }

    @Override
    public byte[] getBody() {
        Buffer buffer = new Buffer();
        try {
            // The whole body is serialized into memory each time getBody is called.
            mBody.writeTo(buffer);
        } catch (IOException e) {
            // The override cannot throw IOException, so a failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return buffer.readByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
