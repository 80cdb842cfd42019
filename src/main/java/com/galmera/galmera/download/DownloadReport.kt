/*
 * Parcelable result of one city download, where complete needs both the installed map and a
 * complete spots report.
 */
package com.galmera.galmera.download

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DownloadReport(
    val mapInstalled: Boolean,
    val spotsDownloadReport: SpotsDownloadReport) : Parcelable {
    val complete: Boolean
        get() = mapInstalled && spotsDownloadReport.isComplete
}
