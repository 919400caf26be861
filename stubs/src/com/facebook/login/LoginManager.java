// Stand-in for Facebook's LoginManager: there is no Facebook sign-in here; it remembers a log-out.
package com.facebook.login;

public class LoginManager {
    private static LoginManager sInstance;
    private boolean mLoggedOut;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) sInstance = new LoginManager();
        return sInstance;
    }

    public void logOut() {
        mLoggedOut = true;
    }

    /** Stand-in only: whether logOut() has been called. */
    public boolean isLoggedOut() {
        return mLoggedOut;
    }
}
