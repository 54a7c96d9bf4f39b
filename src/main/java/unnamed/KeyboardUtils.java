package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KeyboardUtils {
    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    /**
     * The number of days in a store period in ISO 8601 form ("P3D", "P1W", "P1M"), a month
     * counted as 30 days and a year as 365; the text itself when it is not such a period.
     */
    public static String parsePeriod(String period) {
        Matcher m = PERIOD.matcher(period);
        if (!m.matches()) {
            return period;
        }
        int[] days = {365, 30, 7, 1};
        int total = 0;
        for (int i = 0; i < days.length; i++) {
            if (m.group(i + 1) != null) {
                total += Integer.parseInt(m.group(i + 1)) * days[i];
            }
        }
        return String.valueOf(total);
    }
}
