package com.galmera.galmera.cities

/**
 * Enum used for showing the "new installation" / "update" message in the card view as well as
 * showing the download / progress view for a corresponding [City].
 */
enum class Download {
    /** Either not downloaded, or download complete for example. */
    NONE,
    /** Download is either not started (scheduled) or ongoing. */
    NEW_INSTALL,
    /** Download is an update (previous installation). */
    UPDATE
}
