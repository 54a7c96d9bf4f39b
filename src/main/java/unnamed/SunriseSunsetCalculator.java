/*
 * Computes sunrise and sunset for the day nearest the given time at a latitude and longitude, and
 * whether the time falls between them. It works from days since an epoch to the sun's mean anomaly
 * and longitude, then the solar transit and declination, and then the hour angle at which the sun
 * reaches a fixed altitude. calculate overwrites all three result fields on each call, so they are
 * read after it returns.
 */
package unnamed;

public final class SunriseSunsetCalculator {
    public static SunriseSunsetCalculator cachedInstance;
    // 0 when the given time lies between sunrise and sunset, otherwise 1.
    public int state;
    // -1 when the sun does not rise or does not set on that day.
    public long sunriseMillis;
    public long sunsetMillis;

    public final void calculate(long time, double latitude, double longitude) {
        // Days since 2000-01-01 12:00 UTC.
        float daysSince2000 = (time - 946728000000L) / 8.64E07F;
        // Mean anomaly in radians, growing linearly with days.
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double anomalyWithFirstTerm = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double trueAnomaly = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + anomalyWithFirstTerm;
        // Sine terms of the anomaly plus two constant offsets, one of them π, give the sun's
        // longitude.
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + trueAnomaly + 1.796593063 + 3.141592653589793;
        double arcLongitude = -longitude / 360.0;
        // Rounds to the nearest whole day, then adds the longitude offset to get this place's
        // transit in days since the epoch. Example: longitude 90 gives arcLongitude -0.25, a
        // quarter day earlier.
        double approxTransit = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude;
        double transitWithAnomaly = Math.sin(anomaly) * 0.0053 + approxTransit;
        // Two sine terms shift the transit by a small fraction of a day.
        double solarTransit = Math.sin(2.0 * solarLongitude) * -0.0069 + transitWithAnomaly;
        double sinLongitude = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latitudeRadians = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRadians);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRadians);
        // Near a pole cosLatitude nears 0, so this value can pass ±1.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // The sun stays below the horizon all day.
        if (cosHourAngle >= 1.0) {
            this.state = 1;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // The sun stays above the horizon all day.
        if (cosHourAngle <= -1.0) {
            this.state = 0;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // Dividing by 2π turns the angle into a fraction of a day. Example: acos(0) = π/2 gives
        // 0.25, so sunrise and sunset fall 6 hours either side of the transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // Days since the epoch are turned back into epoch milliseconds.
        this.sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // Both bounds are strict, so a time exactly at sunrise or sunset gets state 1.
        if (this.sunriseMillis < time && this.sunsetMillis > time) {
            this.state = 0;
        } else {
            this.state = 1;
        }
    }
}
