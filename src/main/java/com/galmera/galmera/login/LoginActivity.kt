/*
 * Hosts the login screen by adding one LoginFragment under a fixed tag, and returns RESULT_OK and
 * closes when that fragment reports a login.
 */
package com.galmera.galmera.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity(), LoginFragment.LoginFragmentListener {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val fragment = supportFragmentManager.findFragmentByTag(LoginFragment.TAG)

		// After recreation the fragment manager restores the fragment under this tag, so adding
		// another would stack a second copy.
		if (fragment !is LoginFragment) {
			supportFragmentManager.beginTransaction()
					.add(android.R.id.content, LoginFragment.newInstance(), LoginFragment.TAG)
					.commit()
		}
	}

	override fun onUserLogin() {
		setResult(RESULT_OK)
		finish()
	}

	companion object {

		const val REQUEST_CODE = 909
	}
}
