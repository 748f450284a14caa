/*
 * Replaces the lunar calendar of the Android-PickerView library (its conversions between solar and
 * lunar dates), which can't be had. Covers 1900-01-31 (lunar 1900, first month, first day) to 2100-12-31.
 */
package unnamed;

public final class LunarCalendarUtils {
    /**
     * The commonly published table of lunar years 1900-2100: bits 15..4 say whether months 1..12 have
     * 30 days (else 29), bits 3..0 name the leap month (0 none), bit 16 says whether it has 30 days.
     */
    private static final int[] YEARS = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06aa0, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    private LunarCalendarUtils() {
    }

    /** {lunarYear, lunarMonth, lunarDay, isLeap (1 when the day is in the leap month, else 0)}. */
    public static int[] solarToLunar(int year, int month, int day) {
        int offset = (int) (epochDay(year, month, day) - epochDay(1900, 1, 31));
        if (offset < 0 || year > 2100) throw new IllegalArgumentException("out of 1900-01-31..2100-12-31: " + year + "-" + month + "-" + day);
        int y = 0;
        for (int days; offset >= (days = yearDays(y)); y++) offset -= days;
        int info = YEARS[y], leap = info & 0xf;
        for (int m = 1; ; m++) {
            int days = (info & (0x10000 >> m)) != 0 ? 30 : 29;
            if (offset < days) return new int[]{1900 + y, m, offset + 1, 0};
            offset -= days;
            if (m == leap) {
                days = (info & 0x10000) != 0 ? 30 : 29;
                if (offset < days) return new int[]{1900 + y, m, offset + 1, 1};
                offset -= days;
            }
        }
    }

    /** The leap month of a lunar year, 0 when it has none. */
    public static int leapMonth(int year) {
        return YEARS[year - 1900] & 0xf;
    }

    /** Days (29 or 30) of a lunar month, or of the leap month that follows it. */
    public static int monthDays(int year, int month, boolean leap) {
        return (YEARS[year - 1900] & (leap ? 0x10000 : 0x10000 >> month)) != 0 ? 30 : 29;
    }

    /** {year, month, day} of the solar date of a lunar date. */
    public static int[] lunarToSolar(int year, int month, int day, boolean leap) {
        int offset = day - 1 + (leap ? monthDays(year, month, false) : 0);
        for (int y = 0; y < year - 1900; y++) offset += yearDays(y);
        for (int m = 1; m < month; m++) offset += monthDays(year, m, false) + (m == leapMonth(year) ? monthDays(year, m, true) : 0);
        java.util.Calendar c = new java.util.GregorianCalendar(1900, 0, 31);
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    private static int yearDays(int y) {
        int sum = 348, info = YEARS[y];
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) if ((info & bit) != 0) sum++;
        return (info & 0xf) == 0 ? sum : sum + ((info & 0x10000) != 0 ? 30 : 29);
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date. */
    private static long epochDay(int y, int m, int d) {
        if (m <= 2) y--;
        long era = Math.floorDiv(y, 400), yoe = y - era * 400;
        long doy = (153L * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1, doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }
}
