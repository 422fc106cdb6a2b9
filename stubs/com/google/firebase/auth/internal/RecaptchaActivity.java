// Stand-in for Firebase Auth's reCAPTCHA activity: holds the page's URL settings, set by the caller.
package com.google.firebase.auth.internal;

import authflow.UrlConfig;

public final class RecaptchaActivity {
    public static UrlConfig F;
}
