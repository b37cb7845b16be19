/*
 * Wraps NotificationCompat.Builder so callers set text, images, and tap and dismiss actions
 * through chained setters that ignore empty or null arguments, then get one finished Notification
 * from build. Each instance takes a process-wide unique id from a static counter; that id is the
 * request code for its PendingIntents and is exposed for posting. Image URLs are only stored by
 * their setters. build fetches them synchronously through a copy of the given OkHttp client with
 * 15 second timeouts, so it must run off the main thread. The first build result is cached and
 * returned by later calls.
 */
package com.brivitro.android.cim_notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brivitro.android.R;
import com.brivitro.android.activity.startscreen.StartscreenActivity;
import com.brivitro.android.misc.Preconditions;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A NotificationCompat.Builder wrapper which makes building notifications easier by providing
 * default values and easy setters for images and pending intents.
 */
public class CimNotificationBuilder {
	/**
	 * Shared across all instances, and incrementAndGet keeps ids distinct across threads. The
	 * static block seeds it with an int in 1..10000, so the first instance gets an id from 2 to
	 * 10001.
	 */
	private static final AtomicInteger sNotificationIdSeed;
	private static final String ID_BIG_PICTURE = "big_picture";
	private static final String ID_LARGE_ICON = "large_icon";
	
	static {
		sNotificationIdSeed = new AtomicInteger((int) (Math.random() * 10000 + 1));
	}
	
	private final NotificationCompat.Builder mProxiedBuilder;
	private final Context mContext;
	private final int mNotificationId;
	private final OkHttpClient mHttpClient;

	private Bitmap mBigPicture;
	private Bitmap mLargeIcon;
	private String mTitle;
	private String mTicker;
	private String mBigPictureUrl;
	private String mLargeIconUrl;
	private Notification mNotification;
	
	public CimNotificationBuilder(Context context, OkHttpClient client) {
		mContext = Preconditions.checkNotNull(context);
		mNotificationId = sNotificationIdSeed.incrementAndGet();
		// newBuilder shares the caller's client pool and settings but applies its own 15 second
		// connect and read timeouts for the image downloads.
		mHttpClient = client.newBuilder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.build();
		// Posts on the channel id "main". DEFAULT_ALL turns on default sound, vibration and
		// lights, and the notification is removed when tapped.
		mProxiedBuilder = new NotificationCompat.Builder(mContext,
				"main");
		mProxiedBuilder.setDefaults(Notification.DEFAULT_ALL);
		mProxiedBuilder.setOnlyAlertOnce(true);
		mProxiedBuilder.setAutoCancel(true);
		mProxiedBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
	}
	 
	public int getNotificationId() {
		return mNotificationId;
	}
	
	/**
	 * mTitle is kept because build reuses it as the expanded title of the big-picture style.
	 */
	public CimNotificationBuilder setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTitle = title;
			mProxiedBuilder.setContentTitle(title);
		}
		
		return this;
	}
	
	public CimNotificationBuilder setTicker(String ticker) {
		if (!TextUtils.isEmpty(ticker)) {
			// Longer tickers are cut to 50 characters plus "...", so a 60 character ticker becomes
			// 53 characters. The shortened text is also stored for the big-picture summary.
			if (ticker.length() > 50) {
				ticker = ticker.substring(0, 50) + "...";
			}
			mTicker = ticker;
			mProxiedBuilder.setTicker(ticker);
		}
		
		return this;
	}
	
	public CimNotificationBuilder setMessage(String message) {
		if (!TextUtils.isEmpty(message)) {
			// Sets an expandable text style, which build replaces with a picture style when a big
			// picture downloads.
			mProxiedBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
			mProxiedBuilder.setContentText(message);
		}
		
		return this;
	}
	
	public CimNotificationBuilder setLargeIconUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			mLargeIconUrl = url;
		}
		
		return this;
	}
	
	public CimNotificationBuilder setBigPictureUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			mBigPictureUrl = url;
		}
		
		return this;
	}
	
	public CimNotificationBuilder setContentIntent(Intent contentIntent) {
		if (contentIntent != null) {
			PendingIntent contentPendingIntent;

			// Intents aimed at a component whose class name ends in OgOpenReceiver are sent as
			// broadcasts. Every other intent starts an activity on top of a synthetic back stack.
			if (contentIntent.getComponent() != null
					&& contentIntent.getComponent().getClassName().endsWith("OgOpenReceiver")) {
				// allow for external content links via marketing intents
				contentPendingIntent = PendingIntent.getBroadcast(mContext, mNotificationId, contentIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				Intent startscreenIntent = new Intent(mContext, StartscreenActivity.class);
				// The stack is StartscreenActivity's declared parents, then the start screen, then
				// the target, so pressing back from the target lands on the start screen.
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext)
						.addParentStack(StartscreenActivity.class)
						.addNextIntent(startscreenIntent)
						.addNextIntent(contentIntent);
				// The notification id as request code keeps each notification's PendingIntent
				// separate, so equal intents do not share extras.
				contentPendingIntent = stackBuilder.getPendingIntent(mNotificationId, PendingIntent.FLAG_UPDATE_CURRENT);
			}

			mProxiedBuilder.setContentIntent(contentPendingIntent);
		}
		
		return this;
	}

	public CimNotificationBuilder setDeleteIntent(OnBuildDeleteIntent onBuildDeleteIntent) {
		if (onBuildDeleteIntent != null) {
			// The callback receives this notification's id so its PendingIntent can use the same
			// request code. A null result leaves no delete intent set.
			PendingIntent deleteIntent = onBuildDeleteIntent.build(mNotificationId);

			if (deleteIntent != null) {
				mProxiedBuilder.setDeleteIntent(deleteIntent);
			}
		}

		return this;
	}
	
	/**
	 * Both downloads run before the cache check on every call, but only the first call's images
	 * reach the returned Notification.
	 */
	public Notification build() {
		if (!TextUtils.isEmpty(mBigPictureUrl)) {
			mBigPicture = downloadImage(mBigPictureUrl);
		}
		
		if (!TextUtils.isEmpty(mLargeIconUrl)) {
			Bitmap largeIcon = downloadImage(mLargeIconUrl);
			// A failed download leaves the large icon unset rather than handing null to the
			// resize.
			if (largeIcon != null) {
				mLargeIcon = resizeLargeIcon(largeIcon);
			}
		}
		
		if (mNotification == null) {
			mProxiedBuilder.setColor(ContextCompat.getColor(mContext, R.color.ci_primary));
			mProxiedBuilder.setSmallIcon(R.drawable.ic_push_notification);
			
			if (mLargeIcon != null) {
				mProxiedBuilder.setLargeIcon(mLargeIcon);
			}
			
			// The picture style overrides the text style from setMessage, and the title and ticker
			// fill its expanded title and summary line.
			if (mBigPicture != null) {
				NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
				style.bigPicture(mBigPicture);
				
				if (!TextUtils.isEmpty(mTitle)) {
					style.setBigContentTitle(mTitle);
				}
					
				if (!TextUtils.isEmpty(mTicker)) {
					style.setSummaryText(mTicker);
				}
				
				mProxiedBuilder.setStyle(style);
			}
			
			mNotification = mProxiedBuilder.build();
		}
		
		return mNotification;
	}
	
	/**
	 * Returns null on an IOException, a non-2xx response, or bytes BitmapFactory cannot decode.
	 * Any response that arrived is closed after decoding.
	 */
	private Bitmap downloadImage(String url) {
		Request request = new Request.Builder()
				.url(url)
				.tag(url)
				.build();
		
		Response response = null;
		Bitmap bitmap = null;
		
		try {
			response = mHttpClient.newCall(request).execute();	
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (response != null && response.isSuccessful()) {
			bitmap = BitmapFactory.decodeStream(response.body().byteStream());
		}
		
		if (response != null) {
			response.close();
		}
		
		return bitmap;
	}
	
	/**
	 * Resize bitmap using it's aspect ratio while making sure it fits into a 64dpx64dp box, the
	 * maximum for large notification icons.
	 */
	private Bitmap resizeLargeIcon(Bitmap icon) {
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		float iconSize = 64f * metrics.density;
		// Scales by the longer side so both sides fit the box. At density 2.0 the box is 128 px,
		// so a 256x128 icon gets scale 0.5 and becomes 128x64; smaller icons are scaled up the
		// same way.
		float scale = iconSize / Math.max(icon.getWidth(), icon.getHeight());
		int resizedWidth = (int) (icon.getWidth() * scale); 
		int resizedHeight = (int) (icon.getHeight() * scale);
		icon = Bitmap.createScaledBitmap(icon, resizedWidth, resizedHeight, false);
		
		return icon;
	}

	/**
	 * Lets the caller build the delete PendingIntent once the notification id is known, as
	 * setDeleteIntent does.
	 */
	public interface OnBuildDeleteIntent {
		PendingIntent build(int notificationId);
	}
}
