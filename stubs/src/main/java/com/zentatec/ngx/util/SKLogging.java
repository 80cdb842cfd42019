// Stand-in for the offline map SDK's SKLogging (com.zentatec.ngx, not served): writes to android.util.Log when enabled.
package com.zentatec.ngx.util;

import android.util.Log;

public class SKLogging {
    private static boolean enabled;

    public static void enableLogs(boolean enable) {
        enabled = enable;
    }

    public static void writeLog(String tag, String message, byte level) {
        if (enabled) {
            Log.println(level == 0 ? Log.DEBUG : Log.ERROR, tag, message);
        }
    }
}
