/*
 * Holds an empty nested KeyTemplate class; neither declares any members.
 */
package tracking;

public class Tracker {
    public static class KeyTemplate {
    }
}
