/*
 * Runs a login check off the main thread for the androidx loader framework. Callers pack the
 * credentials with getArguments, and the constructor reads them back, fills mUserManager through
 * the Dagger component and rejects blank input. loadInBackground then returns the UserManager's
 * LoginAttempt, or null when the call fails with a JSON mismatch or an I/O error.
 */
package com.galmera.galmera.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.JsonSyntaxException;
import com.galmera.galmera.login.service.LoginAttempt;
import com.galmera.galmera.util.di.Dagger;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginLoader extends AsyncTaskLoader<LoginAttempt> {

    private static final String ARG_USERNAME = "arg_username";
    private static final String ARG_PASSWORD = "arg_password";

    @Inject
    UserManager mUserManager;

    private final String mUsername;
    private final String mPassword;

    public static Bundle getArguments(String username, String password) {
        final Bundle bundle = new Bundle();
        bundle.putString(ARG_USERNAME, username);
        bundle.putString(ARG_PASSWORD, password);
        return bundle;
    }

    public LoginLoader(Context context, Bundle args) {

        super(context);

        // Injection has to happen in the constructor, because loadInBackground uses mUserManager
        // and nothing else sets it.
        Dagger.component.inject(this);

        mUsername = args.getString(ARG_USERNAME, null);
        mPassword = args.getString(ARG_PASSWORD, null);

        // Null and empty strings both fail here, so a Bundle built without getArguments throws at
        // once.
        if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPassword)) {
            throw new IllegalArgumentException("Username and password must be set.");
        }
    }

    @Override
    public LoginAttempt loadInBackground() {

        try {
            return mUserManager.login(mUsername, mPassword);
        } catch (JsonSyntaxException e) {
            Timber.e(e, "JSON format does not match DTO.");
            return null;
        } catch (IOException e) {
            Timber.w(e, "Could not verify user credentials.");
            return null;
        }
    }
}
