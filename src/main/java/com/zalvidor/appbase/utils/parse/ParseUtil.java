/*
 * Parses JSON text with fastjson into a JSONObject held as the root, then reads integer or string
 * fields from it; the two-argument getters parse their own text on each call and leave the root
 * untouched. A missing root or key yields 0 for integers and null for strings. Call setJsonStr or
 * the String constructor before the one-argument getters.
 */
package com.zalvidor.appbase.utils.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析工具类，通过fastjson作为支撑解析JSON字符串<br>
 * 返回的JSONObject跟fastjson提供的JSONObject一样可以往下解析，也可以转换成指定的JavaBean
 */
public class ParseUtil {
	
	private JSONObject rootJObj;
	
	public ParseUtil(){
		
	}
	
	public ParseUtil(String json) {
		setJsonStr(json);
	}
	
	
	public void setJsonStr(String json){
		// The text must be a JSON object at top level; an array would make this cast throw
		// ClassCastException.
		rootJObj = (JSONObject) JSON.parse(json);
	}
	
	/**
	 * 获取根JSONObject对象
	 * @return
	 */
	public JSONObject getJSONObject(){
		return rootJObj;
	}
	
	/**
	 * 从根JSONObject对象里面取出Integer类型
	 * @param key
	 * @return
	 */
	public int getInt(String key){
		// 0 comes back both for a missing key and for a stored 0, so callers cannot tell them
		// apart.
		int value = 0;
		if (rootJObj != null) {
			Integer found = rootJObj.getInteger(key);
			if (found != null) {
				value = found;
			}
		}
		return value;
	}
	
	/**
	 * 从根JSONObject对象里面取出String类型
	 * @param key
	 * @return
	 */
	public String getString(String key){
		String value = null;
		if (rootJObj != null) {
			value = rootJObj.getString(key);
		}
		return value;
	}
	
	
	/**
	 * 直接把JSON字符串解析为JSONObject，并取出Integer类型字段
	 * @param key
	 * @param json
	 * @return
	 */
	public int getInt(String key,String json){
		int value = 0;
		JSONObject resultObj = (JSONObject) JSON.parse(json);
		if (resultObj != null) {
			Integer found = resultObj.getInteger(key);
			if (found != null) {
				value = found;
			}
		}
		return value;
	}
	
	/**
	 * 直接把JSON字符串解析为JSONObject，并取出String类型字段
	 * @param key
	 * @param json
	 * @return
	 */
	public String getString(String key,String json){
		JSONObject resultObj = (JSONObject) JSON.parse(json);
		String value = null;
		if (resultObj != null) {
			value = resultObj.getString(key);
		}
		return value;
	}
	
	
}
