/*
 * Shows the loyalty web pages inside a navigation-drawer activity. onCreate injects dependencies,
 * binds views, and then either restores the saved WebView state or loads the rules or rewards page
 * chosen by the launch intent. It then copies the app's cookie values into the WebView's cookie
 * store and, on a fresh start only, may trigger the onboarding-completed backend action. Each
 * finished page updates the title, the options menu and drawer state, and the page impressions.
 * Scripts can open the terms screen through a bridge object, and the support menu item starts an
 * email intent.
 */
package com.brivitro.android.loyalty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivitro.android.R;
import com.brivitro.android.activity.NavigationDrawerActivity;
import com.brivitro.android.activity.TermsActivity;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.misc.AppSettings;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.PageImpressionManager;
import com.brivitro.android.tracking.PageType;
import com.brivitro.android.widget.NavigationDrawerView;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import javax.inject.Inject;

public final class LoyaltyWebViewActivity extends NavigationDrawerActivity {
  /**
   * Intent extra keys read back in handleFirstLaunch and initWebView; both default to false when
   * absent.
   */
  private static final String ARG_ONBOARDING_COMPLETED = "ONBOARDING_COMPLETED";

  private static final String ARG_SHOW_RULES_PAGE = "ARG_SHOW_RULES_PAGE";
  @BindView(R.id.webview) WebView webView;

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @Inject CookieManager cookieManager;
  @Inject AppSettings appSettings;
  @Inject Mixpanel mixpanel;
  @Inject PageImpressionManager pageImpressionManager;

  @CimBackendScope @Inject LoyaltyBackend loyaltyBackend;
  @Inject LoyaltyBackend_SnackbarListenerFactory snackbarListenerFactory;

  /**
   * Static overload distinct from Activity.getIntent(). One flag selects the rules page instead of
   * the rewards page, and the other asks for the onboarding action on the first launch.
   */
  public static Intent getIntent(Context context, boolean shouldSendOnboardingCompletedAction, boolean showRulesPage) {
    Intent launchLoyaltyWebView = new Intent(context, LoyaltyWebViewActivity.class);
    launchLoyaltyWebView.putExtra(ARG_ONBOARDING_COMPLETED, shouldSendOnboardingCompletedAction);
    launchLoyaltyWebView.putExtra(ARG_SHOW_RULES_PAGE, showRulesPage);
    return launchLoyaltyWebView;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so the injected fields used below, such as appSettings and
    // cookieManager, are set first.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loyalty_webview);
    // Must precede initWebView, which uses webView and progressBar.
    ButterKnife.bind(this);
    initWebView(savedInstanceState);

    setCookieValues();
    // A recreated activity has saved state, so the onboarding action is not triggered again after,
    // for example, a rotation.
    if (savedInstanceState == null) {
      handleFirstLaunch();
    }
  }

  @Override
  protected void setActiveNavigationDrawerItem(NavigationDrawerView navigationDrawer) {
    navigationDrawer.setLoyaltyAsCurrent();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves the WebView's history so initWebView can restore it instead of loading a fresh page.
    webView.saveState(outState);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onBackPressed() {
    // Back first steps through the WebView's history and leaves the activity only when none is
    // left.
    if (webView.canGoBack()) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.loyalty, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_support:
        onSupportOptionsItemSelected();
        break;
      case android.R.id.home:
        // Off the rewards page, home acts as back. On the rewards page there is no break, so
        // control falls through to default and the superclass handles home.
        if (!isOnRewardsPage()) {
          onBackPressed();
          break;
        }
      default:
        return super.onOptionsItemSelected(item);
    }

    // Returning true marks the support and back-navigation cases as consumed.
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The drawer is enabled only on the rewards page. invalidateOptionsMenu in onPageFinished
    // reruns this after each page load.
    setDrawerEnabled(isOnRewardsPage());
    return super.onPrepareOptionsMenu(menu);
  }

  private String getRewardsUri() {
    Uri base = Uri.parse(appSettings.getBaseUrl());

    // path() replaces any path in the base URL. getRulesUrl instead appends the resource text to
    // the base string.
    return base.buildUpon().path(getString(R.string.loyalty_rewards_uri)).toString();
  }

  private boolean isOnRewardsPage() {
    return isOnPage(R.string.loyalty_rewards_uri);
  }

  private boolean isOnRulesPage() {
    return isOnPage(R.string.loyalty_coins_rules_uri);
  }

  /**
   * Needs an exact Uri match, so a query string or fragment on the current URL gives false. It
   * also gives false before any page has a URL.
   */
  private boolean isOnPage(int page) {
    String url = webView.getUrl();

    if (url == null) {
      return false;
    } else {
      Uri base = Uri.parse(appSettings.getBaseUrl());
      Uri pageUrl = base.buildUpon().path(getString(page)).build(); // TODO: don't parse this every time

      Uri currentUrl = Uri.parse(url);

      return currentUrl.equals(pageUrl);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebView(Bundle savedInstanceState) {
    // Required for the pages' scripts and for the BrivitroBridge object below.
    webView.getSettings().setJavaScriptEnabled(true);

    // Shows the progress bar when a page starts and hides it when the page finishes.
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String pageTitle = view.getTitle();
        // An empty page title keeps the previous activity title.
        if (!TextUtils.isEmpty(pageTitle)) {
          setTitle(pageTitle);
        }
        invalidateOptionsMenu();

        progressBar.setVisibility(View.GONE);

        replacePageImpressionTrack(url);
      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Progress from WebChromeClient runs from 0 to 100 and feeds the bar directly.
        progressBar.setProgress(newProgress);
      }
    });

    // Pages reach showTerms through the object named "BrivitroBridge". Renaming it changes what
    // page scripts must call.
    webView.addJavascriptInterface(new BrivitroBridgeInterface(this), "BrivitroBridge");

    // Restoring the saved state skips loading a URL, so the user stays on the page they had open.
    if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      boolean shouldShowRulesPage = getIntent().getBooleanExtra(ARG_SHOW_RULES_PAGE, false);

      if (shouldShowRulesPage) {
        webView.loadUrl(getRulesUrl());
      } else {
        webView.loadUrl(getRewardsUri());
      }
    }
  }

  private void replacePageImpressionTrack(String url) {
    // Every finished page replaces the page impression with its URL. Only the rewards and rules
    // pages also start a named Mixpanel impression.
    pageImpressionManager.replacePageImpression(this, PageType.getPageTypeForActivity(this), url, null);
    if (isOnRewardsPage()) {
      mixpanel.impressions().finishCurrentAndStartNext("myloyaltypoints");
    } else if (isOnRulesPage()) {
      mixpanel.impressions().finishCurrentAndStartNext("loyaltyrules");
    }
  }

  private void setCookieValues() {
    cookieManager.setAcceptCookie(true);

    Map<String, String> cookieValues = appSettings.currentCookieValues();
    // putAll writes into the map returned by currentCookieValues, so a location value wins when
    // both use the same key.
    cookieValues.putAll(appSettings.locationCookieValues());

    String baseUrl = appSettings.getBaseUrl();
    for (Map.Entry<String, String> entry : cookieValues.entrySet()) {
      // Each pair is stored as raw "key=value" text for the base URL with no encoding. For
      // example, key k and value v give "k=v".
      String cookieString = entry.getKey() + "=" + entry.getValue();
      cookieManager.setCookie(baseUrl, cookieString);
    }

    // Before Lollipop, CookieSyncManager must sync to persist the cookies; from Lollipop on,
    // CookieManager handles this itself.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      CookieSyncManager.getInstance().sync();
    }
  }

  private void handleFirstLaunch() {
    boolean onboardingCompleted = getIntent().getBooleanExtra(ARG_ONBOARDING_COMPLETED, false);
    if (onboardingCompleted) {

      // The listener is set before the action is triggered, so it is already in place for that
      // call.
      loyaltyBackend.setListener(snackbarListenerFactory.create(this, webView));

      loyaltyBackend.triggerAction("ONBOARDING_COMPLETED", 0L);
    }
  }

  private String getRulesUrl() {
    // Plain string concatenation, so the result depends on how the base URL and the resource text
    // meet, for example on a trailing slash.
    return appSettings.getBaseUrl() + getString(R.string.loyalty_coins_rules_uri);
  }

  private static final class BrivitroBridgeInterface {
    final Context context;

    BrivitroBridgeInterface(Context context) {
      this.context = context;
    }

    @JavascriptInterface
    public void showTerms() {
      Intent intent = new Intent(context, TermsActivity.class);
      context.startActivity(intent);
    }
  }

  private void onSupportOptionsItemSelected() {
    // The app version name goes into the email subject through the subject string resource.
    String version = Utils.appVersionName(this);

    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse(getString(R.string.loyalty_feedback_uri)));
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.loyalty_feedback_subject, version));

    // Delivers the prepared intent on the main thread before startActivity launches it.
    Utils.insertEmailBodyAndAttachAppData(this, intent)
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(mail -> startActivity(mail));
  }
}
