package com.galmera.galmera.about

/**
 * Defines what happens on a click on a preview item
 */
interface AboutLaneClickListener {
    /**
     * Receives the page at the clicked position of the lane's list.
     */
    fun onPreviewPageClicked(aboutPage: AboutPage)
}
