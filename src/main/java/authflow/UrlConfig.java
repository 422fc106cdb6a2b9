package authflow;

/** The reCAPTCHA page's URL settings. */
public final class UrlConfig {
}
