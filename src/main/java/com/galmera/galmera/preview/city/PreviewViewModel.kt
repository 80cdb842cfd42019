/*
 * Keeps the city preview screen's state: the city name, and the spots list as a Resource that goes
 * from loading to content or error. Loading starts lazily when spots first gets an active
 * observer, and the retry action can start it again. Each load writes into the same LiveData. The
 * nested Factory hands back the single injected instance so the ViewModel framework can keep it.
 */
package com.galmera.galmera.preview.city

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galmera.galmera.data.model.City
import com.galmera.galmera.preview.city.api.PreviewSpot
import com.galmera.galmera.util.livedata.ContentResource
import com.galmera.galmera.util.livedata.ErrorResource
import com.galmera.galmera.util.livedata.LoadingResource
import com.galmera.galmera.util.livedata.Resource
import javax.inject.Inject

class PreviewViewModel @Inject constructor(
        private val city: City,
        private val repository: PreviewSpotsRepository
) : ViewModel() {

    val cityName: LiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = city.name
        }
    }

    val spots: MutableLiveData<Resource<List<PreviewSpot>>> =
            object : MutableLiveData<Resource<List<PreviewSpot>>>() {

                // Loads the spots the first time the data gets an active observer
                override fun onActive() {
                    // A non-null value means a load has already started or finished, so when the
                    // screen becomes active again, for example after a configuration change,
                    // nothing is fetched again.
                    if (value == null) {
                        loadData()
                    }
                }
            }

    private fun loadData() {
        // Setting the loading state first makes value non-null, so onActive cannot start a second
        // request while this one is still running.
        spots.value = LoadingResource()
        repository.getSpots(
                city,
                { list -> spots.value = ContentResource(list) },
                { e -> spots.value = ErrorResource(e) }
        )
    }

    fun onRetryClicked() {
        loadData()
    }

    class Factory @Inject constructor(private val viewModel: PreviewViewModel)
        : ViewModelProvider.Factory {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and returns the injected instance through an unchecked cast to T.
            return viewModel as T
        }
    }
}
