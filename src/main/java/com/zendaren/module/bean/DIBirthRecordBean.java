package com.zendaren.module.bean;

/**
 * One row of the birth-record list.
 */
public class DIBirthRecordBean {
    private int id;
    private String nickname;
    private String labelCode;
    private String headPicture;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getHeadPicture() {
        return headPicture;
    }
}
