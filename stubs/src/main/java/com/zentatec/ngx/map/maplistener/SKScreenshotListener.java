// Stand-in for the offline map SDK's SKScreenshotListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

import android.graphics.Bitmap;

public interface SKScreenshotListener {
    void onScreenshotReady(Bitmap screenshot);
}
