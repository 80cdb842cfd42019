// Stand-in for the offline map SDK's SKMapVersioningListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.versioning.listeners;

public interface SKMapVersioningListener {
    void onVersionFileDownloadTimeout();

    void onNoNewVersionDetected();

    void onNewVersionDetected(int mapVersion);

    void onMapVersionSet(int mapVersion);
}
