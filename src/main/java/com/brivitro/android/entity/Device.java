/*
 * Device record mapped to XML by Simple XML. Its platform defaults to "android", and its enabled
 * message types are kept as a list of strings that is rebuilt on each change. The URI must be
 * non-empty, while the id, user and message-type list may be absent from the XML.
 */
package com.brivitro.android.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public final class Device {
  private static final String PLATFORM_ANDROID = "android";
  private static final String MESSAGE_TYPE_GENERAL = "general";
  private static final String MESSAGE_TYPE_FAVORITE_STORES = "favorite_stores";

  @Element(name = "uri")
  private String mUri;

  @Element(name = "platform")
  private String mPlatform = PLATFORM_ANDROID;

  @Element(name = "visitor_id")
  private String mVisitorId;

  @Element(name = "user", required = false)
  private UserLink mUser;

  @Attribute(name = "id", required = false)
  private Long mId;

  @ElementList(entry = "message_type_enabled", name = "message_types_enabled",
      empty = false, required = false)
  private List<String> mMessageTypesEnabled = new ArrayList<>(2);


  /**
   * Reports 0 while no id has been set or read.
   */
  public long getId() {
    return mId != null ? mId : 0;
  }

  public void setId(long id) {
    mId = id;
  }

  public UserLink getUser() {
    return mUser;
  }

  public void setUser(UserLink user) {
    mUser = user;
  }

  public String getUri() {
    return mUri;
  }

  public void setUri(String uri) {
    // TextUtils.isEmpty rejects both null and "", so mUri only ever gets a non-empty value through
    // this setter.
    if (TextUtils.isEmpty(uri)) {
      throw new IllegalArgumentException("Empty string");
    }
    mUri = uri;
  }

  public void setVisitorId(String visitorId) {
    mVisitorId = visitorId;
  }

  public void setMessageTypeGeneralEnabled(boolean enable) {
    setMessageTypeEnabled(MESSAGE_TYPE_GENERAL, enable);
  }

  public void setMessageTypeFavoriteStoresEnabled(boolean enable) {
    setMessageTypeEnabled(MESSAGE_TYPE_FAVORITE_STORES, enable);
  }

  /**
   * Builds a new list: every copy of type is dropped, and it is appended once if enable is true.
   * For example, ["general","favorite_stores"] with general enabled becomes
   * ["favorite_stores","general"], and duplicates collapse to one entry.
   */
  private void setMessageTypeEnabled(String type, boolean enable) {
    List<String> oldList = mMessageTypesEnabled;

    int oldSize = oldList.size();
    // After we manipulate the array, there will at most be one more entry
    List<String> newList = new ArrayList<>(oldSize + 1);

    for (int i = 0; i < oldSize; ++i) {
      String messageType = oldList.get(i);
      // The call is made on type, so null entries in the old list are kept without throwing.
      if (!type.equals(messageType)) {
        newList.add(messageType);
      }
    }

    if (enable) {
      newList.add(type);
    }

    mMessageTypesEnabled = newList;
  }
}
