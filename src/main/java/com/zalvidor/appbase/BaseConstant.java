package com.zalvidor.appbase;

/**
 * 公用常量接口
 */
public interface BaseConstant {
}
