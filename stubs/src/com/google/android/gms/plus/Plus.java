// Stand-in for Play services' Plus: the Google+ API handle, its login scope and the account API.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Account AccountApi = client -> {
        // As in the library, account calls need a connected client (never the case here).
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    };

    public interface Account {
        void clearDefaultAccount(GoogleApiClient client);
    }

    private Plus() {
    }
}
