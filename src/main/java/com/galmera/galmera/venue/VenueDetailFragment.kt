/*
 * Shows one location's title on a page. The location travels in the fragment arguments set by
 * newInstance and is also saved and restored through StateSaver. onCreate restores the saved state
 * first and then reads the arguments, so the argument value is the one kept, and a fragment built
 * without that argument fails there.
 */
package com.galmera.galmera.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.galmera.galmera.R
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.util.widget.FontTextView

class VenueDetailFragment : Fragment() {

    @State
    lateinit var myLocation: MyLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // Fails fast with an IllegalStateException when the fragment was created without
        // newInstance.
        myLocation = arguments?.getParcelable(KEY_VENUE)
            ?: error("Venue not specified in arguments")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.my_location_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<FontTextView>(R.id.titleView).text = myLocation.title
    }

    companion object {

        const val TAG = "VenueDetailFragment"

        private const val KEY_VENUE = "venue"

        /**
         * The Bundle is kept when the system recreates the fragment, which a constructor parameter
         * would not be.
         */
        fun newInstance(myLocation: MyLocation): VenueDetailFragment {
            val instance = VenueDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(KEY_VENUE, myLocation)
            instance.arguments = arguments
            return instance
        }
    }
}
