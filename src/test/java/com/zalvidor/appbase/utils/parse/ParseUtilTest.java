/*
 * Checks that ParseUtil reads ints and strings from the JSON given to its constructor and gives 0
 * or null for absent keys. It also parses a JSON string passed on a single call without replacing
 * the constructor's JSON, and gives the same defaults when no JSON was set.
 */
package com.zalvidor.appbase.utils.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ParseUtilTest {

    @Test
    public void readsRootAndPerCallValuesWithDefaultsForMissingKeys() {
        ParseUtil parseUtil = new ParseUtil("{\"page\":3,\"result\":\"success\"}");
        assertEquals(3, parseUtil.getInt("page"));
        assertEquals("success", parseUtil.getString("result"));
        assertEquals(0, parseUtil.getInt("size"));
        assertNull(parseUtil.getString("data"));

        String other = "{\"page\":7,\"name\":\"西湖\"}";
        assertEquals(7, parseUtil.getInt("page", other));
        assertEquals("西湖", parseUtil.getString("name", other));
        assertEquals(0, parseUtil.getInt("size", other));
        // The second JSON has no result key, so the answer is null even though the constructor's
        // JSON holds one.
        assertNull(parseUtil.getString("result", other));
        // 按次解析不改变根对象
        assertEquals(3, parseUtil.getInt("page"));
    }

    @Test
    public void unsetRootGivesDefaults() {
        ParseUtil parseUtil = new ParseUtil();
        assertEquals(0, parseUtil.getInt("page"));
        assertNull(parseUtil.getString("result"));
    }
}
