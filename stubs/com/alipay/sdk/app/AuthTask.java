/*
 * Replaces AuthTask of the Alipay SDK, which can't be had. A billing stand-in: it answers "user
 * cancelled" (resultStatus 6001) unless a test's own call of setPaidForTests(true) has set it to
 * paid; then it answers 9000 with result "success=true&result_code=200&auth_code=..." (the map that
 * com.zendaren.module.utils.AuthResult reads). Nothing else sets it paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    private static volatile boolean paid;

    public AuthTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaidForTests(boolean paid) {
        AuthTask.paid = paid;
    }

    /** Keys resultStatus, result and memo. */
    public Map<String, String> authV2(String orderInfo, boolean showLoading) {
        // No Alipay page opens and showLoading is ignored, while the SDK's authV2 shows that page
        // and blocks until answered.
        Map<String, String> result = new HashMap<>();
        boolean ok = paid && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", ok ? "9000" : "6001");
        result.put("result", ok ? "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "") : "");
        result.put("memo", ok ? "处理成功" : "用户取消");
        return result;
    }
}
