/*
 * Refreshes a city's author files from the network, then reads one author from disk in the same
 * way as the offline repository. It asks AuthorApi for the last available update date. If one
 * exists, it downloads the authors archive, unzips it into the city's authors directory, and
 * records that date in ApplicationSettings only when extraction reports success. Parsing then uses
 * the local JSON file, so previously extracted data is read when no update date is returned.
 */
package com.galmera.galmera.author

import com.google.gson.Gson
import com.galmera.galmera.author.data.Author
import com.galmera.galmera.author.data.AuthorDto
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.AuthorApi
import com.galmera.galmera.util.FileHelper
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.getAuthorsFileName
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.File
import javax.inject.Inject

class OnlineAuthorRepository @Inject constructor(
    private val applicationSettings: ApplicationSettings,
    private val authorApi: AuthorApi,
    private val fileHelper: FileHelper,
    private val gson: Gson
) : AuthorRepository {
    override fun getAuthor(city: City, userName: UserName): Author {
        val authorsDirectory = fileHelper.getAuthorsDirectory(city)
        // The directory must exist before the archive is extracted into it.
        if (!authorsDirectory.exists()) {
            authorsDirectory.mkdirs()
        }
        val lastAvailableUpdate = authorApi.getLastAvailableUpdateDate(city)

        // A null date means nothing is downloaded, and the existing files are read as they are.
        if (lastAvailableUpdate != null) {
            val inputStream = authorApi.getAuthors(city)
            // Recorded only when extraction succeeded, so a failed download is not marked complete.
            if (FileUtils.extractZipFile(inputStream, authorsDirectory)) {
                applicationSettings.setLastCompletedAuthorsUpdate(city, lastAvailableUpdate)
            }
        }

        val authorJsonFile = File(authorsDirectory, userName.getAuthorsFileName())
        val authorData = convertJsonToAuthorDto(authorJsonFile)
        return Author(
            title = authorData.title,
            imageFile = File(authorsDirectory, authorData.imagename),
            paragraphs = authorData.paragraphs
        )
    }

    private fun convertJsonToAuthorDto(authorJsonFile: File): AuthorDto =
        authorJsonFile.inputStream().reader().use {
            gson.fromJson(it, AuthorDto::class.java)
        }
}
