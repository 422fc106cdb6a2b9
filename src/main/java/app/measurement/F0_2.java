package app.measurement;

/**
 * The value of one consent type.
 */
public enum F0_2 {
    /**
     * Three states, so a type can be unset as well as granted or denied.
     */
    UNINITIALIZED, GRANTED, DENIED
}
