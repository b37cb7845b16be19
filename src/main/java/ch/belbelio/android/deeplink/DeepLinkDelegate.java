/*
 * Routes deep links through DeepLinkDispatch's base delegate over the supplied registries, adding
 * no behavior of its own.
 */
package ch.belbelio.android.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.airbnb.deeplinkdispatch.BaseRegistry;

import java.util.List;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
  public DeepLinkDelegate(List<BaseRegistry> registries) {
    super(registries);
  }
}
