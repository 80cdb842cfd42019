/*
 * Fetches a city's preview spots through the Retrofit service and reports the result through the
 * two callbacks it is given. The call is enqueued, so getSpots returns at once and one of the
 * callbacks runs later.
 */
package com.galmera.galmera.preview.city

import com.galmera.galmera.data.model.City
import com.galmera.galmera.preview.city.api.PreviewSpot
import com.galmera.galmera.preview.city.api.PreviewSpotsService
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreviewSpotsRepository @Inject constructor(private val service: PreviewSpotsService) {

    fun getSpots(
            city: City,
            successCallback: (List<PreviewSpot>) -> Unit,
            failureCallback: (Throwable?) -> Unit
    ) {
        service.getSpots(city.id).enqueue(object : Callback<List<PreviewSpot>> {

            override fun onResponse(
                    call: Call<List<PreviewSpot>>,
                    response: Response<List<PreviewSpot>>
            ) {
                val list = response.body()
                // A successful status is not enough by itself, because the parsed body can still
                // be null.
                if (response.isSuccessful && list != null) {
                    successCallback(list)
                } else {
                    // Unsuccessful response or empty body: report failure without a cause
                    failureCallback(null)
                }
            }

            // Network and conversion errors arrive here, so only this path passes a Throwable on
            // to the caller.
            override fun onFailure(call: Call<List<PreviewSpot>>?, t: Throwable?) {
                failureCallback(t)
            }
        })
    }
}
