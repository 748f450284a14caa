/*
 * Read-only answer to the upgrade check: it has getters but no setters or constructor, so every
 * field comes from whatever fills the object from the response. Absent strings and the list stay
 * null, and version stays 0.
 */
package com.zendaren.module.bean;

import java.util.List;

/**
 * The upgrade check's answer; isUpgrade and isForce are "1" for yes.
 */
public class DIUpdateNetBean {
    private String isUpgrade;
    private String isForce;
    private String versionName;
    private String versionUrl;
    private List<String> upgradeDescription;
    private int version;

    public String getIsUpgrade() {
        return isUpgrade;
    }

    public String getIsForce() {
        return isForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public List<String> getUpgradeDescription() {
        return upgradeDescription;
    }

    public int getVersion() {
        return version;
    }
}
