// Stand-in for the offline map SDK's SKCompassListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

public interface SKCompassListener {
    void onCompassSelected();
}
