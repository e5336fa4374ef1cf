// Stand-in for Android's hidden multipart classes (not served): one part of a multipart form body, added to an OkHttp body builder.
package com.android.internal.http.multipart;

import okhttp3.MultipartBody;

public abstract class Part {
    public abstract void addTo(MultipartBody.Builder builder);
}
