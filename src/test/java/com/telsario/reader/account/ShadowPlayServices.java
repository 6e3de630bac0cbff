/*
 * Robolectric shadow that makes GoogleApiAvailability report ConnectionResult.SUCCESS for any
 * context, so code checking for Play services takes its Play path.
 */
package com.telsario.reader.account;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands for a device with Google Play services installed. */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
