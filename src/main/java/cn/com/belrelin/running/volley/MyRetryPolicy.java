package cn.com.belrelin.running.volley;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class MyRetryPolicy extends DefaultRetryPolicy {

    private Activity dialog;

    /** The default socket timeout in milliseconds */
    public static final int TIMEOUT_MS = 8000;

    /** The default number of retries */
    public static final int RETRY_COUNT = 0;

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        // Fixed at 8000 ms, ignoring the constructor's timeout and any backoff growth between
        // attempts.
        return TIMEOUT_MS;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        // Always 0, whatever count the parent keeps while retry() runs.
        return RETRY_COUNT;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        if (error instanceof AuthFailureError) {

        }
        super.retry(error);
    }
}
