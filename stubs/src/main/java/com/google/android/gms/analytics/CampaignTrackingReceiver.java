// Stand-in for Google Analytics' CampaignTrackingReceiver (com.google.android.gms.analytics): logs the referrer.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub only logs; the library's receiver stores the campaign for later hits.
        Log.i("GoogleAnalytics", "campaign referrer " + intent.getStringExtra("referrer"));
    }
}
