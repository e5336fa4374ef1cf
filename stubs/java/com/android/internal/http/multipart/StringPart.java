// Stand-in for Android's hidden multipart classes (not served): a form field of a multipart body.
package com.android.internal.http.multipart;

import okhttp3.MultipartBody;

public class StringPart extends Part {
    private final String mName;
    private final String mValue;

    public StringPart(String name, String value) {
        mName = name;
        mValue = value;
    }

    @Override
    public void addTo(MultipartBody.Builder builder) {
        builder.addFormDataPart(mName, mValue);
    }
}
