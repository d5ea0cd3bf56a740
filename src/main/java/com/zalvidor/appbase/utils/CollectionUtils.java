/*
 * Reports whether a collection is non-null and has at least one element; null and empty both give
 * false.
 */
package com.zalvidor.appbase.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    /**
     * 集合非空
     */
    public static boolean isNonempty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
