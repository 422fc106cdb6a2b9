/*
 * An immutable record of an app id, a timestamp and a message. ENCODER casts its value to
 * ReportModel and writes the fields as appId, timestamp and message, in that order. A value of any
 * other type throws ClassCastException.
 */
package reports;

public final class ReportModel {
    // Writes the three fields, for a Model to hold.
    public static final encoding.ObjectEncoder ENCODER = (value, out) -> out.add("appId", ((ReportModel) value).appId)
            .add("timestamp", ((ReportModel) value).timestamp).add("message", ((ReportModel) value).message);
    public final String appId;
    public final long timestamp;
    public final String message;

    public ReportModel(String appId, long timestamp, String message) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.message = message;
    }
}
