// Stand-in for the offline map SDK's SKMapSurfaceCreatedListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

import com.zentatec.ngx.map.SKMapViewHolder;

public interface SKMapSurfaceCreatedListener {
    void onSurfaceCreated(SKMapViewHolder mapViewHolder);
}
