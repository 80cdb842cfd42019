// Stand-in for the offline map SDK's SKMapsInitializationListener (com.zentatec.ngx, not served).
package com.zentatec.ngx;

public interface SKMapsInitializationListener {
    void onLibraryAlreadyInitialized();

    void onLibraryInitialized(boolean success);
}
