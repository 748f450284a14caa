/*
 * Replaces SweDate of the Swiss Ephemeris for Java, which can't be had: a civil date and time (UT,
 * Gregorian calendar) as a Julian day, and back.
 */
package swisseph;

import java.util.Date;

public class SweDate {
    private final double julDay;

    /** month 1 to 12; hour in decimal hours, so 14:30 is 14.5. */
    public SweDate(int year, int month, int day, double hour) {
        int y = month > 2 ? year : year - 1;
        int m = month > 2 ? month : month + 12;
        double a = Math.floor(y / 100.0);
        julDay = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + 2 - a + Math.floor(a / 4) - 1524.5 + hour / 24;
    }

    public double getJulDay() {
        return julDay;
    }

    public static Date getDate(double julDay) {
        return new Date(Math.round((julDay - 2440587.5) * 86400000d));
    }
}
