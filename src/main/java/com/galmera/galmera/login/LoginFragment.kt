/*
 * Collects an e-mail address and password, checks that neither is empty, then runs the login
 * through a loader whose callbacks either tell the host activity through LoginFragmentListener or
 * restore the form and show a toast. While a request runs, the progress overlay is visible and
 * both fields and the button are disabled; only onLoginFailed enables them again. The listener is
 * bound in onAttach and cleared in onDetach. Dagger injection in onCreate must come before
 * analyticsTracker is used.
 */
package com.galmera.galmera.login

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.galmera.galmera.R
import com.galmera.galmera.login.service.LoginAttempt
import com.galmera.galmera.util.openChromeTab
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.Dagger
import javax.inject.Inject

class LoginFragment : Fragment() {

	/**
	 * Set by Dagger.component.inject in onCreate; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var analyticsTracker: AnalyticsTracker

	private var fragmentListener: LoginFragmentListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The safe cast leaves the listener null when the host does not implement the interface; a
		// successful login then only hides the progress overlay.
		fragmentListener = context as? LoginFragmentListener
	}

	override fun onDetach() {
		super.onDetach()
		fragmentListener = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Must run before trackPageView, which reads the injected tracker.
		Dagger.component.inject(this)

		analyticsTracker.trackPageView(AnalyticsTracker.LOGIN_SCREEN, null)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.login_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Set up the login form.
		(view.findViewById(R.id.login_username) as EditText).typeface = Typeface.DEFAULT_BOLD
		(view.findViewById(R.id.login_username) as EditText).setOnEditorActionListener { _, id, _ -> onPasswordEditorAction(id) }

		(view.findViewById(R.id.login_password) as EditText).typeface = Typeface.DEFAULT_BOLD
		(view.findViewById(R.id.login_password) as EditText).transformationMethod = PasswordTransformationMethod()
		(view.findViewById(R.id.login_password) as EditText).setOnEditorActionListener { _, id, _ -> onPasswordEditorAction(id) }

		(view.findViewById(R.id.login_description) as TextView).setOnClickListener { requireActivity().openChromeTab(R.string.menu_city_faq_url) }
		(view.findViewById(R.id.login_btn_login) as Button).setOnClickListener { onLoginClicked() }

		// Manually open the keyboard.
		showKeyboard()

		// If the login loader already exists, a login was still running. Retry now.
		if (LoaderManager.getInstance(this).getLoader<Any>(LOADER_ID_LOGIN) != null) {
			// The retry destroys that loader and starts a new one from the restored field text, so
			// the result of the earlier request is not used.
			onLoginClicked()
		}
	}

	private fun showKeyboard() {
		val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// SHOW_IMPLICIT is only a request, and the input method may ignore it.
		inputMethodManager.showSoftInput((requireView().findViewById(R.id.login_username) as EditText), InputMethodManager.SHOW_IMPLICIT)
	}

	/**
	 * Wired to both the username and password fields, so Done on either one submits; other actions
	 * return false so the default handling, such as moving focus, still runs.
	 */
	private fun onPasswordEditorAction(id: Int): Boolean {
		if (id == EditorInfo.IME_ACTION_DONE) {
			onLoginClicked()
			return true
		}

		return false
	}

	private fun onLoginClicked() {
		val username = (requireView().findViewById(R.id.login_username) as EditText).text.toString()
		val password = (requireView().findViewById(R.id.login_password) as EditText).text.toString()

		// On a false result validateInput has already shown the toast, and the form stays enabled.
		if (validateInput(username, password)) {
			(requireView().findViewById(R.id.login_progress) as FrameLayout).visibility = View.VISIBLE
			(requireView().findViewById(R.id.login_username) as EditText).isEnabled = false
			(requireView().findViewById(R.id.login_password) as EditText).isEnabled = false
			(requireView().findViewById(R.id.login_btn_login) as Button).isEnabled = false

			// Destroy any existing login loader and restart it with the given arguments.
			val loaderManager = LoaderManager.getInstance(this@LoginFragment)
			// initLoader reuses an existing loader with the same id together with its old
			// arguments, so destroying it first makes the new credentials take effect.
			loaderManager.destroyLoader(LOADER_ID_LOGIN)
			loaderManager.initLoader(LOADER_ID_LOGIN, LoginLoader.getArguments(username, password), LoginLoaderCallbacks())
					.forceLoad()
		}
	}

	/**
	 * Builds the prompt from whichever fields are empty: both empty gives "Enter your e-mail
	 * address and password", and only the password empty gives "Enter your password".
	 */
	private fun validateInput(username: String, password: String): Boolean {
		val isUsernameEmpty = TextUtils.isEmpty(username)
		val isPasswordEmpty = TextUtils.isEmpty(password)

		if (!isUsernameEmpty && !isPasswordEmpty) {
			return true
		}

		val message = StringBuilder("Enter your ")
		if (isUsernameEmpty) {
			message.append("e-mail address")
		}
		if (isUsernameEmpty && isPasswordEmpty) {
			message.append(" and ")
		}
		if (isPasswordEmpty) {
			message.append("password")
		}

		onLoginFailed(message.toString())
		return false
	}

	private fun onLoginSuccess() {
		(requireView().findViewById(R.id.login_progress) as FrameLayout).visibility = View.GONE
		// The fields and the button stay disabled here; nothing on this path enables them again.
		fragmentListener?.onUserLogin()
	}

	/**
	 * Also runs on a validation failure, so the typed password is cleared even when only the
	 * username was missing.
	 */
	private fun onLoginFailed(message: String?) {
		(requireView().findViewById(R.id.login_progress) as FrameLayout).visibility = View.GONE
		(requireView().findViewById(R.id.login_btn_login) as Button).isEnabled = true
		(requireView().findViewById(R.id.login_username) as EditText).isEnabled = true
		(requireView().findViewById(R.id.login_password) as EditText).isEnabled = true

		(requireView().findViewById(R.id.login_password) as EditText).text.clear()

		val messageOrDefault = message ?: getString(R.string.login_error_connection)
		Toast.makeText(context, messageOrDefault, Toast.LENGTH_SHORT).show()
	}

	private inner class LoginLoaderCallbacks : LoaderManager.LoaderCallbacks<LoginAttempt> {

		override fun onCreateLoader(id: Int, args: Bundle?): LoginLoader {
			// onLoginClicked always passes arguments; a null Bundle would throw
			// IllegalArgumentException.
			return LoginLoader(context, requireNotNull(args))
		}

		override fun onLoadFinished(loader: Loader<LoginAttempt>, data: LoginAttempt?) {
			// A null result and an unsuccessful attempt both fail; the server's error description
			// is used when present, and otherwise the connection error string.
			if (data != null && data.isSuccess) {
				onLoginSuccess()
			} else {
				val errorMessage = data?.error?.description ?: getString(R.string.login_error_connection)
				onLoginFailed(errorMessage)
			}
		}

		/**
		 * Nothing keeps a reference to the loader's data, so there is nothing to release.
		 */
		override fun onLoaderReset(loader: Loader<LoginAttempt>) { /* Ignore. */
		}
	}

	interface LoginFragmentListener {

		fun onUserLogin()
	}

	companion object {

		const val TAG = "LoginFragment"
		/**
		 * The same id lets onViewCreated find a loader that is still running and lets
		 * onLoginClicked replace it.
		 */
		private const val LOADER_ID_LOGIN = 601

		fun newInstance(): LoginFragment {
			return LoginFragment()
		}
	}
}
