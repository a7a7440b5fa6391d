/*
 * Runnable that rotates a splash image: each run shows a randomly chosen drawable from the list
 * and posts itself to the handler again after 1500 ms. cancel stores a callback, and the next run
 * invokes it instead of reposting, which ends the loop; a second cancel calls its own callback
 * immediately.
 */
package com.briteria.ter.paca.util;

import android.os.Handler;
import android.widget.ImageView;

import java.util.List;
import java.util.Random;

@SuppressWarnings("SpellCheckingInspection")
public class SplashScreenSwitcher implements Runnable {
    private final Handler handler;
    private final ImageView imageView;
    private final List<Integer> images;
    private final Random random;
    private CallbackSplashScreen finishCallback;

    public SplashScreenSwitcher(Handler handler,
                                ImageView imageView, List<Integer> images) {

        this.handler = handler;
        this.imageView = imageView;
        this.images = images;

        random = new Random();
        finishCallback = null;
    }

    @Override
    public void run() {
        if (finishCallback != null) {
            finishCallback.onNextActionFinish();
        } else {
            // An empty image list makes nextInt throw IllegalArgumentException; the same image can
            // be picked twice in a row.
            int index = random.nextInt(images.size());
            int rId = images.get(index);

            imageView.setImageResource(rId);

            handler.postDelayed(this, 1500);
        }
    }

    public void cancel(CallbackSplashScreen callback) {
        if (finishCallback != null) {
            callback.onNextActionFinish();
        } else {
            finishCallback = callback;
        }
    }

    public interface CallbackSplashScreen {
        void onNextActionFinish();
    }
}
