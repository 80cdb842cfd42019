/*
 * Holds an author's color value, name and image file.
 */
package com.galmera.galmera.city.details

import java.io.File

data class Author(val color: Int, val name: String, val image: File)
