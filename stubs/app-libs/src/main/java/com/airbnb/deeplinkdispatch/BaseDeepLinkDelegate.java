/*
 * Stand-in for DeepLinkDispatch 6.x's com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate (not
 * served; 4.1.0 takes parsers, not registries). Only what the app calls: supportsUri and
 * dispatchFrom. A matched link starts the route's activity with the link as data and the
 * placeholders and query parameters as String extras, then reports the outcome as the local
 * broadcast DeepLinkHandler.ACTION that BelbelioDeepLinkReceiver listens for.
 */
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
  private final List<? extends BaseRegistry> registries;

  public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
    this.registries = registries;
  }

  public boolean supportsUri(String uriString) {
    return findMatch(uriString) != null;
  }

  public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
    Uri uri = sourceIntent.getData();
    String uriString = uri == null ? null : uri.toString();
    DeepLinkResult result;
    if (uriString == null) {
      result = new DeepLinkResult(false, null, "No Uri in given activity's intent.");
    } else {
      BaseRegistry.Match match = findMatch(uriString);
      if (match == null) {
        result = new DeepLinkResult(false, uriString, "DeepLinkEntry cannot be found");
      } else {
        result = start(activity, sourceIntent, uri, match);
      }
    }
    notifyListener(activity, result, uriString);
    return result;
  }

  private DeepLinkResult start(Activity activity, Intent sourceIntent, Uri uri, BaseRegistry.Match match) {
    Class<?> target;
    try {
      // Routes resolve only to an activity class by name here; DeepLinkDispatch also supports
      // routes on annotated static methods that return an Intent or TaskStackBuilder, which this
      // stub does not handle.
      target = Class.forName(match.entry.className);
    } catch (ClassNotFoundException e) {
      return new DeepLinkResult(false, uri.toString(), "Deep link to non-existent class: " + match.entry.className);
    }
    Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
    for (Map.Entry<String, String> parameter : match.parameters.entrySet()) {
      parameters.putString(parameter.getKey(), parameter.getValue());
    }
    for (String name : uri.getQueryParameterNames()) {
      parameters.putString(name, uri.getQueryParameter(name));
    }
    Intent intent = new Intent(activity, target);
    intent.setAction(sourceIntent.getAction());
    intent.setData(uri);
    intent.putExtras(parameters);
    intent.putExtra(DeepLink.IS_DEEP_LINK, true);
    intent.putExtra(DeepLink.URI, uri.toString());
    intent.putExtra(DeepLinkHandler.EXTRA_URI_TEMPLATE, match.entry.uriTemplate);
    if (activity.getCallingActivity() != null) {
      intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }
    activity.startActivity(intent);
    return new DeepLinkResult(true, uri.toString(), "");
  }

  private BaseRegistry.Match findMatch(String uriString) {
    for (BaseRegistry registry : registries) {
      BaseRegistry.Match match = registry.idxMatch(uriString);
      if (match != null) {
        return match;
      }
    }
    return null;
  }

  private static void notifyListener(Activity activity, DeepLinkResult result, String uriString) {
    Intent intent = new Intent(DeepLinkHandler.ACTION);
    intent.putExtra(DeepLinkHandler.EXTRA_URI, uriString != null ? uriString : "");
    intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, result.isSuccessful());
    if (!result.isSuccessful()) {
      intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, result.getError());
    }
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
  }
}
