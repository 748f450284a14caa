/*
 * Copies three entries from the result map into fields, and when asked strips one outer pair of
 * braces or quotes from each.
 */
package com.zendaren.module.utils;

import java.util.Map;

/**
 * The result map of Alipay's AuthTask.authV2: resultStatus ("9000" when paid), result (such as
 * "success=true&result_code=200&auth_code=...") and memo. removeBrackets strips the braces or
 * quotes that may wrap a value.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // With a null map every field stays null.
        if (rawResult == null) return;
        resultStatus = value(rawResult.get("resultStatus"), removeBrackets);
        result = value(rawResult.get("result"), removeBrackets);
        memo = value(rawResult.get("memo"), removeBrackets);
    }

    private static String value(String v, boolean removeBrackets) {
        // Strips only one outer pair: "{a}" becomes "a" and "{{a}}" becomes "{a}"; a lone "{" is
        // too short and comes back as is.
        if (removeBrackets && v != null && v.length() >= 2
                && (v.startsWith("{") && v.endsWith("}") || v.startsWith("\"") && v.endsWith("\""))) {
            return v.substring(1, v.length() - 1);
        }
        return v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces here, so a null value prints as {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
