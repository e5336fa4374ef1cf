/*
 * Round image view built on the library's circle view, adding a single way to fill itself from a
 * URL string.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * Round image that can load itself from an address.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageURL(String url) {
        // Glide loads the image off the main thread, ties the request to this view's context and
        // sets the result on the view once it arrives.
        Glide.with(getContext()).load(url).into(this);
    }
}
