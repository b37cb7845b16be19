/*
 * Hands a byte match index and replacement keys unchanged to DeepLinkDispatch's BaseRegistry.
 */
package ch.belbelio.android.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;

public final class BelbelioDeepLinkModuleRegistry extends BaseRegistry {
  public BelbelioDeepLinkModuleRegistry(byte[] matchIndex, String[] replacementKeys) {
    super(matchIndex, replacementKeys);
  }
}
