/*
 * Holds one device's identity record (imei, imsi, mac, mid, ts, ver, guid) and converts it to and
 * from JSON. fromJson builds a fresh instance from a string, copying each key that is present and
 * not null. toJson and toString write the fields back out and leave out null or empty strings. All
 * fields are plain mutable state set through setters, and no synchronization is done here.
 */
package com.tencent.android.tpush.stat.device;

import android.text.TextUtils;

import com.tencent.android.tpush.service.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo
{
  private String imei = null;
  private String imsi = null;
  private String mac = null;
  /**
   * mid starts as "0" rather than null, so even an untouched instance writes a "mid" key in
   * toJson.
   */
  private String mid = "0";
  private long ts = 0L;
  private int ver = 0;
  private long guid = 0L;

  public long getGuid()
  {
    return this.guid;
  }

  public long getTs()
  {
    return this.ts;
  }

  public boolean isMidValid()
  {
    return Mid.isValid(this.mid);
  }

  /**
   * Returns without writing when the object is null or when key or value fails
   * StringUtils.isNullOrEmpty, so an unset string field produces no key at all rather than a null
   * entry.
   */
  private void putIfValid(JSONObject json, String key, String value)
  {
    if ((json == null) || (StringUtils.isNullOrEmpty(key)) || (StringUtils.isNullOrEmpty(value))) {
      return;
    }
    try
    {
      json.put(key, value);
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * guid and ts are written unconditionally, so an unset instance still yields the keys mid ("0"),
   * guid (0) and ts (0).
   */
  JSONObject toJson()
  {
    JSONObject json = new JSONObject();
    putIfValid(json, "imei", this.imei);
    putIfValid(json, "imsi", this.imsi);
    putIfValid(json, "mac", this.mac);
    putIfValid(json, "mid", this.mid);
    try
    {
      json.put("guid", this.guid);
    }
    catch (Throwable ignored)
    {
      // a failure to write the guid is ignored
    }
    try
    {
      json.put("ts", this.ts);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return json;
  }

  public String getMid()
  {
    return this.mid;
  }

  @Override
  public String toString()
  {
    return toJson().toString();
  }

  public void setGuid(long guid)
  {
    this.guid = guid;
  }

  public void setTs(long ts)
  {
    this.ts = ts;
  }

  public void setImei(String imei)
  {
    this.imei = imei;
  }

  public void setMac(String mac)
  {
    this.mac = mac;
  }

  /**
   * Never returns null: null, empty or malformed input gives an instance with defaults. Parsing
   * stops at the first JSONException and keeps whatever was copied before it. For example
   * {"imei":"a","ts":"x"} keeps imei "a", but getLong on "x" throws, so ts, ver and guid stay 0.
   */
  public static DeviceInfo fromJson(String jsonString)
  {
    DeviceInfo deviceInfo = new DeviceInfo();
    if (!TextUtils.isEmpty(jsonString)) {
      try
      {
        JSONObject json = new JSONObject(jsonString);
        if (!json.isNull("imei")) {
          deviceInfo.setImei(json.getString("imei"));
        }
        if (!json.isNull("imsi")) {
          deviceInfo.setImsi(json.getString("imsi"));
        }
        if (!json.isNull("mac")) {
          deviceInfo.setMac(json.getString("mac"));
        }
        if (!json.isNull("mid")) {
          deviceInfo.setMid(json.getString("mid"));
        }
        if (!json.isNull("ts")) {
          deviceInfo.setTs(json.getLong("ts"));
        }
        // ver and guid use optInt and optLong, so a non-numeric value falls back to 0 instead of
        // throwing and abandoning the rest of the parse.
        if (!json.isNull("ver")) {
          deviceInfo.ver = json.optInt("ver", 0);
        }
        if (!json.isNull("guid")) {
          deviceInfo.guid = json.optLong("guid", 0L);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    return deviceInfo;
  }

  public void setMid(String mid)
  {
    this.mid = mid;
  }

  public void setImsi(String imsi)
  {
    this.imsi = imsi;
  }
}
