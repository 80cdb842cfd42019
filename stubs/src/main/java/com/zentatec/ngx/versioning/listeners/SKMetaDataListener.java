// Stand-in for the offline map SDK's SKMetaDataListener (com.zentatec.ngx, not served).
package com.zentatec.ngx.versioning.listeners;

public interface SKMetaDataListener {
    void onMetaDataDownloadFinished(int mapVersion);
}
