/*
 * Holds one author's loading state for the UI as LiveData of Resource, and loads lazily when that
 * LiveData first gains an active observer. Each load posts Loading on the main thread, runs the
 * blocking repository call on the IO dispatcher, and then posts Content or Error. onRetryClicked
 * starts the same load again, and onCleared cancels every load still in flight through the shared
 * scope.
 */
package com.galmera.galmera.author

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galmera.galmera.author.data.Author
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.livedata.ContentResource
import com.galmera.galmera.util.livedata.ErrorResource
import com.galmera.galmera.util.livedata.LoadingResource
import com.galmera.galmera.util.livedata.Resource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class AuthorViewModel @Inject constructor(
    private val authorRepository: AuthorRepository,
    private val city: City,
    private val userName: UserName
) : ViewModel() {
    /**
     * This scope is cancelled in onCleared, which stops any load still running.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    val author = object : MutableLiveData<Resource<Author>>() {
        override fun onActive() {
            // Only the first activation loads; later activations keep the cached result, and
            // retrying must be requested explicitly.
            if (value == null) {
                loadAuthor()
            }
        }
    }

    override fun onCleared() {
        scope.cancel()
    }

    private fun loadAuthor(): Job = scope.launch(context = Dispatchers.Main) {
        author.value = LoadingResource()
        author.value = try {
            withContext(Dispatchers.IO) {
                ContentResource(authorRepository.getAuthor(city, userName))
            }
        } catch (error: Throwable) {
            ErrorResource<Author>(error)
        }
    }

    fun onRetryClicked() {
        loadAuthor()
    }

    class Factory @Inject constructor(
        private val authorViewModel: AuthorViewModel
    ) : ViewModelProvider.Factory {
        /**
         * Returns the single injected instance whatever class is requested; the unchecked cast
         * relies on callers asking for AuthorViewModel.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = authorViewModel as T
    }
}
