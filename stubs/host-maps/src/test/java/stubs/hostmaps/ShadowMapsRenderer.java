package stubs.hostmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzca;
import com.google.android.gms.maps.internal.zzf;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the Google Maps renderer. play-services-maps is the real library, but the
 * renderer behind its classes (the map's view and the GoogleMap that MapView and SupportMapFragment
 * hand over) comes from the Google Play services APK at run time, which the host lacks, so
 * getMapAsync never answered. This shadow of the library's renderer loader (zzca, which
 * MapsInitializer, MapView and SupportMapFragment ask) gives the library a plain renderer instead:
 * the map is a flat area, its camera is kept and projected with Web Mercator (256 dp tiles) onto
 * the view's size and padding, each marker the code adds is a pin view at its screen point (tagged
 * with its Marker; a tap on it calls the marker click listener, else the camera goes to the
 * marker), a tap elsewhere calls the map click listener and a drag scrolls the camera while scroll
 * gestures are on. UiSettings and padding are kept, and after each camera move the move-started and
 * idle listeners run on the main looper, as on a phone. Only what the programs call is there; other
 * calls throw. The library's internal interfaces carry obfuscated names (zzf: the creator, zzx: a
 * marker, zzi: the bitmap descriptor factory, zzar/zzat/zzal/zzp/zzv: the ready, marker click, map
 * click, camera idle and move-started callbacks), those of play-services-maps 18.0.2.
 * Registered for every run in each module's robolectric.properties.
 */
@Implements(zzca.class)
public class ShadowMapsRenderer {
    private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;
    private static final String[] GESTURES = {"ScrollGesturesEnabled", "ZoomGesturesEnabled", "TiltGesturesEnabled", "RotateGesturesEnabled"};

    @Implementation
    protected static zzf zza(Context context, MapsInitializer.Renderer renderer) {
        return proxy(zzf.class, (name, args) -> switch (name) {
            case "zzd" -> 1; // the renderer's type: the legacy one
            case "zze" -> cameraUpdates();
            case "zzj" -> bitmapDescriptors();
            case "zzg" -> new HostMap(ObjectWrapper.unwrap((IObjectWrapper) args[0]), (GoogleMapOptions) args[1]).host; // MapView
            case "zzf" -> new HostMap(ObjectWrapper.unwrap((IObjectWrapper) args[0]), null).host; // a map fragment
            case "zzk", "zzl" -> null; // the renderer's own logging
            default -> throw new UnsupportedOperationException(name);
        });
    }

    /** A camera update: the camera position it leads to on a map. */
    private interface CameraMove {
        CameraPosition on(HostMap map);
    }

    private static ICameraUpdateFactoryDelegate cameraUpdates() {
        return proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> {
            CameraMove move = switch (name) {
                case "newLatLng" -> map -> new CameraPosition((LatLng) args[0], map.camera.zoom, map.camera.tilt, map.camera.bearing);
                case "newLatLngZoom" -> map -> CameraPosition.fromLatLngZoom((LatLng) args[0], (Float) args[1]);
                case "newCameraPosition" -> map -> (CameraPosition) args[0];
                case "newLatLngBounds" -> map -> map.fit((LatLngBounds) args[0], (Integer) args[1]);
                default -> throw new UnsupportedOperationException(name);
            };
            return ObjectWrapper.wrap(move);
        });
    }

    /** Icons: a bitmap, a drawable resource, or a hue for the default marker. */
    private static zzi bitmapDescriptors() {
        return proxy(zzi.class, (name, args) -> ObjectWrapper.wrap(switch (name) {
            case "zzd" -> 0f; // defaultMarker(): red
            case "zze", "zzg", "zzj" -> args[0]; // defaultMarker(hue), fromBitmap, fromResource
            default -> throw new UnsupportedOperationException(name);
        }));
    }

    /** One map: its view, camera, padding, UI settings, markers and listeners. */
    private static final class HostMap {
        final Handler main = new Handler(Looper.getMainLooper());
        final MapSurface surface;
        final float density;
        final int[] padding = new int[4];
        final Map<String, Boolean> ui = new HashMap<>();
        CameraPosition camera;
        boolean moveNotified;
        zzat markerClick;
        zzal mapClick;
        zzp cameraIdle;
        zzv cameraMoveStarted;

        final IGoogleMapDelegate map = proxy(IGoogleMapDelegate.class, this::googleMap);
        final IUiSettingsDelegate uiSettings = proxy(IUiSettingsDelegate.class, (name, args) -> {
            if (name.equals("setAllGesturesEnabled")) {
                for (String gesture : GESTURES) ui.put(gesture, (Boolean) args[0]);
            } else if (name.startsWith("set")) {
                ui.put(name.substring(3), (Boolean) args[0]);
            } else {
                return ui.getOrDefault(name.substring(2), true);
            }
            return null;
        });
        /** The delegate of MapView (IMapViewDelegate) and of a map fragment (IMapFragmentDelegate). */
        final Object host;

        HostMap(Context context, GoogleMapOptions options) {
            surface = new MapSurface(context);
            density = context.getResources().getDisplayMetrics().density;
            camera = clamp(options != null && options.getCamera() != null ? options.getCamera() : CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM));
            host = Proxy.newProxyInstance(ShadowMapsRenderer.class.getClassLoader(),
                    new Class<?>[] {IMapViewDelegate.class, IMapFragmentDelegate.class}, (self, method, args) -> switch (method.getName()) {
                        case "getView", "onCreateView" -> ObjectWrapper.wrap(surface);
                        case "getMap" -> map;
                        case "getMapAsync" -> main.post(() -> remote(() -> ((zzar) args[0]).zzb(map)));
                        case "isReady" -> true;
                        case "onCreate", "onInflate", "onStart", "onResume", "onPause", "onStop", "onDestroyView",
                             "onDestroy", "onSaveInstanceState", "onLowMemory", "onEnterAmbient", "onExitAmbient" -> null;
                        default -> objectMethod(self, method.getName(), args);
                    });
        }

        private Object googleMap(String name, Object[] args) {
            switch (name) {
                case "getCameraPosition": return camera;
                case "moveCamera":
                case "animateCamera":
                    move(((CameraMove) ObjectWrapper.unwrap((IObjectWrapper) args[0])).on(this), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                    return null;
                case "getProjection": return projection(new Snapshot());
                case "getUiSettings": return uiSettings;
                case "addMarker": return new Pin((MarkerOptions) args[0]).delegate;
                case "clear": surface.removeAllViews(); return null;
                case "setPadding":
                    for (int i = 0; i < 4; i++) padding[i] = (Integer) args[i];
                    surface.requestLayout();
                    return null;
                case "setIndoorEnabled": return false; // no indoor maps here
                case "setMyLocationEnabled": return null; // no location layer drawn
                case "setOnMarkerClickListener": markerClick = (zzat) args[0]; return null;
                case "setOnMapClickListener": mapClick = (zzal) args[0]; return null;
                case "setOnCameraIdleListener": cameraIdle = (zzp) args[0]; return null;
                case "setOnCameraMoveStartedListener": cameraMoveStarted = (zzv) args[0]; return null;
                default: throw new UnsupportedOperationException(name);
            }
        }

        /** Moves the camera; the listeners hear of it once the main looper runs, one start and idle a batch of moves. */
        void move(CameraPosition to, int reason) {
            camera = clamp(to);
            surface.requestLayout();
            if (moveNotified) return;
            moveNotified = true;
            main.post(() -> {
                moveNotified = false;
                if (cameraMoveStarted != null) remote(() -> cameraMoveStarted.zzb(reason));
                if (cameraIdle != null) remote(() -> cameraIdle.zzb());
            });
        }

        /** The camera that shows the bounds with the padding around them, as large as the view allows. */
        CameraPosition fit(LatLngBounds bounds, int boundsPadding) {
            if (surface.getWidth() == 0 || surface.getHeight() == 0)
                throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
            double width = x(bounds.northeast) - x(bounds.southwest);
            if (width < 0) width += 1;
            double height = y(bounds.southwest) - y(bounds.northeast);
            double scale = Math.min((surface.getWidth() - padding[0] - padding[2] - 2 * boundsPadding) / width,
                    (surface.getHeight() - padding[1] - padding[3] - 2 * boundsPadding) / height);
            LatLng center = latLng(x(bounds.southwest) + width / 2, (y(bounds.southwest) + y(bounds.northeast)) / 2);
            return CameraPosition.fromLatLngZoom(center, (float) (Math.log(Math.max(scale, 1) / (256 * density)) / Math.log(2)));
        }

        /** The projection of the moment it is asked for, as a phone's is. */
        IProjectionDelegate projection(Snapshot at) {
            return proxy(IProjectionDelegate.class, (name, args) -> switch (name) {
                case "toScreenLocation" -> ObjectWrapper.wrap(at.point((LatLng) args[0]));
                case "fromScreenLocation" -> {
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    yield at.latLng(p.x, p.y);
                }
                case "getVisibleRegion" -> {
                    int left = at.padding[0], top = at.padding[1], right = at.width - at.padding[2], bottom = at.height - at.padding[3];
                    LatLng nearLeft = at.latLng(left, bottom), nearRight = at.latLng(right, bottom);
                    LatLng farLeft = at.latLng(left, top), farRight = at.latLng(right, top);
                    yield new VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds.builder()
                            .include(nearLeft).include(nearRight).include(farLeft).include(farRight).build());
                }
                default -> throw new UnsupportedOperationException(name);
            });
        }

        /** The camera, view size and padding at one moment: screen points and positions, the target at the padded area's centre. */
        final class Snapshot {
            final CameraPosition at = camera;
            final int width = surface.getWidth(), height = surface.getHeight();
            final int[] padding = HostMap.this.padding.clone();
            final double worldSize = 256 * density * Math.pow(2, at.zoom);
            final double centerX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
            final double centerY = padding[1] + (height - padding[1] - padding[3]) / 2.0;

            Point point(LatLng p) {
                double dx = x(p) - x(at.target);
                if (dx > 0.5) dx -= 1;
                if (dx < -0.5) dx += 1;
                return new Point((int) Math.round(centerX + dx * worldSize), (int) Math.round(centerY + (y(p) - y(at.target)) * worldSize));
            }

            LatLng latLng(double screenX, double screenY) {
                return ShadowMapsRenderer.latLng(x(at.target) + (screenX - centerX) / worldSize, y(at.target) + (screenY - centerY) / worldSize);
            }
        }

        /** The map's view: a flat area holding the pins, taking taps and drags. */
        final class MapSurface extends FrameLayout {
            private final int touchSlop;
            private float downX, downY, lastX, lastY;
            private boolean dragging;

            MapSurface(Context context) {
                super(context);
                setBackgroundColor(0xFFE8E6DF);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                Snapshot at = new Snapshot();
                for (int i = 0; i < getChildCount(); i++) {
                    Pin pin = (Pin) getChildAt(i);
                    Point p = at.point(pin.position);
                    int left = p.x - Math.round(pin.anchorU * pin.getMeasuredWidth()), top = p.y - Math.round(pin.anchorV * pin.getMeasuredHeight());
                    pin.layout(left, top, left + pin.getMeasuredWidth(), top + pin.getMeasuredHeight());
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = lastX = e.getX();
                        downY = lastY = e.getY();
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        dragging |= Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop;
                        if (dragging && ui.getOrDefault("ScrollGesturesEnabled", true)) {
                            Snapshot at = new Snapshot();
                            LatLng target = at.latLng(at.centerX - (e.getX() - lastX), at.centerY - (e.getY() - lastY));
                            move(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                        }
                        lastX = e.getX();
                        lastY = e.getY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!dragging && mapClick != null) {
                            LatLng at = new Snapshot().latLng(e.getX(), e.getY());
                            remote(() -> mapClick.zzb(at));
                        }
                        return true;
                    default:
                        return super.onTouchEvent(e);
                }
            }
        }

        /** A marker: a pin view at the marker's position, anchored at the icon's point (bottom centre by default). */
        final class Pin extends ImageView {
            final zzx delegate = proxy(zzx.class, this::marker);
            final float anchorU, anchorV;
            LatLng position;
            float zIndex;
            IObjectWrapper tag = ObjectWrapper.wrap(null);

            Pin(MarkerOptions options) {
                super(surface.getContext());
                position = options.getPosition();
                anchorU = options.getAnchorU();
                anchorV = options.getAnchorV();
                setZIndex(options.getZIndex());
                setIcon(options.getIcon() == null ? null : options.getIcon().zza());
                setVisibility(options.isVisible() ? VISIBLE : GONE);
                setTag(new Marker(delegate));
                setOnClickListener(v -> remote(() -> {
                    if (markerClick == null || !markerClick.zzb(delegate))
                        move(new CameraPosition(position, camera.zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
                }));
                surface.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }

            private Object marker(String name, Object[] args) {
                switch (name) {
                    case "zzi": return position; // getPosition
                    case "zzf": return zIndex; // getZIndex
                    case "zzA": setZIndex((Float) args[0]); return null; // setZIndex
                    case "zzs": setIcon((IObjectWrapper) args[0]); return null; // setIcon
                    case "zzh": return tag; // getTag
                    case "zzx": tag = (IObjectWrapper) args[0]; return null; // setTag
                    case "zzn": surface.removeView(this); return null; // remove
                    case "zzg": return System.identityHashCode(this); // hashCode
                    case "zzC": return args[0] == delegate; // equals
                    default: throw new UnsupportedOperationException(name);
                }
            }

            private void setZIndex(float zIndex) {
                this.zIndex = zIndex;
                setZ(zIndex);
            }

            private void setIcon(IObjectWrapper icon) {
                Object image = icon == null ? 0f : ObjectWrapper.unwrap(icon);
                if (image instanceof Bitmap) {
                    setImageBitmap((Bitmap) image);
                } else if (image instanceof Integer) {
                    setImageResource((Integer) image);
                } else {
                    // the default marker: a dot of its hue
                    ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                    dot.getPaint().setColor(Color.HSVToColor(new float[] {(Float) image, 1, 1}));
                    dot.setIntrinsicWidth(Math.round(20 * density));
                    dot.setIntrinsicHeight(Math.round(20 * density));
                    setImageDrawable(dot);
                }
                requestLayout();
            }
        }
    }

    private static CameraPosition clamp(CameraPosition camera) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom));
        return zoom == camera.zoom ? camera : new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
    }

    /** Web Mercator: a position's place on the world square, 0 to 1 from the west and from the north. */
    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private interface Call {
        Object call(String name, Object[] args) throws RemoteException;
    }

    private interface RemoteCall {
        void run() throws RemoteException;
    }

    /** Calls one of the library's callbacks, which declare the remote exception of a real renderer. */
    private static void remote(RemoteCall call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /** One of the library's internal interfaces, answered by name. */
    private static <T> T proxy(Class<T> type, Call call) {
        return type.cast(Proxy.newProxyInstance(ShadowMapsRenderer.class.getClassLoader(), new Class<?>[] {type},
                (self, method, args) -> method.getDeclaringClass() == Object.class || method.getName().equals("asBinder")
                        ? objectMethod(self, method.getName(), args)
                        : call.call(method.getName(), args == null ? new Object[0] : args)));
    }

    private static Object objectMethod(Object self, String name, Object[] args) {
        return switch (name) {
            case "equals" -> self == args[0];
            case "hashCode" -> System.identityHashCode(self);
            case "toString" -> "host map " + Integer.toHexString(System.identityHashCode(self));
            case "asBinder" -> null;
            default -> throw new UnsupportedOperationException(name);
        };
    }
}
