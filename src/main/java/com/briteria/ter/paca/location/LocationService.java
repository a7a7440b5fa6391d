/*
 * Wraps a GoogleApiClient connected to the fused location API and forwards each location fix to
 * one LocationChangeListener. The constructor builds the client. startLocationUpdates connects it
 * and turns LocationParameters into a LocationRequest. The inner GooglePlayClientListener receives
 * the connection callbacks and the location updates. Because the connection completes later, the
 * pendingLocationRequest flag carries a start request over to onConnected, and stopLocationUpdates
 * clears it before disconnecting.
 */
package com.briteria.ter.paca.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Provides location updates using the GooglePlayClient Fused API.
 */
public class LocationService {
    private static final String TAG = "LocationService";

    public interface LocationChangeListener {
        void onLocationChanged(Location location);
    }

    private final Context context;
    /**
     * Receives every forwarded location; when it is null, sendLocationToListener drops each
     * location.
     */
    private LocationChangeListener listener;

    private GoogleApiClient apiClient;
    /**
     * Set when startLocationUpdates runs before the client is connected; onConnected consumes it
     * and sends locationRequest, so both must be set together.
     */
    private boolean pendingLocationRequest;
    private LocationRequest locationRequest;
    /**
     * One object serves as connection callback, failure listener and location listener, so this
     * same instance must be passed to removeLocationUpdates for updates to stop.
     */
    private final GooglePlayClientListener gpcListener;

    public LocationService(final Context context, final LocationChangeListener listener) {
        this.context = context;
        this.listener = listener;
        this.gpcListener = new GooglePlayClientListener();
        // The client is built once here; every connect and disconnect call acts on this same
        // instance across start and stop cycles.
        buildGoogleApiClient();
    }

    private void buildGoogleApiClient() {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(gpcListener)
                .addOnConnectionFailedListener(gpcListener)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Starts from the LocationRequest.create() defaults and copies a setting only when the
     * parameters report it through the matching has method; otherwise that setting keeps its
     * default.
     */
    private void buildLocationRequest(final LocationParameters parameters) {
        locationRequest = LocationRequest.create();

        if (parameters.hasRequestInterval()) {
            locationRequest.setInterval(parameters.getRequestInterval());
        }

        if (parameters.hasRequestFastestInterval()) {
            locationRequest.setFastestInterval(parameters.getRequestFastestInterval());
        }

        if (parameters.hasSmallestDisplacement()) {
            locationRequest.setSmallestDisplacement(parameters.getSmallestDisplacement());
        }

        if (parameters.hasPriority()) {
            locationRequest.setPriority(parameters.getPriority());
        }
    }

    public void startLocationUpdates(final LocationParameters parameters) {
        // Connect first; the location request is built now and sent once the Api client is connected.
        apiClient.connect();
        // Built before the connected check so that whichever branch runs, the immediate request or
        // the deferred one in onConnected, reads this request.
        buildLocationRequest(parameters);

        // If GooglePlayClient is already connected, perform request. Otherwise mark it
        // as a request that must be sent upon connection success.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                    locationRequest,
                    gpcListener);
        } else {
            pendingLocationRequest = true;
        }
    }

    /**
     * Clearing the flag first stops a connection that completes after this call from starting
     * updates in onConnected.
     */
    public void stopLocationUpdates() {
        // Remove location updates if the client is connected
        pendingLocationRequest = false;
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient,
                    gpcListener);
        }

        // Tear down the GooglePlayClient connection too
        apiClient.disconnect();
    }

    private class GooglePlayClientListener implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            LocationListener {

        @Override
        public void onConnected(final Bundle bundle) {
            // The last known fix is forwarded at once, before any update arrives; it can be null
            // when no fix is cached, and sendLocationToListener then skips it.
            final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            sendLocationToListener(lastLocation);
            // The flag is reset before sending, so the deferred request goes out only once for
            // each start call.
            if (pendingLocationRequest) {
                pendingLocationRequest = false;
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient,
                        locationRequest,
                        gpcListener);
            }
        }

        @Override
        public void onConnectionSuspended(final int cause) {
            Log.d(TAG, "GooglePlayClient suspended: " + cause);
        }

        @Override
        public void onConnectionFailed(final ConnectionResult result) {
            // Failure is only logged: nothing retries, and a pending request stays pending.
            Log.e(TAG, "GooglePlayClient connection failed: " + result.toString());
        }

        @Override
        public void onLocationChanged(final Location location) {
            sendLocationToListener(location);
        }

        private void sendLocationToListener(final Location location) {
            // A null location, as getLastLocation can return, or a null listener given to the
            // constructor ends the call without notifying anyone.
            if (listener != null && location != null) {
                listener.onLocationChanged(location);
            }
        }
    }
}
