/*
 * Builds a JSON file name from a username, reached directly or through a Spot's username.
 */
package com.galmera.galmera.util

import com.galmera.galmera.author.UserName
import com.galmera.galmera.data.model.Spot

fun Spot.authorsFilename() : String = UserName(username).getAuthorsFileName()

fun UserName.getAuthorsFileName(): String = "${value}.json"
