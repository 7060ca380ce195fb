// Push-service stand-in: keeps the subscription state
package com.onesignal;

public class ao {
    public static boolean subscribed;
    public static void b(boolean v) { subscribed = v; }
}
