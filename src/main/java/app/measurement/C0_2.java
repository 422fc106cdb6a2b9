package app.measurement;

/**
 * The consent types, in the order their codes are written.
 */
public enum C0_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
