// Stand-in for the offline map SDK's SKGLInitializationListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.map.maplistener;

public interface SKGLInitializationListener {
    void onGLInitializationError(String errorMessage);
}
