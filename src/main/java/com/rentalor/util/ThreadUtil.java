package com.rentalor.util;

public class ThreadUtil {

    /** Sleeps; an interrupt ends the sleep early and stays set on the thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restoring the flag lets code further up the stack still see the interrupt and stop.
            Thread.currentThread().interrupt();
        }
    }
}
