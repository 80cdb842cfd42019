/*
 * Shows one author's profile. The fragment is injected in onAttach from the host activity's
 * component, then observes AuthorViewModel's author resource and switches between a progress bar,
 * an empty view with retry, and the content. Loaded content fills the image, the toolbar title and
 * one inflated view per paragraph, all tinted with the category color. Links inside paragraph
 * bodies open only after the user confirms a dialog.
 */
package com.galmera.galmera.author

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galmera.galmera.R
import com.galmera.galmera.author.data.Author
import com.galmera.galmera.author.data.Paragraph
import com.galmera.galmera.city.details.DetailIntentHelper
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.DialogUtils
import com.galmera.galmera.util.getSupportActionBar
import com.galmera.galmera.util.setSupportActionBar
import com.galmera.galmera.util.toHtml
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.livedata.ContentResource
import com.galmera.galmera.util.livedata.ErrorResource
import com.galmera.galmera.util.livedata.LoadingResource
import com.galmera.galmera.util.livedata.Resource
import com.galmera.galmera.util.widget.FontTextView
import com.galmera.galmera.util.widget.ResizableImageView
import com.squareup.picasso.Picasso
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject

class AuthorFragment : Fragment(R.layout.author_fragment) {

    @Inject
    lateinit var city: City
    @Inject
    lateinit var category: SpotCategory
    @Inject
    lateinit var detailIntentHelper: DetailIntentHelper
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * This is resolved lazily on first access in onViewCreated, which relies on factory having
     * been injected in onAttach.
     */
    private val viewModel: AuthorViewModel by viewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as AuthorFragmentComponentProvider)
            .getAuthorFragmentComponent()
            .userName(requireNotNull(arguments).getParcelable(ARG_USERNAME)!!)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar).apply {
            // The title stays hidden until onAuthorLoaded enables it with the author's name.
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        // category.color is a color resource id. It is used directly as a background resource here
        // and resolved through ContextCompat.getColor for tints.
        val colorRes = category.color
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundResource(colorRes)

        tintProgressBar(colorRes)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so no
        // callback touches a dead view.
        viewModel.author.observe(viewLifecycleOwner) {
            onAuthorChanged(it)
        }
        val emptyView = requireView().findViewById<View>(R.id.emptyView)
        emptyView.findViewById<AppCompatButton>(R.id.emptyButton).setOnClickListener {
            // Retry only notifies the view model; the new loading and result states arrive through
            // the same author observer.
            viewModel.onRetryClicked()
        }
    }

    private fun tintProgressBar(colorRes: Int) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        // The drawable is wrapped so the tint works across API levels. The wrapped drawable is
        // assigned back because it may be a different object from the original.
        val wrappedDrawable = DrawableCompat.wrap(progressBar.indeterminateDrawable)
        DrawableCompat.setTint(
            wrappedDrawable, ContextCompat.getColor(requireContext(), colorRes)
        )
        requireView().findViewById<ProgressBar>(R.id.progressBar)
            .indeterminateDrawable = wrappedDrawable
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a page view is logged each time the screen becomes visible
        // again, not just once.
        analyticsTracker.trackPageView(AnalyticsTracker.AUTHOR, city)
    }

    private fun onAuthorChanged(data: Resource<Author>) {
        when (data) {
            is LoadingResource -> onLoading()
            is ContentResource -> onAuthorLoaded(data.content)
            is ErrorResource -> onLoadFailed()
        }
    }

    private fun onLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
    }

    private fun onAuthorLoaded(author: Author) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
        Picasso.get()
            .load(author.imageFile)
            .into(requireView().findViewById<ResizableImageView>(R.id.authorImageView))
        val actionBar = getSupportActionBar()
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.title = author.title
        val authorContent = requireView().findViewById<LinearLayout>(R.id.authorContent)
        val inflater = LayoutInflater.from(authorContent.context)
        // One view per paragraph is appended in list order; an empty list leaves authorContent
        // unchanged.
        for (paragraph in author.paragraphs) {
            requireView().findViewById<LinearLayout>(R.id.authorContent)
                .addView(createParagraph(inflater, paragraph))
        }
    }

    private fun createParagraph(inflater: LayoutInflater, paragraph: Paragraph): View {
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view itself.
        val itemView = inflater.inflate(
            R.layout.author_paragraph,
            requireView().findViewById<LinearLayout>(R.id.authorContent),
            false
        )
        itemView.findViewById<FontTextView>(R.id.paragraphTitle).setTextColor(
            ContextCompat.getColor(
                itemView.context,
                category.color
            )
        )
        itemView.findViewById<FontTextView>(R.id.paragraphTitle).text = paragraph.heading
        // Newlines become <br/> tags so that line breaks survive HTML rendering. Each clicked URL
        // is routed to openExternalLink instead of opening directly.
        itemView.findViewById<TextView>(R.id.paragraphText).text =
            paragraph.body.replace("\n", "<br/>").toHtml { url ->
                openExternalLink(url)
            }
        return itemView
    }

    private fun onLoadFailed() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
    }

    private fun openExternalLink(destinationUrl: String) {
        // Only the OK choice opens the link, through detailIntentHelper; Cancel just closes the
        // dialog.
        DialogUtils.createDialog(
            requireContext(),
            getString(R.string.city_detail_link_dialog_title),
            getString(R.string.city_detail_link_dialog_message),
            true,
            object : DialogUtils.DualOptionCallback {
                override fun onOkayClicked() {
                    detailIntentHelper.openUnspecifiedLink(destinationUrl)
                }

                override fun onCancelClicked() {
                    // No-op
                }
            }).show()
    }

    companion object {

        private const val ARG_USERNAME = "arg_username"

        /**
         * The UserName is stored as a Parcelable and read back in onAttach to build the fragment's
         * component.
         */
        fun newInstance(userName: UserName): AuthorFragment {
            return AuthorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_USERNAME, userName)
                }
            }
        }

        fun newInstance(spot: Spot): AuthorFragment {
            // AuthorActivity.startActivity rejects spots whose username is null or blank before
            // the activity creates this fragment.
            return newInstance(UserName(spot.username))
        }
    }
}
