package com.admvvm.frame.http;

/**
 * A module's server settings; requests are sent to getDomain() + path + method.
 */
public abstract class BaseHttpConfig {
    public abstract String initDomain();

    public abstract String initModuleName();

    public String getDomain() {
        return initDomain();
    }
}
