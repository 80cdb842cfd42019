// Stand-in for the offline map SDK's SKInternationalizationListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

public interface SKInternationalizationListener {
    void onInternationalisationCalled(int result);
}
