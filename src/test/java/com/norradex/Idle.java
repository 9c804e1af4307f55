/*
 * Gives tests a bounded wait for asynchronous results that reach the main thread.
 */
package com.norradex;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Idles the main looper until what a background request posts there has arrived.
 */
public class Idle {

    public static void until(Callable<Boolean> done) throws Exception {
        // Polls at most 200 times with a 20 ms sleep, about four seconds, and idles the main
        // looper after each sleep so that posted callbacks run.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for the main looper", done.call());
    }
}
