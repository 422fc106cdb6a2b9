package app.measurement;

/**
 * The consent types, in the order their codes are written.
 */
public enum ConsentType {
    /**
     * Reordering changes the written codes, so new types go at the end.
     */
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
