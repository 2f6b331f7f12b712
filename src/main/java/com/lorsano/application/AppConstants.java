/*
 * Holds API method names in the same dotted form that autoLogin sends as its method parameter.
 */
package com.lorsano.application;

/**
 * 接口方法名
 */
public class AppConstants {
    public static final String SEARCH_GOODS_API = "b2c.goods.search";
    public static final String DEFAULT_ADDRESS_API = "b2c.member.set_default_address";
    public static final String DELETE_ADDRESS_API = "b2c.member.delete_address";
}
