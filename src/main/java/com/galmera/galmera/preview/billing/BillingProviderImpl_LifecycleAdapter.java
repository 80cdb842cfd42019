/*
 * Routes lifecycle events to a BillingProviderImpl. callMethods calls onCreate for ON_CREATE and
 * onDestroy for ON_DESTROY and ignores every other event. When a MethodCallsLogger is supplied,
 * the receiver method runs only if the logger approves the call.
 */
package com.galmera.galmera.preview.billing;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingProviderImpl_LifecycleAdapter implements GeneratedAdapter {
    final BillingProviderImpl mReceiver;

    BillingProviderImpl_LifecycleAdapter(BillingProviderImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny return at once, so each event reaches the receiver only through its
        // specific branch below.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }

            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }

            return;
        }
    }
}
