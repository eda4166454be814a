/*
 * formatValue and formatUnit use the same thresholds, so their outputs always pair up for one
 * speed.
 */
package app.format;

import java.util.Locale;

/**
 * Formats a speed in bytes per second as a value and a unit: B/s, KB/s or MB/s (steps of 1024).
 */
public final class SpeedFormatter {

    private SpeedFormatter() {
    }

    public static String formatValue(double bytesPerSec) {
        double value = bytesPerSec;
        if (bytesPerSec >= 1024 * 1024) {
            value = bytesPerSec / (1024 * 1024);
        } else if (bytesPerSec >= 1024) {
            value = bytesPerSec / 1024;
        }
        // Example: 1572864 B/s gives 1.5 and MB/s; Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1f", value);
    }

    public static String formatUnit(double bytesPerSec) {
        if (bytesPerSec >= 1024 * 1024) {
            return "MB/s";
        }
        return bytesPerSec >= 1024 ? "KB/s" : "B/s";
    }
}
