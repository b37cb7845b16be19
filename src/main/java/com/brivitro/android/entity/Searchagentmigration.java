/*
 * XML-mapped record that pairs a user id and a device id with a latitude and longitude, plus an
 * optional id. All fields are final, so the values are set only through the constructors. Of the
 * three, only the annotated one sets id, and its parameter names match the field elements so
 * Simple XML can build the object when it reads XML.
 */
package com.brivitro.android.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Searchagentmigration {
  @Element(name="id", required=false)
  public final String id;

  @Element(name="user_id")
  public final long userId;

  @Element(name="wgw_device_id")
  public final String wgwDeviceId;

  @Element(name="latitude")
  public final double latitude;

  @Element(name="longitude")
  public final double longitude;

  /**
   * Leaves every field at null or zero.
   */
  public Searchagentmigration() {
    this.id = null;
    this.userId = 0;
    this.wgwDeviceId = null;
    this.latitude = 0.0;
    this.longitude = 0.0;
  }

  /**
   * Builds a record with no id yet, for values made on the device before any id exists.
   */
  public Searchagentmigration(long userId, String wgwDeviceId,
                              double latitude, double longitude) {
    this.id = null;
    this.userId = userId;
    this.wgwDeviceId = wgwDeviceId;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public Searchagentmigration(
      @Element(name="id")              String id,
      @Element(name="user_id")         long userId,
      @Element(name="wgw_device_id")   String wgwDeviceId,
      @Element(name="latitude")        double latitude,
      @Element(name="longitude")       double longitude) {
    this.id = id;
    this.userId = userId;
    this.wgwDeviceId = wgwDeviceId;
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
