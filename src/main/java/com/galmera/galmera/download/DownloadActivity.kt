/*
 * Runs the download screen for one city. It reads the city and an update flag from the launching
 * intent, restores any saved presenter state, then builds a DownloadActivityComponent from those
 * and itself to get the presenter. Button clicks and the start and stop lifecycle are passed to
 * the presenter. The presenter answers through the show methods, which switch the screen between
 * downloading, scheduled, completed, cancelled and failed layouts. The state object's isUpdate
 * flag picks update or new-download wording in each layout, and the same object is shared with the
 * presenter and saved across recreation.
 */
package com.galmera.galmera.download

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.evernote.android.state.StateSaver
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.DialogUtils.DualOptionCallback
import com.galmera.galmera.util.DialogUtils.createCustomDialog
import com.galmera.galmera.util.DialogUtils.createDialog
import com.galmera.galmera.util.di.Dagger

import javax.inject.Inject

import kotlinx.android.synthetic.main.download_activity.*

class DownloadActivity : AppCompatActivity(), DownloadContract.View {

    companion object {

        private const val ARG_CITY = "arg_city"
        private const val ARG_IS_UPDATE = "arg_purchase_completed"

        /**
         * With isUpdate true, every layout uses its update texts. The city goes in as an extra
         * that onCreate reads back with getParcelableExtra.
         */
        fun start(context: Context, city: City, isUpdate: Boolean) {
            val intent = Intent(context, DownloadActivity::class.java)
            intent.putExtra(ARG_CITY, city)
            intent.putExtra(ARG_IS_UPDATE, isUpdate)
            context.startActivity(intent)
        }
    }

    // Set first thing in onCreate, before injection, because the component binds it and
    // setupToolbar uses its name as the title.
    private lateinit var city: City

    // Filled by the inject call in onCreate before any click listener or lifecycle callback can
    // reach it.
    @Inject
    lateinit var presenter: DownloadContract.Presenter

    // Saved and restored through DownloadActivity$$StateSaver
    var state = DownloadPresenterState(false, false, false, null)


    override fun onCreate(savedInstanceState: Bundle?) {
        city = intent.getParcelableExtra(ARG_CITY)
        // Fresh state for a first launch: the intent's update flag goes into the first argument
        // and the rest start false or null. The restore on the next line may replace this object
        // with the saved one.
        state = DownloadPresenterState(intent.getBooleanExtra(ARG_IS_UPDATE, false), false, false, null)
        StateSaver.restoreInstanceState(this, savedInstanceState)

        // Built after the restore, so the state instance bound into the component, and thus shared
        // with the presenter, is the same object this activity later saves. Building first would
        // hand the presenter an object the activity no longer holds.
        Dagger.component.downloadActivity()
                .city(city)
                .state(state)
                .view(this)
                .build().inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_activity)

        setupToolbar()

        // These three buttons only forward to the presenter. The presenter then picks the
        // resulting layout by calling the show methods.
        cancelButton.setOnClickListener {
            presenter.onCancelDownloadClicked()
        }

        startDownloadButton.setOnClickListener {
            presenter.onStartDownloadClicked()
        }

        openGuideButton.setOnClickListener {
            presenter.onOpenGuideClicked()
        }

        // Underlined so the button reads as a link. It only finishes this activity, going back to
        // the previous screen on the stack.
        backToListButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        backToListButton.setOnClickListener { finish() }
    }

    override fun onStart() {
        super.onStart()
        // The presenter starts after the activity does and, in onStop, stops before it does, so
        // its work stays within the visible period.
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes state into the bundle through DownloadActivity$$StateSaver, which onCreate reads
        // back before injection.
        StateSaver.saveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.title = city.name
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(true)
        }

        // The up arrow finishes the activity rather than navigating to a parent screen.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    override fun openCityGuide(city: City) {
        // Finishing afterwards removes the download screen, so pressing back from the guide does
        // not return here.
        MainCityActivity.start(this, city)
        finish()
    }

    // Yes lets the presenter go ahead through onOverrideWiFiYesClicked. No closes the screen
    // without telling the presenter.
    override fun showWiFiRequirementDialog() {

        val title = getString(R.string.download_wifi_dialog_title)
        val message = getString(R.string.download_wifi_dialog_message)
        val ok = getString(R.string.dialog_yes)
        val cancel = getString(R.string.dialog_no)

        createCustomDialog(this, title, message, false, ok, cancel, object : DualOptionCallback {

            override fun onOkayClicked() {
                presenter.onOverrideWiFiYesClicked()
            }

            override fun onCancelClicked() {
                finish()
            }
        }).show()
    }

    // The downloading, scheduled, completed and cancelled methods each set all six of these views.
    // That way each one fully replaces the previous layout whatever order the presenter calls them
    // in.
    override fun showDownloadingState() {

        icon.setImageResource(R.drawable.ic_download)
        if (state.isUpdate) {
            titleView.setText(R.string.download_header_title_update)
            textView.setText(R.string.download_header_text_update)
        } else {
            titleView.setText(R.string.download_header_title_new)
            textView.setText(R.string.download_header_text_new)
        }

        progressContainer.visibility = View.VISIBLE
        waitingText.visibility = View.GONE
        startDownloadButton.visibility = View.GONE
        openGuideButton.visibility = View.GONE
        backToListButton.visibility = View.GONE

        refundText.visibility = View.VISIBLE
    }

    override fun showScheduledState() {

        // Borrows the downloading icon and texts. It differs from that layout only in showing
        // waitingText; the other visibility lines repeat it.
        showDownloadingState()

        progressContainer.visibility = View.VISIBLE
        waitingText.visibility = View.VISIBLE
        startDownloadButton.visibility = View.GONE
        openGuideButton.visibility = View.GONE
        backToListButton.visibility = View.GONE

        refundText.visibility = View.VISIBLE
    }

    override fun showDownloadProgress(progress: Int) {
        // Only the bar changes, and the value is used as given, with no clamping here.
        progressBar.progress = progress
    }

    override fun showDownloadCompleted() {

        // For example, with isUpdate true the screen shows the finished_update title and text;
        // otherwise it shows the finished_new pair.
        val titleRes =
                if (state.isUpdate) R.string.download_header_title_finished_update else R.string.download_header_title_finished_new
        val textRes = if (state.isUpdate) R.string.download_header_text_finished_update else R.string.download_header_text_finished_new

        icon.setImageResource(R.drawable.ic_download_complete)
        titleView.setText(titleRes)
        textView.setText(textRes)

        progressContainer.visibility = View.GONE
        waitingText.visibility = View.GONE
        startDownloadButton.visibility = View.GONE
        openGuideButton.visibility = View.VISIBLE
        backToListButton.visibility = View.VISIBLE

        refundText.visibility = View.GONE
    }

    override fun showDownloadCancelled() {

        val titleRes = if (state.isUpdate) R.string.download_header_title_failed_update_cancelled else R.string.download_header_title_failed_new_cancelled
        // The title says cancelled, but the body goes back to the pre-download wording and the
        // start button reappears so the user can try again.
        val textRes = if (state.isUpdate) R.string.download_header_text_update else R.string.download_header_text_new

        icon.setImageResource(R.drawable.ic_download)
        titleView.setText(titleRes)
        textView.setText(textRes)

        progressContainer.visibility = View.GONE
        waitingText.visibility = View.GONE
        startDownloadButton.visibility = View.VISIBLE
        openGuideButton.visibility = View.GONE
        backToListButton.visibility = View.GONE

        refundText.visibility = View.VISIBLE
    }

    override fun showDownloadFailed() {

        // Only the title changes; icon, progress and buttons stay as the last layout left them
        // while the dialog is open. Retry calls onDownloadFailedRetryClicked, and cancel finishes
        // the activity.
        val titleRes = if (state.isUpdate) R.string.download_header_title_failed_update else R.string.download_header_title_failed_new

        titleView.setText(titleRes)

        createDialog(this, getString(R.string.error_generic_dialog_title), getString(R.string.error_init_dialog_message),
                false, object : DualOptionCallback {

            override fun onOkayClicked() {
                presenter.onDownloadFailedRetryClicked()
            }

            override fun onCancelClicked() {
                finish()
            }
        }).show()
    }

    // Shows a dialog where retry calls onRetryImagesOkClicked and the continue-without-images
    // choice simply finishes the activity.
    override fun requestImageDownload() {
        requestRetryImages()
    }

    private fun requestRetryImages() {

        val title = getString(R.string.error_generic_dialog_title)
        val message = getString(R.string.error_downloadimages_dialog_message)
        val ok = getString(R.string.retry)
        val cancel = getString(R.string.continue_without_images)

        createCustomDialog(this, title, message, false, ok, cancel, object : DualOptionCallback {

            override fun onOkayClicked() {
                presenter.onRetryImagesOkClicked()
            }

            override fun onCancelClicked() {
                finish()
            }
        }).show()
    }
}
