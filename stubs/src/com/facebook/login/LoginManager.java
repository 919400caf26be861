// Stand-in for Facebook's LoginManager: there is no Facebook sign-in here, so there is no session to end.
package com.facebook.login;

public class LoginManager {
    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) sInstance = new LoginManager();
        return sInstance;
    }

    public void logOut() {
        // No Facebook session is ever opened here.
    }
}
