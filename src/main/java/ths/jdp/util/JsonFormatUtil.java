/*
 * Reads and writes values in nested Map trees by dot-separated key paths such as "a.b.c", where
 * each segment selects one level.
 */
package ths.jdp.util;

import java.util.Map;

public class JsonFormatUtil {
	
	/**
	 * 根据key值路径获取值  如 “a.b.c”
	 */
	@SuppressWarnings("unchecked")
	public static Object getByPath(Map<String,Object> jsonMap,String path) {
		if (Tool.isNull(path) || jsonMap == null) {
			return null;
		}
		String[] pathArray = path.split("\\.");
		Object result = jsonMap;
		for (String temp : pathArray) {
			// Every value before the last segment must be a Map, or this cast throws
			// ClassCastException. For example, with {"a":{"b":1}}, "a.b" gives 1 and "a.c" gives
			// null.
			Map<String, Object> tempMap = (Map<String, Object>) result;
			if (tempMap.get(temp) == null) {
				return null;
			} else {
				result = tempMap.get(temp);
			}
		}
		return result;
	}
	
	/**
	 * 根据key值路径赋值  如 “a.b.c”
	 */
	@SuppressWarnings("unchecked")
	public static void putByPath(Map<String,Object> jsonMap,String path,Object value) {
		if (Tool.isNull(path) || jsonMap == null) {
			return;
		}
		String[] pathArray = path.split("\\.");
		Map<String, Object> valueMap = jsonMap;
		for (int i = 0; i < pathArray.length; i++) {
			// Only the last segment is written. A missing intermediate map ends the call with
			// nothing changed rather than being created.
			if (i == pathArray.length - 1) {
				valueMap.put(pathArray[i], value);
			} else {
				if (valueMap.get(pathArray[i]) == null) {
					return;
				} else {
					valueMap = (Map<String, Object>) valueMap.get(pathArray[i]);
				}
			}
		}
	}
}
