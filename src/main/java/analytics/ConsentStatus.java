package analytics;

/** Where a consent setting came from, with the char it is written as. */
public enum ConsentStatus {
    /**
     * Codes, not ordinals, are written, so each code must stay distinct.
     */
    UNSET('-'), TCF('1'), API('2'), MANIFEST('3'), INITIALIZATION('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
