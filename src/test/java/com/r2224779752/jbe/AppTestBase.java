package com.r2224779752.jbe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.ShopBackend;

/**
 * Runs under Robolectric with the backend stand-in of stubs/backend started on this machine, on the
 * port that the pom's jbe.base.url setting names, so the app's own Retrofit reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        // once a JVM: Robolectric may load this class again in another sandbox, so the instance is kept in the system properties
        if (System.getProperties().get("backend.instance") == null) {
            System.getProperties().put("backend.instance", ShopBackend.start(Integer.getInteger("backend.port", 18089)));
        }
    }

    /** The stand-in's last mailed code for this address (ShopBackend.lastCode), reached from any sandbox. */
    protected static String lastCode(String email) {
        try {
            Object backend = System.getProperties().get("backend.instance");
            return (String) backend.getClass().getMethod("lastCode", String.class).invoke(backend, email);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
