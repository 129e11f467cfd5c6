/*
 * Holds one app-wide Volley queue, built lazily on the first request with a disk cache in the
 * cache directory's volley folder and a URL-connection network stack.
 */
package app.frame.ui;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueManager {
    public static RequestQueueManager instance;
    /**
     * Static and set by the constructor; only the first getInstance call constructs, so contexts
     * passed later are ignored.
     */
    public static Context context;
    public RequestQueue requestQueue;

    public RequestQueueManager(Context context) {
        RequestQueueManager.context = context;
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Applied to every request before queuing: a 50000 ms first timeout, up to 5 retries, and
        // a multiplier of 1.0 that doubles the timeout on each retry, e.g. 50000, 100000, 200000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0F));

        if (requestQueue == null) {
            Context appContext = context.getApplicationContext();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(appContext.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            // stop any running dispatchers, then start the cache dispatcher and the network dispatchers
            queue.start();
            requestQueue = queue;
        }

        requestQueue.add(request);
    }
}
