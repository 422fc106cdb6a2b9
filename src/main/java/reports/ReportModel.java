package reports;

public final class ReportModel {
    public final String appId;
    public final long timestamp;
    public final String message;

    public ReportModel(String appId, long timestamp, String message) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.message = message;
    }
}
