/*
 * Shows the about guides as a swipeable pager, with one ScreenshotFragment for each AboutPage, and
 * opens at the page named in the start intent. In onCreate it reads that page, injects its
 * dependencies, starts a session through the initialization helper, then sets up the toolbar and
 * the pager. The info menu item opens a dialog with version details, including the map version.
 * Each start logs an about-guides analytics event.
 */
package com.galmera.galmera.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galmera.galmera.R
import com.galmera.galmera.initialization.ZentatecInitializationHelper
import com.galmera.galmera.util.DialogUtils
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.Dagger
import javax.inject.Inject

class AboutActivity : AppCompatActivity() {

  companion object {

    private const val EXTRA_PAGE = "EXTRA_PAGE"

    fun newIntent(context: Context, aboutPage: AboutPage): Intent {
      val intent = Intent(context, AboutActivity::class.java)
      // The page travels as its ordinal, and onCreate maps it back through AboutPage.values(), so
      // the sender and the reader must share the same enum order.
      intent.putExtra(EXTRA_PAGE, aboutPage.ordinal)

      return intent
    }

  }

  private lateinit var aboutPage: AboutPage

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  @Inject
  lateinit var zentatecInitializationHelper: ZentatecInitializationHelper

  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing extra gives 0, the first page; an ordinal outside the enum's range throws here.
    aboutPage = AboutPage.values()[intent.getIntExtra(EXTRA_PAGE, 0)]

    // Injected before super.onCreate, so the lateinit fields are set before anything below reads
    // them.
    Dagger.component.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.about_activity)

    zentatecInitializationHelper.initializeSession()

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    val actionBar = supportActionBar
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setDisplayShowTitleEnabled(true)
    }

    with(findViewById<ViewPager>(R.id.preview_pager)) {
      adapter = PreviewPagerAdapter(supportFragmentManager)
      // Pager positions equal AboutPage ordinals because the adapter builds page n from
      // AboutPage.values()[n], so ordinal 2 opens the third page.
      currentItem = aboutPage.ordinal
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_about, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem) =
      when (item.itemId) {
        // showAboutDialog returns true, which marks the item as handled.
        R.id.menu_info -> showAboutDialog()
        else -> super.onOptionsItemSelected(item)
      }

  override fun onStart() {
    super.onStart()
    analyticsTracker.trackAboutGuides()
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  private fun showAboutDialog(): Boolean {
    val alertDialog =
        DialogUtils.createDialog(
            this,
            this.getString(R.string.app_preview_info_dialog_title),
            this.getString(
                R.string.app_preview_info_dialog_message, "2.5.7/77", "3.3.0",
                zentatecInitializationHelper.getMapVersion()),
            object : DialogUtils.SingleOptionCallback {
              override fun onOkayClicked() {}
            })

    alertDialog.show()

    return true
  }

  /**
   * With this behavior only the visible page's fragment is resumed, and the other created pages
   * stay at most started.
   */
  private class PreviewPagerAdapter(fm: FragmentManager) :
      FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
      return ScreenshotFragment.newInstance(AboutPage.values()[position])
    }

    override fun getCount(): Int {
      return AboutPage.values().size
    }

  }

}
