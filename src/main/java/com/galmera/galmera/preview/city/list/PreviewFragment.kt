/*
 * Shows a city's spots in a list that switches between loading, content and error states. On
 * attach, the fragment builds its injector from the host and passes itself as the
 * AuthorClickListener. Once its view exists, it observes the view model's city name for the
 * toolbar title and the spots resource to choose which view is visible. Author clicks open an
 * author fragment through the injected holder, and the empty view's button asks the view model to
 * retry.
 */
package com.galmera.galmera.preview.city.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration

import com.galmera.galmera.R
import com.galmera.galmera.author.AuthorFragment
import com.galmera.galmera.author.UserName
import com.galmera.galmera.preview.city.FragmentHolder
import com.galmera.galmera.preview.city.PreviewViewModel
import com.galmera.galmera.preview.city.api.PreviewSpot
import com.galmera.galmera.util.getSupportActionBar
import com.galmera.galmera.util.setSupportActionBar
import com.galmera.galmera.util.livedata.ContentResource
import com.galmera.galmera.util.livedata.ErrorResource
import com.galmera.galmera.util.livedata.LoadingResource
import com.galmera.galmera.util.livedata.Resource
import com.galmera.galmera.util.recyclerview.DelegateAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.preview_fragment.view.*

class PreviewFragment : Fragment(R.layout.preview_fragment), AuthorClickListener {

    interface ContentListener {
        fun onContentShown()
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var adapter: DelegateAdapter
    @Inject
    lateinit var contentListener: ContentListener
    @Inject
    lateinit var fragmentHolder: FragmentHolder

    // Created lazily on first access. That access happens in onViewCreated, after onAttach has
    // injected factory.
    private val viewModel: PreviewViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        // Injection runs here so the lateinit fields are set before any view callback. The cast
        // throws if the host does not implement CityPreviewListComponentProvider.
        super.onAttach(context)
        (context as CityPreviewListComponentProvider).getPreviewFragmentComponent()
            .authorClickListener(this)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.preview_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSupportActionBar(requireView().toolbar).setDisplayHomeAsUpEnabled(true)
        requireView().recyclerView.adapter = adapter
        requireView().recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        // Both observers are tied to viewLifecycleOwner, so updates stop once the view is
        // destroyed and requireView() is never reached without a view.
        viewModel.cityName.observe(viewLifecycleOwner, this::onCityNameChanged)
        viewModel.spots.observe(viewLifecycleOwner, this::onSpotsChanged)
        // The retry button lives inside the included empty view layout
        requireView().emptyView.findViewById<AppCompatButton>(R.id.emptyButton).setOnClickListener {
            viewModel.onRetryClicked()
        }
    }

    override fun onAuthorClicked(previewSpot: PreviewSpot) {
        // Wraps the clicked spot's username in UserName to open that author's screen.
        fragmentHolder.open(AuthorFragment.newInstance(UserName(previewSpot.username)))
    }

    private fun onCityNameChanged(cityName: String) {
        getSupportActionBar().title = getString(R.string.preview_city_title, cityName)
    }

    // Each resource state makes exactly one of progress bar, list or empty view visible.
    private fun onSpotsChanged(data: Resource<List<PreviewSpot>>) {
        when (data) {
            is LoadingResource -> onLoading()
            is ContentResource -> onSpotsLoaded(data.content)
            is ErrorResource -> onSpotsError()
        }
    }

    private fun onLoading() {
        requireView().progressBar.visibility = View.VISIBLE
        requireView().emptyView.visibility = View.GONE
        requireView().recyclerView.visibility = View.GONE
    }

    private fun onSpotsLoaded(content: List<PreviewSpot>) {
        // Notified on every content emission, including an empty list.
        contentListener.onContentShown()

        requireView().progressBar.visibility = View.GONE
        requireView().emptyView.visibility = View.GONE
        requireView().recyclerView.visibility = View.VISIBLE
        adapter.setData(content)
    }

    // The empty view also serves as the error screen; its button triggers onRetryClicked.
    private fun onSpotsError() {
        requireView().progressBar.visibility = View.GONE
        requireView().emptyView.visibility = View.VISIBLE
        requireView().recyclerView.visibility = View.GONE
    }
}
