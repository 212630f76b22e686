package com.r2224779752.jbe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

/**
 * Runs under Robolectric with the backend stand-in of stubs/backend started on this machine, on the
 * port that the pom's jbe.base.url setting names, so the app's own Retrofit reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The stand-in of this run (its mail stand-in's codes: backend.lastCode(email)). */
    protected static ShopBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        try {
            backend = ShopBackend.start(Integer.getInteger("backend.port", 18089));
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this run
        }
    }

    /** Lets the main looper run (Retrofit answers arrive there) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 30 s");
    }
}
