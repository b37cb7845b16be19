/*
 * Shows a web page in a WebView that the fragment builds itself, and after each page finishes
 * loading, fakes a tap in the view's center. makeInstance stores the url in the argument bundle.
 * onCreateView builds the WebView through createWebView, and onViewCreated reads the url back and
 * loads it, failing when it is absent or empty.
 */
package com.brivitro.android.next_brochure_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * A retained fragment which hosts a WebView instance loading the url argument.
 */
public class VideoWebViewFragment extends Fragment {
	/**
	 * Bundle key written by makeInstance and read back in onViewCreated.
	 */
	public static final String ARG_URL = "url";

	@SuppressLint("SetJavaScriptEnabled")
	public static WebView createWebView(Context context) {
		WebView result = new WebView(context);
		result.getSettings().setJavaScriptEnabled(true);
		// Lets media start without a real touch by the user, alongside the synthetic tap that
		// Client sends.
		result.getSettings().setMediaPlaybackRequiresUserGesture(false);
		result.setBackgroundColor(Color.BLACK);
		result.setWebViewClient(new Client());
		return result;
	}

	public static VideoWebViewFragment makeInstance(String url) {
		VideoWebViewFragment result = new VideoWebViewFragment();
		Bundle args = new Bundle();
		args.putString(ARG_URL, url);
		result.setArguments(args);
		return result;
	}

	private static class Client extends WebViewClient {
		@Override
		public void onPageFinished(final WebView view, String url) {
			// Simulate a tap in the center of the web view
			long now = SystemClock.uptimeMillis();
			// Integer division happens before the float conversion, so a width of 301 gives 150,
			// not 150.5; a view of size 0 gets its tap at 0,0.
			float centerX = view.getWidth() / 2;
			float centerY = view.getHeight() / 2;
			// The last argument is the meta state; with the delays below, down is dispatched about
			// 100 ms after load and up about 100 ms after that.
			final MotionEvent down = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_DOWN, centerX, centerY, 0);
			final MotionEvent up = MotionEvent.obtain(now + 101, now + 200, MotionEvent.ACTION_UP, centerX, centerY, 0);

			// Dispatch the down and up events with a delay
			view.postDelayed(() -> {
				view.dispatchTouchEvent(down);
				view.postDelayed(() -> view.dispatchTouchEvent(up), 100);
			}, 100);
		}
	}

	public VideoWebViewFragment() {
		// The fragment object survives configuration changes, but onCreateView still builds a new
		// WebView each time the view is recreated, and onViewCreated loads the url again.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createWebView(getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		WebView webView = (WebView) view;

		// The fragment must be created through makeInstance; otherwise getArguments returns null
		// and this line throws before the empty check.
		String url = getArguments().getString(ARG_URL);
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("Missing url argument!");
		}

		webView.loadUrl(url);
	}
}
