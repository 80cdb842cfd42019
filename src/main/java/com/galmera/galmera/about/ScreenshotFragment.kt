/*
 * Shows one full-screen preview for an AboutPage: a background image, a shadowed title and
 * subtitle, and a screenshot. newInstance stores the page's ordinal in the fragment arguments.
 * onCreate reads the ordinal back into aboutPage, and onViewCreated later uses it to choose four
 * resources. The fragment must therefore get those arguments before onCreate runs. Because the
 * arguments are kept when the system re-creates the fragment, the same page is restored
 * afterwards.
 */
package com.galmera.galmera.about

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.galmera.galmera.R
import com.galmera.galmera.util.dip
import com.galmera.galmera.util.widget.ResizableImageView

/**
 * Fragment displaying content for preview pages.
 */
class ScreenshotFragment : Fragment() {

    /**
     * Set in onCreate and read in onViewCreated. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aboutPage: AboutPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments fail immediately instead of silently showing a default page.
        val arguments = arguments ?: throw IllegalStateException("AboutPage not set in arguments")

        // An absent key yields 0, which is HIGHLIGHTS. An ordinal outside the enum makes values()
        // throw ArrayIndexOutOfBoundsException. For example, newInstance(OFFLINE) stores 1, and
        // values()[1] gives OFFLINE back.
        val position = arguments.getInt(ARG_PAGE, 0)
        aboutPage = AboutPage.values()[position]

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.about_screenshot_fragment, container, false)
    }

    /**
     * requireView() here returns the same view passed in, since onCreateView has already returned
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add shadow to title and subtitle
        requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
            // Arguments are radius, horizontal offset, vertical offset and colour. Radius and
            // horizontal offset are dip(1), and the vertical offset is a raw 1 pixel.
            setShadowLayer(dip(1), dip(1), 1f, Color.BLACK)
        }

        requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
            setShadowLayer(dip(1), dip(1), 1f, Color.BLACK)
        }

        // Set content
        when (aboutPage) {
            // Every branch fills the same four views (background, title, subtitle, screenshot)
            // with page-specific resources. The when has no else branch, so a new AboutPage value
            // will not compile until it gets its own branch. The shadows set above apply to every
            // page.
            AboutPage.HIGHLIGHTS -> {
                requireView().findViewById<ImageView>(R.id.preview_bg).apply {
                    setImageResource(R.drawable.preview_bg_highlights)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
                    text = getString(R.string.preview_title_highlights)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
                    text = getString(R.string.preview_subtitle_highlights)
                }

                requireView().findViewById<ResizableImageView>(R.id.preview_screenshot_img).apply {
                    setImageResource(R.drawable.preview_screenshot_highlights)
                }
            }
            AboutPage.OFFLINE -> {
                requireView().findViewById<ImageView>(R.id.preview_bg).apply {
                    setImageResource(R.drawable.preview_bg_offline)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
                    text = getString(R.string.preview_title_offline)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
                    text = getString(R.string.preview_subtitle_offline)
                }

                requireView().findViewById<ResizableImageView>(R.id.preview_screenshot_img).apply {
                    setImageResource(R.drawable.preview_screenshot_offline)
                }
            }
            AboutPage.HANDPICKED -> {
                requireView().findViewById<ImageView>(R.id.preview_bg).apply {
                    setImageResource(R.drawable.preview_bg_handpicked)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
                    text = getString(R.string.preview_title_handpicked)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
                    text = getString(R.string.preview_subtitle_handpicked)
                }

                requireView().findViewById<ResizableImageView>(R.id.preview_screenshot_img).apply {
                    setImageResource(R.drawable.preview_screenshot_handpicked)
                }
            }
            AboutPage.UPDATES -> {
                requireView().findViewById<ImageView>(R.id.preview_bg).apply {
                    setImageResource(R.drawable.preview_bg_freeupdates)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
                    text = getString(R.string.preview_title_freeupdates)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
                    text = getString(R.string.preview_subtitle_freeupdates)
                }

                requireView().findViewById<ResizableImageView>(R.id.preview_screenshot_img).apply {
                    setImageResource(R.drawable.preview_screenshot_freeupdates)
                }
            }
            AboutPage.OWN_SPOTS -> {
                requireView().findViewById<ImageView>(R.id.preview_bg).apply {
                    setImageResource(R.drawable.preview_bg_myspots)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_title).apply {
                    text = getString(R.string.preview_title_own_spots)
                }

                requireView().findViewById<AppCompatTextView>(R.id.preview_screenshot_subtitle).apply {
                    text = getString(R.string.preview_subtitle_own_spots)
                }

                requireView().findViewById<ResizableImageView>(R.id.preview_screenshot_img).apply {
                    setImageResource(R.drawable.preview_screenshot_own_spots)
                }
            }
        }
    }

    companion object {
        /**
         * Key of the page ordinal, written by newInstance and read back in onCreate.
         */
        private const val ARG_PAGE = "arg_position"

        /**
         * Builds the only form of the fragment that onCreate accepts, carrying the page in its
         * arguments.
         */
        fun newInstance(aboutPage: AboutPage): ScreenshotFragment {
            val fragment = ScreenshotFragment()

            val bundle = Bundle()
            // The ordinal, not the name, is stored, so the position of each constant in AboutPage
            // decides which page onCreate resolves.
            bundle.putInt(ARG_PAGE, aboutPage.ordinal)

            fragment.arguments = bundle

            return fragment
        }
    }
}
