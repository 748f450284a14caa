/*
 * Drives the wish-lamp screens under Robolectric, starting from MainActivity, with a different
 * phone number logged in for each test. Server state is seeded or checked by posting straight to
 * the wish and order endpoints. Private helpers find views by type or by text: one set opens the
 * lamp wall and reads its first page and ticker lines, another opens the wish form on a lamp type
 * and releases a lamp. The only state shared between tests is AuthTask's static paid flag, which
 * the @After hook clears.
 */
package com.zendaren.module;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alipay.sdk.app.AuthTask;
import com.caldelia.app.AppTestBase;
import com.caldelia.app.view.activity.MainActivity;
import com.zendaren.module.ui.activity.DIMakeVowActivity;
import com.zendaren.module.ui.activity.DIMyVowDetailActivity;
import com.zendaren.module.ui.activity.DIMyVowsActivity;
import com.zendaren.module.ui.activity.DIVowPoolActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wish-lamp wall, making a wish, blessing a lamp and my wishes, against the stub server. */
public class WishTest extends AppTestBase {

    /**
     * A test that calls setPaidForTests(true) leaves the static flag set, so it is cleared after
     * every test and each test starts on the cancelled (6001) answer.
     */
    @After
    public void unpaid() {
        AuthTask.setPaidForTests(false);
    }

    private static DIMakeVowActivity wall() {
        // setupActivity takes MainActivity through create, start and resume, so its views exist
        // before the button is looked up by its text.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        withText(main, "我要许愿").performClick();
        DIMakeVowActivity wall = launchNext();
        // lamps gives an empty FrameLayout until page 0 is laid out, so this waits until real lamp
        // views exist before handing the wall back.
        waitFor(() -> lamps(wall).getChildCount() > 0);
        return wall;
    }

    /** The first page's lamps: the user's 1st, 5th, ..., then others' 1st, 5th, ... */
    private static ViewGroup lamps(DIMakeVowActivity wall) {
        RecyclerView pages = find(wall, RecyclerView.class);
        // Until the RecyclerView or its page 0 exists, an empty FrameLayout stands in, so callers
        // see zero children rather than a null. Otherwise the lamps are the children of page 0's
        // first child.
        View page = pages == null ? null : pages.getLayoutManager().findViewByPosition(0);
        return page == null ? new android.widget.FrameLayout(wall) : (ViewGroup) ((ViewGroup) page).getChildAt(0);
    }

    private static String ticker(DIMakeVowActivity wall) {
        StringBuilder lines = new StringBuilder();
        ViewFlipper f = find(wall, ViewFlipper.class);
        // Every flipper child is cast to TextView, and every line gets a trailing newline. Three
        // lines give three "\n", and an empty flipper gives "", which the waits below rely on.
        for (int i = 0; i < f.getChildCount(); i++) lines.append(((TextView) f.getChildAt(i)).getText()).append("\n");
        return lines.toString();
    }

    @Test
    public void theWallShowsLampsAndTickerAndTheOwnLampOpensItsDetail() throws Exception {
        String token = loginAs("13800001501", null);
        // The wish is created through the endpoint before the wall opens, so the wall's first load
        // already includes it as this user's lamp.
        post("/api/wish/addCustomerWishInfo", token, "wishType", "family", "content", "愿家里一切都好", "lampTypeId", "1");
        DIMakeVowActivity wall = wall();

        // Child 0 is this user's lamp and must be drawn at full scale, while the next child,
        // someone else's, must be drawn smaller.
        View own = lamps(wall).getChildAt(0);
        assertEquals(1f, own.getScaleX(), 0);
        assertTrue(lamps(wall).getChildAt(1).getScaleX() < 1);
        waitFor(() -> !ticker(wall).isEmpty());
        assertTrue(ticker(wall).contains("来自浙江省杭州市的小鹿放飞了一盏瞩目灯"));
        assertTrue(ticker(wall).contains("来自神秘星球的安然放飞了一盏长明灯"));

        // Clicking the user's own lamp must open its detail, which is recognised by the wish text
        // posted above.
        own.performClick();
        DIMyVowDetailActivity detail = launchNext();
        waitFor(() -> shows(detail, "愿家里一切都好"));
    }

    @Test
    public void blessingAnothersPaidLampIsCountedOnceAndAFreeLampCannotBeBlessed() throws Exception {
        String token = loginAs("13800001502", null);
        DIMakeVowActivity wall = wall();
        // This user posted no wish, so both children are other users' lamps. The test treats child
        // 0 as a paid lamp and child 1 as a free one.
        View paid = lamps(wall).getChildAt(0), free = lamps(wall).getChildAt(1);

        paid.performClick();
        waitFor(() -> toasted("加持成功！"));
        // The blessing is checked on the server side: lamp id 1 must come back with isFee 1 and
        // isLike 2.
        assertTrue(post("/api/wish/getShowWishLampList", token).contains("{\"id\":1,\"headPicture\":\"\",\"isFee\":1,\"isLike\":2"));
        paid.performClick();
        // Asserted without waiting, unlike the first toast, so the repeat click must toast
        // straight away.
        assertTrue(toasted("已经加持过咯"));
        free.performClick();
        assertTrue(toasted("免费灯无法加持哦"));
    }

    private static DIVowPoolActivity pool(DIMakeVowActivity wall, int type) {
        withText(wall, "我要许愿").performClick();
        DIVowPoolActivity pool = launchNext();
        // Waits both for the lamp list, found by one lamp's label, and for the view model's
        // wishDetail, read by reflection. type is an adapter position in di_pool_type_list, and
        // its holder must already be laid out, or the click that follows throws on a null holder.
        waitFor(() -> withText(pool, "默默无闻灯") != null && ReflectionHelpers.getField(ReflectionHelpers.getField(pool, "viewModel"), "wishDetail") != null);
        ((RecyclerView) pool.findViewById(R.id.di_pool_type_list)).findViewHolderForAdapterPosition(type).itemView.findViewById(R.id.di_img_type).performClick();
        return pool;
    }

    /**
     * Clicks the parent of the lamp's label, then the release button. Nothing waits here, so each
     * caller waits for the outcome it expects.
     */
    private static void release(DIVowPoolActivity pool, String lamp) {
        ((View) withText(pool, lamp).getParent()).performClick();
        withText(pool, "放飞心愿灯").performClick();
    }

    private static String selfLamps(String token) throws Exception {
        // Keeps only the response text before the first "excludeSelfList", which these tests take
        // as the user's own lamps. Splitting that on "id" gives one more piece than there are ids,
        // so a result of 2 means exactly one own lamp.
        return post("/api/wish/getShowWishLampList", token).split("excludeSelfList")[0];
    }

    @Test
    public void aWishOnAFreeLampIsLitOnTheWallAndOneOnAPaidLampWaitsForAlipay() throws Exception {
        String token = loginAs("13800001503", null);
        DIMakeVowActivity wall = wall();
        DIVowPoolActivity pool = pool(wall, 1);
        EditText wish = find(pool, EditText.class);
        waitFor(() -> "愿事业顺利，付出皆有回报，步步高升。".equals(wish.getHint().toString()));
        wish.setText("愿新工作顺利");
        release(pool, "默默无闻灯");
        // (?s) lets the trailing .* run across lines. The ticker must start with three lines of
        // the form 来自神秘星球的…放飞了一盏默默无闻灯, the form must be finishing, and the user's lamp must be at
        // full scale.
        waitFor(() -> pool.isFinishing() && ticker(wall).matches("(?s)(来自神秘星球的[^\n]+放飞了一盏默默无闻灯\n){3}.*")
                && lamps(wall).getChildAt(0).getScaleX() == 1f);
        lamps(wall).getChildAt(0).performClick();
        DIMyVowDetailActivity mine = launchNext();
        waitFor(() -> shows(mine, "愿新工作顺利"));

        DIVowPoolActivity again = pool(wall, 2);
        release(again, "默默无闻灯");
        waitFor(() -> toasted("默默无闻灯每日只可放飞一次"));
        release(again, "瞩目灯");
        // paid is still false, so the AuthTask stub answers 6001. The app must toast the failure
        // and keep the form open.
        waitFor(() -> toasted("支付宝授权失败"));
        assertFalse(again.isFinishing());
        // Still one own lamp: neither the refused free lamp nor the unauthorised paid one was
        // added.
        assertEquals(2, selfLamps(token).split("\"id\"").length);
    }

    @Test
    public void myWishesListTheWishesAndOpenADetailWithItsLamp() throws Exception {
        String token = loginAs("13800001504", null);
        post("/api/wish/addCustomerWishInfo", token, "wishType", "occupation", "content", "愿升职加薪", "lampTypeId", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) main.findViewById(com.caldelia.app.R.id.di_main_tabs)).getTabAt(3).select();
        waitFor(() -> withText(main, "我的心愿") != null);
        withText(main, "我的心愿").performClick();
        DIMyVowsActivity vows = launchNext();
        waitFor(() -> shows(vows, "求了一盏事业默默无闻灯"));
        View row = (View) withText(vows, "求了一盏事业默默无闻灯").getParent();
        // LocalDate.toString gives yyyy-MM-dd, so the row must show the date of the wish posted at
        // the start of this test in that form.
        assertNotNull(withText(row, java.time.LocalDate.now().toString()));

        row.performClick();
        DIMyVowDetailActivity detail = launchNext();
        waitFor(() -> shows(detail, "愿升职加薪"));
        assertTrue(shows(detail, "事业灯"));
        // Robolectric's shadow records the resource a drawable was created from. A match on
        // di_career_lamp1 means the detail shows the career lamp picture for the occupation wish.
        assertNotNull(find(detail.getWindow().getDecorView(), ImageView.class,
                v -> v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.di_career_lamp1));
    }

    @Test
    public void aPaidLampIsLitOnceItsOrderIsPaidAndAnUnconfirmedOneClosesTheScreens() throws Exception {
        String token = loginAs("13800001505", null);
        DIMakeVowActivity wall = wall();
        DIVowPoolActivity pool = pool(wall, 0);
        // Set before the release so the AuthTask stub answers 9000 with an auth_code. The @After
        // hook clears it again.
        AuthTask.setPaidForTests(true);
        release(pool, "瞩目灯");
        String orders = "";
        // Polls the order endpoint up to 500 times until a response contains an orderNo.
        for (int i = 0; i < 500 && !orders.contains("orderNo"); i++) orders = post("/api/payOrder/getAllPayOrderInfoByToken", token);
        // The greedy leading .* keeps the digits of the last orderNo in the text. If no order
        // appeared, the whole text is passed on unchanged.
        server.markOrderPaid(orders.replaceAll(".*\"orderNo\":\"(\\d+).*", "$1"));
        // After the order is marked paid, the release must complete: the form finishes, three 瞩目灯
        // lines head the ticker, and the own lamp is at full scale.
        waitFor(() -> pool.isFinishing() && ticker(wall).matches("(?s)([^\n]+放飞了一盏瞩目灯\n){3}.*") && lamps(wall).getChildAt(0).getScaleX() == 1f);

        DIVowPoolActivity unconfirmed = pool(wall, 0);
        release(unconfirmed, "瞩目灯");
        // This order is never marked paid. Each pass advances the main looper by one second, for
        // up to 300 passes, and the short sleep lets other threads run until the 暂未确认到支付结果 dialog
        // shows.
        for (int i = 0; i < 300 && withText(unconfirmed, "暂未确认到支付结果") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(5);
        }
        withText(unconfirmed, "确定").performClick();
        // Confirming the dialog must close both the form and the wall beneath it.
        assertTrue(unconfirmed.isFinishing() && wall.isFinishing());
        // Still one own lamp, the paid one, so the unconfirmed release added nothing.
        assertEquals(2, selfLamps(token).split("\"id\"").length);
    }
}
