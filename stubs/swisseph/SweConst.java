/*
 * Replaces SweConst of the Swiss Ephemeris for Java, which can't be had: the body ids and flags
 * its callers pass to the stand-in SwissEph.
 */
package swisseph;

public class SweConst {
    public static final int SE_SUN = 0;
    public static final int SE_MOON = 1;
    public static final int SE_MERCURY = 2;
    public static final int SE_VENUS = 3;
    public static final int SE_MARS = 4;
    public static final int SE_JUPITER = 5;
    public static final int SE_SATURN = 6;
    public static final int SE_URANUS = 7;
    public static final int SE_NEPTUNE = 8;
    public static final int SE_PLUTO = 9;
    public static final int SE_MEAN_NODE = 10;
    public static final int SE_CHIRON = 15;
    public static final int SE_JUNO = 19;
    public static final int SEFLG_SWIEPH = 2;
    public static final int SEFLG_SPEED = 256;
    public static final int ERR = -1;
}
