package unnamed;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Dates of the file lists, from epoch milliseconds.
 */
public final class DateFormatter {
    /** The day and time in the device's short form. */
    public static String format(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
    }

    /** The local day of millis, counted from the epoch, so consecutive days give consecutive keys. */
    public static long toDayKey(long millis) {
        long offset = TimeZone.getDefault().getOffset(millis);
        return Math.floorDiv(millis + offset, 24L * 60L * 60L * 1000L);
    }
}
