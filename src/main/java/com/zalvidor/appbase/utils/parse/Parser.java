/*
 * Parses a JSON array string into a list of clazz instances with fastjson.
 */
package com.zalvidor.appbase.utils.parse;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON解析为对象列表
 */
public class Parser<T> {

    public List<T> parseListFromJson(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
