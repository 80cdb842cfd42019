package com.galmera.galmera.download

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galmera.galmera.BuildConfig
import com.galmera.galmera.data.SpotManager
import com.galmera.galmera.data.dto.SpotData
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.login.service.LoginAttempt
import com.galmera.galmera.util.FileUtils
import com.galmera.galmera.util.dateFormat
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Date
import javax.inject.Inject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

private val API_SPOTS_ENDPOINT = BuildConfig.API_BASE_URL + "app/getarticles.json?city_id=%s"
private val API_LOGIN_ENDPOINT = BuildConfig.API_BASE_URL + "app/login.json"
private val API_UPDATE_ENDPOINT = BuildConfig.API_BASE_URL + "app/getupdate.json?city_id=%s"

/**
 * Talks to the app's API for a city's spots, its update date and the login; stores the spots
 * through [SpotManager], their pictures and the authors in the city's content directory.
 */
class SpottedApiHelper @Inject constructor(private val authorApi: AuthorApi,
                                           private val context: Context,
                                           private val fileDownloader: FileDownloader,
                                           private val gson: Gson,
                                           private val httpClient: OkHttpClient,
                                           private val settings: ApplicationSettings,
                                           private val spotManager: SpotManager) {

    private var listener: SpotDownloadListener? = null

    fun setSpotDownloadListener(listener: SpotDownloadListener?) {
        this.listener = listener
    }

    /**
     * Replaces the city's spots with the server's, then fetches their pictures and the authors.
     * Progress: 10 once the spots are stored, up to 90 over the pictures, 100 at the end.
     * Throws when the spots can't be fetched; a missing picture or authors archive only shows in
     * the report.
     */
    @Throws(IOException::class)
    fun download(city: City): SpotsDownloadReport {
        // Taken before the fetch, so data changed on the server meanwhile still counts as newer.
        val started = Date()
        listener?.onSpotDownloadProgress(city, 0)

        val spots = getSpots(city)
        spotManager.updateSpots(city, spots)
        listener?.onSpotDownloadProgress(city, 10)

        val missingImages = downloadPictures(city, spots)
        val authorsSuccess = downloadAuthors(city)
        listener?.onSpotDownloadProgress(city, 100)

        val report = SpotsDownloadReport.Builder(spots)
                .setAuthorsSuccess(authorsSuccess)
                .setMissingImages(missingImages)
                .create()
        if (report.isSuccess) {
            settings.setLastCompletedSpotsUpdate(city, started)
            settings.setLastCompletedAuthorsUpdate(city, started)
            settings.setLastAvailableUpdateDate(city, null)
        }
        return report
    }

    /**
     * Removes the city's spots and their pictures and authors.
     * @return true when the city's files are gone
     */
    fun removeSpots(city: City): Boolean {
        spotManager.removeSpots(city)
        val directory = FileUtils.getPicturesDirectory(context, city)
        FileUtils.deleteFilesRecursively(directory)
        return !directory.exists()
    }

    @Throws(IOException::class, JsonSyntaxException::class)
    fun login(user: String, password: String, deviceId: String): LoginAttempt {
        val body = FormBody.Builder()
                .add("username", user)
                .add("password", password)
                .add("device_id", deviceId)
                .build()
        val request = Request.Builder().url(API_LOGIN_ENDPOINT).post(body).build()
        return execute(request) { gson.fromJson(it.body()!!.charStream(), LoginAttempt::class.java) }
                ?: throw JsonSyntaxException("Empty login response.")
    }

    /**
     * True when an update found by [getAvailableUpdateDate] has not been downloaded yet.
     */
    fun hasUpdate(city: City): Boolean = settings.getLastAvailableUpdateDate(city) != null

    /**
     * Asks the server for the dates of the city's spots and authors and keeps the newer one if it
     * is newer than the installed data (flagged for [hasUpdate]).
     * @return null if no update is available or the server can't be asked
     */
    fun getAvailableUpdateDate(city: City): Date? {
        val date = try {
            listOfNotNull(getSpotsUpdateDate(city), authorApi.getLastAvailableUpdateDate(city)).maxOrNull()
        } catch (e: IOException) {
            Timber.w(e, "Could not check for an update of ${city.name}.")
            null
        } catch (e: JsonParseException) {
            Timber.e(e, "JSON format does not match DTO.")
            null
        } catch (e: ParseException) {
            Timber.e(e, "Could not parse the update date.")
            null
        }
        if (date != null) {
            settings.setLastAvailableUpdateDate(city, date)
        }
        return date
    }

    /**
     * @return the server's date of the city's spots if newer than the last completed download
     */
    private fun getSpotsUpdateDate(city: City): Date? {
        val request = Request.Builder().url(String.format(API_UPDATE_ENDPOINT, city.id)).build()
        val updateDate = execute(request) {
            gson.fromJson(it.body()!!.charStream(), JsonObject::class.java)?.get("updated")?.takeUnless { it.isJsonNull }?.asString
        } ?: return null
        return dateFormat.parse(updateDate)?.takeIf { it.after(settings.getLastCompletedSpotsUpdate(city)) }
    }

    private fun getSpots(city: City): List<Spot> {
        val request = Request.Builder().url(String.format(API_SPOTS_ENDPOINT, city.id)).build()
        val spotData: List<SpotData>? = execute(request) {
            gson.fromJson(it.body()!!.charStream(), object : TypeToken<List<SpotData>>() {}.type)
        }
        return spotData.orEmpty().map { it.toSpot(city) }
    }

    /**
     * @return the number of pictures that could not be fetched
     */
    private fun downloadPictures(city: City, spots: List<Spot>): Int {
        val directory = FileUtils.getPicturesDirectory(context, city)
        var missing = 0
        spots.forEachIndexed { index, spot ->
            val url = spot.imageUrl
            val location = spot.imageLocation
            // A spot without a picture has nothing to fetch.
            if (!url.isNullOrBlank() && !location.isNullOrBlank()) {
                try {
                    fileDownloader.download(url, File(directory, location))
                } catch (e: InterruptedIOException) {
                    throw e
                } catch (e: IOException) {
                    Timber.w(e, "Could not download picture $url")
                    missing++
                }
            }
            listener?.onSpotDownloadProgress(city, 10 + 80 * (index + 1) / spots.size)
        }
        return missing
    }

    private fun downloadAuthors(city: City): Boolean {
        return try {
            FileUtils.extractZipFile(authorApi.getAuthors(city), FileUtils.getAuthorsDirectory(context, city))
        } catch (e: InterruptedIOException) {
            throw e
        } catch (e: IOException) {
            Timber.w(e, "Could not download the authors of ${city.name}.")
            false
        }
    }

    /**
     * Any status outside 2xx throws IOException, as in [FileDownloader].
     */
    private fun <T> execute(request: Request, parse: (Response) -> T): T {
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("Response was not successful: ${response.code()} for ${request.url()}")
            }
            return parse(response)
        }
    }

    interface SpotDownloadListener {
        /**
         * Called on the download thread with a percentage from 0 to 100.
         */
        fun onSpotDownloadProgress(city: City, progress: Int)
    }
}
