package app.report;

public class ReportConfig {
    // whether ad events also carry the VPN flag
    public static boolean enabled;
}
