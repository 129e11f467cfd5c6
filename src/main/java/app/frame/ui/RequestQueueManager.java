package app.frame.ui;

import android.content.Context;

import h.b.d.v.b_2;
import h.b.d.v.d_2;

import java.io.File;

/**
 * Process-wide holder that builds its queue lazily on the first request.
 */
public class RequestQueueManager {
    public static RequestQueueManager instance;
    public static Context context;
    public h.b.d.o requestQueue;

    public RequestQueueManager(Context context) {
        // The context is static. Only the first getInstance call creates the instance, so later
        // contexts are ignored.
        RequestQueueManager.context = context;
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(h.b.d.n_2<T> request) {
        // Every request gets this policy, including the one that triggers building the queue.
        request.n = new h.b.d.f_2(50000, 5, 1.0F);

        if (requestQueue == null) {
            // The application context is used for the cache so the queue does not keep an Activity
            // alive.
            Context appContext = context.getApplicationContext();
            b_2 network = new b_2(new h.b.d.v.f_2());
            File cacheDir = new File(appContext.getCacheDir(), "volley");
            h.b.d.o queue = new h.b.d.o(new d_2(cacheDir), network);
            // stop any running dispatchers, then start the cache dispatcher and the network dispatchers
            h.b.d.d_2 cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (h.b.d.j_2 dispatcher : queue.h) {
                if (dispatcher != null) {
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            (queue.i = new h.b.d.d_2(queue.c, queue.d, queue.e, queue.g)).start();
            // One dispatcher is started per slot of queue.h, so that array's length sets the
            // count.
            for (int i = 0; i < queue.h.length; i++) {
                h.b.d.j_2 dispatcher = new h.b.d.j_2(queue.d, queue.f, queue.e, queue.g);
                queue.h[i] = dispatcher;
                dispatcher.start();
            }
            // Assigned only after all dispatchers are started, so later calls skip construction.
            requestQueue = queue;
        }

        // The request is added only once the queue and its dispatchers exist.
        requestQueue.a(request);
    }
}
