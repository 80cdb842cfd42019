/*
 * Reads an author from files already on disk: the city's authors directory holds a JSON file named
 * from the user name and the images that JSON refers to. The JSON is parsed with Gson into
 * AuthorDto and mapped to Author.
 */
package com.galmera.galmera.author

import com.google.gson.Gson
import com.galmera.galmera.author.data.Author
import com.galmera.galmera.author.data.AuthorDto
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.FileHelper
import com.galmera.galmera.util.getAuthorsFileName
import java.io.File
import javax.inject.Inject

class OfflineAuthorRepository @Inject constructor(
    private val fileHelper: FileHelper,
    private val gson: Gson
) : AuthorRepository {

    override fun getAuthor(city: City, userName: UserName): Author {
        val authorsDirectory = fileHelper.getAuthorsDirectory(city)
        val authorJsonFile = File(authorsDirectory, userName.getAuthorsFileName())
        val authorData = convertJsonToAuthorDto(authorJsonFile)
        return Author(
            title = authorData.title,
            imageFile = File(authorsDirectory, authorData.imagename),
            paragraphs = authorData.paragraphs
        )
    }

    /**
     * use closes the reader even when parsing throws.
     */
    private fun convertJsonToAuthorDto(authorJsonFile: File): AuthorDto =
        authorJsonFile.inputStream().reader().use {
            gson.fromJson(it, AuthorDto::class.java)
        }
}
