package com.galmera.galmera.cities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.galmera.galmera.R
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.DialogUtils

/**
 * Dialog asking the user to confirm the deletion of the selected [city].
 */
class DeleteCityDialogFragment : DialogFragment(), DialogUtils.DualOptionCallback {

    companion object {
        /** Extra used for persisting the [city] state. */
        private const val ARGS_CITY = "args_city"
        /** Tag for this dialog fragment. */
        const val TAG = "DeleteCityDialogFragment"

        /**
         * Create a new instance of [DeleteCityDialogFragment] and set the [city]
         * as argument in the bundle ([ARGS_CITY]).
         * @param city which should be deleted and should be displayed in the dialog msg.
         * @return new [DeleteCityDialogFragment] with [city] as argument.
         */
        fun newInstance(city: City): DeleteCityDialogFragment {
            val fragment = DeleteCityDialogFragment()
            val args = Bundle()
            // The city lives in the arguments, so it survives fragment recreation.
            args.putParcelable(ARGS_CITY, city)
            fragment.arguments = args
            // The dialog can't be dismissed by back or outside taps; it closes only through the
            // Yes and No buttons.
            fragment.isCancelable = false
            return fragment
        }
    }

    /** Callback to be notified when the deletion was confirmed. */
    private lateinit var deleteCallback: DeleteCallback

    /** The [City] to delete. */
    private lateinit var city: City

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing city argument is a programming error, so it fails fast.
        city = arguments?.getParcelable(ARGS_CITY) ?: throw IllegalStateException("City not defined in arguments")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment. One of them must implement
        // DeleteCallback before Yes is clicked.
        if (context is DeleteCallback) {
            deleteCallback = context
        } else {
            (parentFragment as? DeleteCallback)?.let {
                deleteCallback = it
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = context!!
        val title = getString(R.string.cities_delete_title, city.name)
        val message = getString(R.string.cities_delete_message)
        // Platform yes/no strings are used for the buttons.
        val okay = getString(android.R.string.yes)
        val cancel = getString(android.R.string.no)
        return DialogUtils.createCustomDialog(ctx, title, message, false, okay, cancel, this)
    }

    override fun onOkayClicked() {
        deleteCallback.onDeleteConfirmed(city)
    }

    /**
     * Cancelling needs no callback; nothing is deleted.
     */
    override fun onCancelClicked() {
    }

    /** Delete callback, for when the user confirms the deletion of city map. */
    interface DeleteCallback {
        /**
         * Method called when the deletion of the map was confirmed for the click on the "Yes" button.
         * @param city which should be deleted.
         */
        fun onDeleteConfirmed(city: City)
    }

}
