/*
 * Scheduling conditions, of which DEVICE_IDLE is the only constant.
 */
package scheduling;

public enum SchedulerFlag {
    DEVICE_IDLE
}
