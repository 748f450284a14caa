/*
 * Read-only holder of one wish's detail, with getters only, so its strings are null unless set by
 * whatever builds it from a response.
 */
package com.zendaren.module.bean.net;

/**
 * A wish's text, name and type (a DIConstantUtil.PoolType name).
 */
public class DIMyVowDetailNetBean {
    private String content;
    private String wishName;
    private String wishType;

    public String getContent() {
        return content;
    }

    public String getWishName() {
        return wishName;
    }

    public String getWishType() {
        return wishType;
    }
}
