package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Robolectric's main looper is paused: what workers post to it runs only when a test idles it.
 */
public class MainLooper {

    /**
     * Runs what was posted to the main thread until done holds, for ten seconds at most.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > deadline) {
                return;
            }
            Thread.sleep(5);
        }
    }
}
