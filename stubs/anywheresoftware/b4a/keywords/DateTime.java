// Replaces the Basic-to-Java tool's runtime class DateTime: wall-clock time in milliseconds.
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static final long TicksPerHour = 3_600_000L, TicksPerDay = 86_400_000L;

    public static long getNow() {
        return System.currentTimeMillis();
    }
}
