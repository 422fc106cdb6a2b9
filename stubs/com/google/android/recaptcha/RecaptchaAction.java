// Stand-in for reCAPTCHA's action: the name of the user action being verified.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
