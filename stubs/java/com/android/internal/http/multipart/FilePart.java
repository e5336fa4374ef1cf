// Stand-in for Android's hidden multipart classes (not served): a file of a multipart body, sent under its own file name.
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePart extends Part {
    private final String mName;
    private final File mFile;

    public FilePart(String name, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("File is not a normal file: " + file);
        }
        mName = name;
        mFile = file;
    }

    @Override
    public void addTo(MultipartBody.Builder builder) {
        String fileName = mFile.getName();
        String lower = fileName.toLowerCase(Locale.ROOT);
        // Android's FilePart defaults to application/octet-stream; this stub sends .jpg and .jpeg
        // files as image/jpeg.
        String contentType = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        builder.addFormDataPart(mName, fileName, RequestBody.create(MediaType.parse(contentType), mFile));
    }
}
