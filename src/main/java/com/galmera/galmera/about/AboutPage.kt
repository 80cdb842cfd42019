package com.galmera.galmera.about

/**
 * Pages that are available in the about lane.
 */
enum class AboutPage {
    /**
     * Order matters because ScreenshotFragment stores and restores pages by ordinal.
     */
    HIGHLIGHTS,
    OFFLINE,
    HANDPICKED,
    UPDATES,
    OWN_SPOTS
}
