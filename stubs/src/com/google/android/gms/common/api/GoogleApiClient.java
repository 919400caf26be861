// Stand-in for Play services' GoogleApiClient: there is no sign-in service here, so connect()
// never connects; like the library without Play services, it reports SERVICE_MISSING to the
// failure listeners, later on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<OnConnectionFailedListener> mFailedListeners;

    private GoogleApiClient(List<OnConnectionFailedListener> failedListeners) {
        mFailedListeners = failedListeners;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnConnectionFailedListener l : mFailedListeners) {
                l.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
            }
        });
    }

    public void disconnect() {
        // Never connected, so nothing to drop.
    }

    public boolean isConnected() {
        return false;
    }

    public static final class Builder {
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        /** The callbacks only hear of connections, and none is ever made here. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            // Builds even when no API was added, where the library's build() throws.
            return new GoogleApiClient(mFailedListeners);
        }
    }
}
