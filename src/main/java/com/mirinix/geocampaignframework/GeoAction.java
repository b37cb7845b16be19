package com.mirinix.geocampaignframework;

import com.mirinix.geocampaignframework.internal.Helper;
import com.mirinix.geocampaignframework.internal.Logger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campaign action parsed from definitions JSON. The general fields are fixed at construction;
 * the bnc fields are filled only when a "bnc" object is present.
 */
public class GeoAction {

    private static final String TAG = GeoAction.class.getCanonicalName();

    public static GeoAction fromJson(JSONObject json) {
        if (json == null) {
            Logger.i(TAG, "empty actiom");
            return null;
        }

        JSONObject extraPayloadJSON = json.optJSONObject("extra_payload");
        // extra_payload is kept as JSON text. A value that is not an object, such as a string or
        // an array, leaves it null.
        String extraPayload = extraPayloadJSON != null ? extraPayloadJSON.toString() : null;

        // The null fallback keeps absent keys null rather than empty.
        GeoAction action = new GeoAction(json.optString("id", null),
                json.optString("action_url", null), json.optString("action_name", null),
                json.optString("message", null), extraPayload);

        // optional bnc section
        JSONObject bncJson = json.optJSONObject("bnc");
        if (bncJson != null) {
            // Without a fallback, optString returns "" for a missing key. So when the bnc object
            // lacks a field, it is empty, not null.
            action.setTitle(bncJson.optString("title"));
            action.setDescription(bncJson.optString("description"));
            action.setImageUrl(bncJson.optString("image_url"));
        }

        return action;
    }

    // general
    private final String id;
    private final String message;
    private final String actionUrl;
    private final String actionName;
    private final String extraPayload;

    // bnc settings
    private String title;
    private String description;
    private String imageUrl;

    public GeoAction(String id, String actionUrl, String actionName, String message, String extraPayload) {
        this.id = id;
        this.actionUrl = actionUrl;
        this.actionName = actionName;
        this.message = message;
        this.extraPayload = extraPayload;
    }

    /**
     * @return action id, can be null
     */
    public String getId() {
        return id;
    }

    /**
     * @return push notification message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return open action URL
     */
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * @return the action name.
     */
    public String getActionName() {
        return actionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Custom payload as JSON string.
     *
     * @return extra payload as JSON string, for deeply nested custom payload use
     * the convenience method {@link #getExtraPayloadJSON()}
     */
    public String getExtraPayload() {
        return extraPayload;
    }

    /**
     * For deeply nested extra payloads this convenience method can be used.
     *
     * @return the extra payload as parsed JSONObject or null (check also {@link #getExtraPayload()})
     */
    public JSONObject getExtraPayloadJSON() {
        JSONObject json = null;
        try {
            // Text shorter than two characters cannot hold "{}". Such text and unparsable text
            // both return null.
            if(extraPayload != null && extraPayload.length() >= 2) {
                json = new JSONObject(extraPayload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * @return the date when the action has been received
     */
    public Date getPushDate() {
        // The push date is looked up per action by Helper and is not stored in this object.
        return Helper.getActionPushDate(this);
    }
}
