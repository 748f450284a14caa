/*
 * Groups unrelated static helpers: starting an Alipay authorization off the main thread, parsing
 * dates, reading area choices, asset text and JSON, and looking up chart points in a planet list.
 * None of them keeps state, so each call stands alone.
 */
package com.zendaren.module.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.admvvm.frame.utils.LogUtils;
import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.zendaren.module.bean.DICityBean;
import com.zendaren.module.bean.PlanetBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class DateUtils {

    /**
     * Pays an Alipay order string on a worker thread (AuthTask blocks); the result map reaches the
     * handler as message 2.
     */
    public static void authV2(final String orderString, final Activity activity, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the new thread; the handler's own thread receives a message whose what
                // is 2 and whose obj is the map returned by authV2.
                handler.sendMessage(handler.obtainMessage(2, new AuthTask(activity).authV2(orderString, true)));
            }
        }).start();
    }

    /** "yyyy-MM-dd" as {year, month 1-12, day}, or null. */
    public static int[] getIntDate(String date) {
        // Only the whole string is trimmed and no range is checked, so "1-13-40" gives {1, 13,
        // 40}, while a non-numeric part such as "a-1-2" gives null.
        String[] parts = date == null ? new String[0] : date.trim().split("-");
        if (parts.length != 3) return null;
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The areas picked in the area tree (one index per level) as {names joined by spaces,
     * provinceCode, cityCode, countyCode, center "lng,lat" of the deepest}; "" for what is missing.
     */
    public static String[] dealProvice(List<? extends DICityBean> areas, int[] ids) {
        String[] out = {"", "", "", "", ""};
        List<? extends DICityBean> level = areas;
        // Walks at most three levels and stops at the first index out of range, at missing ids or
        // at null children. With ids {2, 0, -1}, the province and city are filled, the county code
        // stays "" and the centre is the city's.
        for (int i = 0; ids != null && i < ids.length && i < 3 && level != null && ids[i] >= 0 && ids[i] < level.size(); i++) {
            DICityBean area = level.get(ids[i]);
            out[0] = i == 0 ? area.getAreaName() : out[0] + " " + area.getAreaName();
            out[i + 1] = area.getCode();
            out[4] = area.getCenter();
            level = area.getChildren();
        }
        return out;
    }

    /** The text of an asset file (UTF-8), or null when it can't be read. */
    public static String loadStringFromAssets(Context context, String path) {
        // try-with-resources closes the asset stream on both the success path and the failure
        // path.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("DateUtils", "cannot read asset " + path + ": " + e);
            return null;
        }
    }

    public static <T> T parseJson(String json, Type type) {
        // Creates a new Gson on each call; type carries generic element types, so lists of beans
        // can be parsed.
        return new Gson().fromJson(json, type);
    }

    public static PlanetBean getAscPlanet(List<PlanetBean> planets) {
        return getAxis(planets, "Asc");
    }

    public static PlanetBean getDesPlanet(List<PlanetBean> planets) {
        return getAxis(planets, "Des");
    }

    public static PlanetBean getMcPlanet(List<PlanetBean> planets) {
        return getAxis(planets, "MC");
    }

    public static PlanetBean getIcPlanet(List<PlanetBean> planets) {
        return getAxis(planets, "IC");
    }

    /** The axis point (id -1) of that English name. */
    private static PlanetBean getAxis(List<PlanetBean> planets, String enName) {
        for (PlanetBean planet : planets) {
            // Axis points share id -1, so the English name, compared ignoring case, tells them
            // apart.
            if (planet.id == -1 && enName.equalsIgnoreCase(planet.enName)) return planet;
        }
        return null;
    }

    /** The body of that Swiss Ephemeris id, or null. */
    public static PlanetBean getPlanetById(List<PlanetBean> planets, int id) {
        for (PlanetBean planet : planets) {
            // Returns the first body with that id.
            if (planet.id == id) return planet;
        }
        return null;
    }

    /**
     * An ecliptic longitude as {sign 0-11 from Aries, degrees, minutes} within the sign, rounded to
     * the minute; 29° 59.7′ of a sign is 0° 0′ of the next.
     */
    public static String[] szZodiac(double degree) {
        // A sign is 1800 minutes (30°). 59.995° rounds to 3600 minutes, which is sign 2, 0°, 0′;
        // -0.5° gives -30, shifted to 21570, which is sign 11, 29°, 30′.
        long minutes = Math.round(degree * 60) % (360 * 60);
        if (minutes < 0) minutes += 360 * 60;
        return new String[]{String.valueOf(minutes / 1800), String.valueOf(minutes % 1800 / 60), String.valueOf(minutes % 60)};
    }
}
