/*
 * Replaces SwissEph of the Swiss Ephemeris for Java, which can't be had. It reads no ephemeris
 * files and computes low-precision tropical longitudes of date: the Sun by the standard
 * low-precision solar formula, the Moon by its main periodic terms, the mean lunar node by its
 * mean motion, and the planets, Chiron and Juno as Kepler orbits from mean elements (J2000
 * ecliptic, valid about 1800-2050) seen from the Earth, plus precession. Errors are a fraction of
 * a degree for the Sun, Moon and inner planets and up to a degree or two for the asteroids.
 * Houses: the angles (ASC, MC) are exact for the sidereal time; equal ('E', 'A'), whole sign
 * ('W') and Alcabitius ('B', the Ascendant's semi-arcs in right ascension split in three) are
 * computed; Placidus and every other system are approximated by Porphyry division of the
 * quadrants between the angles.
 */
package swisseph;

public class SwissEph {
    /** a (AU), e, i, mean longitude, longitude of perihelion, node (degrees), then each one's change per century. */
    private static final double[][] ORBITS = {
            {1.00000261, 0.01671123, -0.00001531, 100.46457166, 102.93768193, 0, 0.00000562, -0.00004392, -0.01294668, 35999.37244981, 0.32327364, 0},
            {0.38709927, 0.20563593, 7.00497902, 252.25032350, 77.45779628, 48.33076593, 0.00000037, 0.00001906, -0.00594749, 149472.67411175, 0.16047689, -0.12534081},
            {0.72333566, 0.00677672, 3.39467605, 181.97909950, 131.60246718, 76.67984255, 0.00000390, -0.00004107, -0.00078890, 58517.81538729, 0.00268329, -0.27769418},
            {1.52371034, 0.09339410, 1.84969142, -4.55343205, -23.94362959, 49.55953891, 0.00001847, 0.00007882, -0.00813131, 19140.30268499, 0.44441088, -0.29257343},
            {5.20288700, 0.04838624, 1.30439695, 34.39644051, 14.72847983, 100.47390909, -0.00011607, -0.00013253, -0.00183714, 3034.74612775, 0.21252668, 0.20469106},
            {9.53667594, 0.05386179, 2.48599187, 49.95424423, 92.59887831, 113.66242448, -0.00125060, -0.00050991, 0.00193609, 1222.49362201, -0.41897216, -0.28867794},
            {19.18916464, 0.04725744, 0.77263783, 313.23810451, 170.95427630, 74.01692503, -0.00196176, -0.00004397, -0.00242939, 428.48202785, 0.40805281, 0.04240589},
            {30.06992276, 0.00859048, 1.77004347, -55.12002969, 44.96476227, 131.78422574, 0.00026291, 0.00005105, 0.00035372, 218.45945325, -0.32241464, -0.00508664},
            {39.48211675, 0.24882730, 17.14001206, 238.92903833, 224.06891629, 110.30393684, -0.00031596, 0.00005170, 0.00004818, 145.20780515, -0.04062942, -0.01183482},
            {13.65, 0.3823, 6.93, 216.5, 188.7, 209.3, 0, 0, 0, 714.3, 0, 0},
            {2.669, 0.257, 12.97, 300.9, 57.8, 169.9, 0, 0, 0, 8251.2, 0, 0}};

    /** The ephemeris path is not read: nothing here needs data files. */
    public SwissEph(String ephePath) {
    }

    /** xx[0] is the ecliptic longitude and, with SEFLG_SPEED, xx[3] its daily change (negative when retrograde). */
    public int swe_calc_ut(double tjd_ut, int ipl, int iflag, double[] xx, StringBuffer serr) {
        java.util.Arrays.fill(xx, 0);
        if (Double.isNaN(longitude(ipl, tjd_ut))) {
            if (serr != null) serr.append("body ").append(ipl).append(" is not supported");
            return SweConst.ERR;
        }
        xx[0] = longitude(ipl, tjd_ut);
        if ((iflag & SweConst.SEFLG_SPEED) != 0) {
            xx[3] = Math.IEEEremainder(longitude(ipl, tjd_ut + 0.5) - longitude(ipl, tjd_ut - 0.5), 360);
        }
        return iflag;
    }

    /** Fills cusp[1..12] and ascmc[0] (ASC), ascmc[1] (MC), ascmc[2] (ARMC); geolon east positive. */
    public int swe_houses(double tjd_ut, int iflag, double geolat, double geolon, int hsys, double[] cusp, double[] ascmc) {
        double d = tjd_ut - 2451545.0;
        double eps = Math.toRadians(23.439291 - 0.0130042 * d / 36525);
        double armc = norm(280.46061837 + 360.98564736629 * d + geolon);
        double ra = Math.toRadians(armc);
        double mc = norm(Math.toDegrees(Math.atan2(Math.sin(ra), Math.cos(ra) * Math.cos(eps))));
        double asc = norm(Math.toDegrees(Math.atan2(Math.cos(ra),
                -(Math.sin(ra) * Math.cos(eps) + Math.tan(Math.toRadians(geolat)) * Math.sin(eps)))));
        ascmc[0] = asc;
        ascmc[1] = mc;
        ascmc[2] = armc;
        double[] quadrants = {asc, mc + 180, asc + 180, mc, asc};
        double sda = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(Math.toRadians(geolat))
                * Math.tan(Math.asin(Math.sin(eps) * Math.sin(Math.toRadians(asc))))))));
        double[] arcs = {sda, sda + (180 - sda) / 3, 180 - (180 - sda) / 3, 180, 180 + sda / 3, 180 + sda * 2 / 3};
        for (int i = 0; i < 12; i++) {
            double c;
            if (hsys == 'B' && i % 6 != 0) {
                double r = Math.toRadians(armc + arcs[i % 6] + (i < 6 ? 0 : 180));
                c = Math.toDegrees(Math.atan2(Math.sin(r), Math.cos(r) * Math.cos(eps)));
            } else if (hsys == 'B') {
                c = asc + (i < 6 ? 0 : 180);
            } else if (hsys == 'W') {
                c = Math.floor(asc / 30) * 30 + 30 * i;
            } else if (hsys == 'E' || hsys == 'A') {
                c = asc + 30 * i;
            } else {
                int q = i / 3;
                c = quadrants[q] + norm(quadrants[q + 1] - quadrants[q]) * (i % 3) / 3;
            }
            cusp[i + 1] = norm(c);
        }
        return 0;
    }

    private static double longitude(int ipl, double jd) {
        double d = jd - 2451545.0, t = d / 36525;
        switch (ipl) {
            case SweConst.SE_SUN:
                double g = Math.toRadians(357.528 + 0.9856003 * d);
                return norm(280.460 + 0.9856474 * d + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g));
            case SweConst.SE_MOON:
                return moon(t);
            case SweConst.SE_MEAN_NODE:
                return norm(125.04452 - 1934.136261 * t);
            case SweConst.SE_CHIRON:
                return planet(9, t);
            case SweConst.SE_JUNO:
                return planet(10, t);
            default:
                return ipl >= SweConst.SE_MERCURY && ipl <= SweConst.SE_PLUTO ? planet(ipl - 1, t) : Double.NaN;
        }
    }

    private static double moon(double t) {
        double dd = Math.toRadians(297.8501921 + 445267.1114034 * t);
        double m = Math.toRadians(357.5291092 + 35999.0502909 * t);
        double mm = Math.toRadians(134.9633964 + 477198.8675055 * t);
        double f = Math.toRadians(93.2720950 + 483202.0175233 * t);
        return norm(218.3164477 + 481267.88123421 * t + 6.288774 * Math.sin(mm) + 1.274027 * Math.sin(2 * dd - mm)
                + 0.658314 * Math.sin(2 * dd) + 0.213618 * Math.sin(2 * mm) - 0.185116 * Math.sin(m) - 0.114332 * Math.sin(2 * f)
                + 0.058793 * Math.sin(2 * dd - 2 * mm) + 0.057066 * Math.sin(2 * dd - m - mm) + 0.053322 * Math.sin(2 * dd + mm)
                + 0.045758 * Math.sin(2 * dd - m) - 0.040923 * Math.sin(m - mm) - 0.034720 * Math.sin(dd) - 0.030383 * Math.sin(m + mm));
    }

    /** Geocentric longitude of date of the body in ORBITS[row]. */
    private static double planet(int row, double t) {
        double[] p = heliocentric(ORBITS[row], t), e = heliocentric(ORBITS[0], t);
        return norm(Math.toDegrees(Math.atan2(p[1] - e[1], p[0] - e[0])) + 1.396971 * t);
    }

    private static double[] heliocentric(double[] o, double t) {
        double a = o[0] + o[6] * t, e = o[1] + o[7] * t, i = Math.toRadians(o[2] + o[8] * t);
        double peri = o[4] + o[10] * t, node = o[5] + o[11] * t;
        double m = Math.toRadians(Math.IEEEremainder(o[3] + o[9] * t - peri, 360)), ea = m;
        for (int k = 0; k < 10; k++) {
            ea -= (ea - e * Math.sin(ea) - m) / (1 - e * Math.cos(ea));
        }
        double x = a * (Math.cos(ea) - e), y = a * Math.sqrt(1 - e * e) * Math.sin(ea);
        double w = Math.toRadians(peri - node), n = Math.toRadians(node);
        double cw = Math.cos(w), sw = Math.sin(w), cn = Math.cos(n), sn = Math.sin(n), ci = Math.cos(i);
        return new double[]{(cw * cn - sw * sn * ci) * x - (sw * cn + cw * sn * ci) * y,
                (cw * sn + sw * cn * ci) * x + (cw * cn * ci - sw * sn) * y};
    }

    private static double norm(double deg) {
        double r = deg % 360;
        return r < 0 ? r + 360 : r;
    }
}
