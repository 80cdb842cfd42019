package com.galmera.galmera.download.progress;

import com.galmera.galmera.data.model.City;

/**
 * Interface for listening to download progress updates.
 */
public interface DownloadProgressListener {
    /**
     * Called to report download progress.
     *
     * @param city            The city being downloaded
     * @param bytesDownloaded Number of bytes downloaded so far
     * @param totalBytes      Total size of the download
     * @param completed       Whether the download has completed
     */
    void update(City city, long bytesDownloaded, long totalBytes, boolean completed);
}
