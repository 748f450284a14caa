package com.admvvm.frame;

/**
 * The framework module's binding variable ids.
 */
public class BR {
    public static final int _all = 0;
    public static final int baseWebVM = 1;
}
