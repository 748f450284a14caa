/*
 * Holds only a sign's display name; its position in the list marks which sign it is.
 */
package com.zendaren.module.bean;

/**
 * A zodiac sign of assets/files/sign.json, which lists them in order from Aries.
 */
public class SignBean {
    public String chName;
}
