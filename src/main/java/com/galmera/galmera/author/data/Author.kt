/*
 * Groups a title, an image file and a list of paragraphs as one value.
 */
package com.galmera.galmera.author.data

import java.io.File

data class Author(
    val title: String,
    val imageFile: File,
    val paragraphs: List<Paragraph>
)
