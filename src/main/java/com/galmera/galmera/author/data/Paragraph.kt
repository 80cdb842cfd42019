/*
 * Pairs a heading string with its body text as one immutable value.
 */
package com.galmera.galmera.author.data

data class Paragraph(
    val heading: String,
    val body: String
)
