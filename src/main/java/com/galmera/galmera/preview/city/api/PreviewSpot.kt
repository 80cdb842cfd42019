/*
 * Data class for one preview spot returned by PreviewSpotsService. It holds the article text,
 * dates as strings, image details and author names, and only excerpt may be null.
 */
package com.galmera.galmera.preview.city.api

data class PreviewSpot(
        val id: String,
        val title: String,
        val subtitle: String,
        val published: String,
        val created: String,
        val excerpt: String?,
        val slug: String,
        val image_url: String,
        val image_author: String,
        val author_firstname: String,
        val author_lastname: String,
        val city_name: String,
        val first_publish: String,
        val username: String
)
