/*
 * Converts between objects and JSON text with fastjson. parseObject logs failures and returns null
 * instead of throwing.
 */
package com.prirator.android.lib.util.json;

import com.alibaba.fastjson.JSON;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.android.lib.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class JsonUtils {
  private static String TAG = "com.prirator.android.lib.b.b.a";

  private static AppLogger log = new AppLogger(TAG);

  /**
   * Json类型数据转化为bean对象
   */
  public static <T> T toBean(Object obj, Class<T> clazz) {
    // Goes through a JSON string, so obj may be a map or a bean whose fields match clazz.
    return parseObject(toJson(obj), clazz);
  }

  public static <T> T parseObject(String jsonStr, Class<T> clazz) {
    try {
      if (jsonStr == null || "".equals(jsonStr.trim())) {
        return null;
      }
      return JSON.parseObject(jsonStr, clazz);
    } catch (Exception e) {
      log.error("exception:" + e.getMessage());
      // After a first failure, the text is retried as the value of a list key, so [1,2] becomes
      // {list:[1,2]}. If that also fails, null is returned.
      try {
        return JSON.parseObject("{list:" + jsonStr + "}", clazz);
      } catch (Exception e1) {
        log.error("exception:" + e1.getMessage());
        return null;
      }
    }
  }

  /**
   * json 字符串转化成集合对象
   *
   * @param jsonStr json字符串
   * @param clazz 类型
   * @return List<T> 转化后的list对象
   */
  public static <T> List<T> parseList(String jsonStr, Class<T> clazz) {
    // Empty input gives a new empty list rather than null. Exceptions from parseArray are not
    // caught here.
    if (!StringUtils2.isEmpty(jsonStr)) {
      return JSON.parseArray(jsonStr, clazz);
    }
    return new ArrayList<T>();
  }

  /**
   * bean 转化成 json 格式数据
   *
   * @param obj 对象
   * @return String json
   */
  public static <T> String toJson(T obj) {
    return JSON.toJSONString(obj);
  }
}
