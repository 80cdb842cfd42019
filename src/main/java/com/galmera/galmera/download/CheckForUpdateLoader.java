/*
 * Decides on a background thread whether a city needs downloading, using an injected
 * SpottedApiHelper and SpotManager and a City that getArguments packs into the Bundle the
 * constructor reads.
 */
package com.galmera.galmera.download;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.galmera.galmera.data.SpotManager;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.util.di.Dagger;

import javax.inject.Inject;

public class CheckForUpdateLoader extends AsyncTaskLoader<Boolean> {

    private static final String ARG_CITY = "arg_city";

    @Inject
    SpottedApiHelper mSpottedApiHelper;

    @Inject
    SpotManager mSpotManager;

    private final City mCity;

    public CheckForUpdateLoader(Context context, Bundle args) {
        super(context);
        Dagger.component.inject(this);
        mCity = args.getParcelable(ARG_CITY);
        if (mCity == null) throw new IllegalArgumentException("City must not be null when checking for updates.");
    }

    public static Bundle getArguments(City city) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CITY, city);
        return args;
    }

    @Override
    public Boolean loadInBackground() {
        // True if the server reports an update, the city has no local spots, or an update date is
        // known; evaluation stops at the first true check, so the later lookups are then skipped.
        return mSpottedApiHelper.hasUpdate(mCity) || !mSpotManager.hasSpots(mCity) || mSpottedApiHelper.getAvailableUpdateDate(mCity) != null;
    }
}
