/*
 * Read-only row of the user's wish list, with getters only, so the strings stay null and id stays
 * 0 unless filled by whatever builds it from a response.
 */
package com.zendaren.module.bean.net;

/**
 * One of the user's wishes: its id, date, wish and lamp names.
 */
public class DIMyVowsNetBean {
    private int id;
    private String wishDate;
    private String wishName;
    private String lampName;

    public int getId() {
        return id;
    }

    public String getWishDate() {
        return wishDate;
    }

    public String getWishName() {
        return wishName;
    }

    public String getLampName() {
        return lampName;
    }
}
