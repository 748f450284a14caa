package com.zendaren.module;

/**
 * The same ids as BR, under the name some screens use.
 */
public class BindingVariableIds extends BR {
}
