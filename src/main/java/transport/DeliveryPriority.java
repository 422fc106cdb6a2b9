/*
 * Three delivery priority levels; tests rely on their declared order when iterating.
 */
package transport;

public enum DeliveryPriority {
    DEFAULT, HIGHEST, VERY_LOW
}
