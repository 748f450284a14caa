/*
 * Opens each route string in ROUTES in array order, all under one login made before the loop. It
 * fails with the route itself as the message when that screen is already finishing after half a
 * second of main-looper time.
 */
package com.zendaren.module;

import android.app.Activity;
import android.os.Looper;

import com.caldelia.app.AppTestBase;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertFalse;

/** Every route in the route tables opens its screen, for a logged-in user with birth data. */
public class RoutesTest extends AppTestBase {
    /**
     * Query values are written raw, spaces and Chinese text included, except the webkit route's
     * url value, which is percent-encoded so the whole address stays one parameter.
     */
    private static final String[] ROUTES = {
            "/app/main", "/base/webkit?title=t&hideClose=1&url=" + "http%3A%2F%2F127.0.0.1%2Fh5%2Fapp%2Fqa.html",
            "/divine/PalmPrint", "/divine/about", "/divine/alloyPlate", "/divine/almanac?selectDay=2024-02-10",
            "/divine/astrolabe", "/divine/astrolabeAnalyze", "/divine/birthRecord?formPath=mine", "/divine/face",
            "/divine/geomantic", "/divine/guideInfoOne?nickName=n&targetPath=null", "/divine/guideInfoTwo?nickName=n&targetPath=null",
            "/divine/login", "/divine/loginSecond?showPhone=138 0013 8000", "/divine/luck", "/divine/makeVow",
            "/divine/myDreamList", "/divine/myOrderList", "/divine/myVowDetail?id=1", "/divine/myVows",
            "/divine/personInfo", "/divine/pickGoodDay", "/divine/pickGoodDayResult?almanaEventType=1&eventValue=1"
            + "&eventValue_str=嫁娶&startSolarDate=2024-02-01&endSolarDate=2024-03-31", "/divine/poetryName",
            "/divine/poetryNameResult?surname=李&sex=1&birthYear=2020-01-01&time=08", "/divine/qqNumber",
            "/divine/recordDetail?detailType=add&recordId=0", "/divine/setting", "/divine/sign", "/divine/signResult?businessId=1",
            "/divine/vowPool"};

    @Test
    public void everyRouteOpensItsScreen() throws Exception {
        loginAs("13800138000", "1990-05-20");
        for (String route : ROUTES) {
            Activity screen = open(route);
            // Advancing the main looper by 500 ms runs the messages posted or delayed within that
            // window, so a screen that calls finish from such a callback is caught by the check
            // below.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(route, screen.isFinishing());
        }
    }
}
