/*
 * Same fields as Author, except the image is named by a string rather than held as a File.
 */
package com.galmera.galmera.author.data

data class AuthorDto(
    val title: String,
    val imagename: String,
    val paragraphs: List<Paragraph>
)
