package ad.mediator.options;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Stores a cap of limit showings per period of timeUnit. The cap is off by default, and this class
 * only holds the values.
 */
public class LimitOptions {

    private boolean isEnabled = false; //Off limit option by default
    private long period = 0; //Default time period is 0
    private TimeUnit timeUnit = TimeUnit.HOURS; //Time unit for a period
    private int limit = 0;

    @NonNull
    public static LimitOptions create() {
        return new LimitOptions();
    }

    /**
     * Set is limit options is enable or not
     *
     * @param enable FALSE or TRUE
     * @return LimitOptions
     */
    @NonNull
    public LimitOptions enable(boolean enable) {
        this.isEnabled = enable;
        return this;
    }


    /**
     * If limit options is enabled or not
     *
     * @return FALSE or TRUE
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Set how many times ad should show
     *
     * @param limit integer
     * @return LimitOptions
     */
    @NonNull
    public LimitOptions limit(int limit) {
        // No range check, so negative values are stored as given.
        this.limit = limit;
        return this;
    }

    /**
     * Get how many time ad should show in a {@link #period}
     *
     * @return number of time to show
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Set period that user can only see an ad limited times
     *
     * @param period a number of {@link TimeUnit}
     * @param unit   a type of {@link TimeUnit}
     * @return LimitOptions
     */
    @NonNull
    public LimitOptions period(long period, TimeUnit unit) {
        // Period and unit are set together, so the number is always read in its own unit. For
        // example, period(30, MINUTES) gives timeUnit.toMillis(period) = 1,800,000 ms.
        this.period = period;
        this.timeUnit = unit;
        return this;
    }

    /**
     * Get a period counted in {@link #timeUnit}
     *
     * @return period
     */
    public long getPeriod() {
        return period;
    }

    /**
     * Get a time unit that define as SECONDS, MINUTES, HOURS, DAYS etc
     *
     * @return unit of time
     */
    public TimeUnit getTimeUnit() {
        return timeUnit;
    }
}
