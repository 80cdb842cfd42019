/*
 * Parcelable, mutable state that the presenter reads and writes across screen recreation.
 */
package com.galmera.galmera.download

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DownloadPresenterState(
    var isUpdate: Boolean,
    var isCancelled: Boolean,
    var isDownloaded: Boolean,
    var downloadReport: DownloadReport?
) : Parcelable
