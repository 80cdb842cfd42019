/*
 * Shows a purchase dialog with no title bar, whose button starts the purchase and whose label is
 * updated with the product price. It subscribes to the shared billing provider only while its view
 * exists and receives the price at once if it is already loaded. Every other billing outcome is
 * left to the hosting activity.
 */
package com.galmera.galmera.preview.city

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.galmera.galmera.R
import com.galmera.galmera.preview.billing.BillingListener
import com.galmera.galmera.preview.billing.BillingProvider
import javax.inject.Inject

class BuyDialogFragment : DialogFragment(), BillingListener {

    @Inject
    lateinit var billingProvider: BillingProvider

    override fun onAttach(context: Context) {
        // The host must be PreviewActivity, since the cast fails otherwise, and injection here
        // makes billingProvider ready before onViewCreated uses it.
        super.onAttach(context)
        (context as PreviewActivity).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.buy_dialog, container, false)
        .also { dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.drawable.dialog_background)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.dialog_buy_button).setOnClickListener {
            billingProvider.onPurchaseButtonClicked()
            // The dialog closes right away, and the result of the purchase reaches PreviewActivity
            // instead.
            dismissAllowingStateLoss()
        }
        // Registered after the click listener is set, because register may call onPriceLoaded
        // synchronously, and that looks up the button.
        billingProvider.register(this)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to full width once super.onStart has shown it.
        requireNotNull(dialog!!.window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onPriceLoaded(price: String, currencyCode: String) {
        val button = requireView().findViewById<AppCompatButton>(R.id.dialog_buy_button)
        // The format string takes only the price, so currencyCode goes unused.
        button.text = getString(R.string.preview_buy_dialog_button_price, price)
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down so that a later price callback cannot reach a
        // destroyed view.
        billingProvider.unregister(this)
        super.onDestroyView()
    }

    // Activity is the billing listener

    override fun onPurchaseSuccess() {}

    override fun onPurchaseAlreadyOwned() {}

    override fun onPurchaseFailed() {}

    override fun onNetworkUnavailable() {}

    override fun onBillingUnavailable(responseCode: Int) {}
}
