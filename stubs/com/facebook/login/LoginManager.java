// Stand-in for Facebook login: nobody is signed in here, and logging out leaves it so.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private boolean signedIn;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        signedIn = false;
    }

    public boolean isSignedIn() {
        return signedIn;
    }
}
