// Stand-in for the offline map SDK's SKMapViewHolder (com.zentatec.ngx, not served): a FrameLayout
// holding an SKMapSurfaceView (and the attributions layout once set). It keeps the listeners it is
// given and, once attached with a surface-created listener, tells that listener on the main looper.
package com.zentatec.ngx.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatec.ngx.map.maplistener.SKAnnotationListener;
import com.zentatec.ngx.map.maplistener.SKCompassListener;
import com.zentatec.ngx.map.maplistener.SKGLInitializationListener;
import com.zentatec.ngx.map.maplistener.SKInternationalizationListener;
import com.zentatec.ngx.map.maplistener.SKMapRegionChangedListener;
import com.zentatec.ngx.map.maplistener.SKMapSurfaceCreatedListener;
import com.zentatec.ngx.map.maplistener.SKMapTapListener;
import com.zentatec.ngx.map.maplistener.SKScreenshotListener;

public class SKMapViewHolder extends FrameLayout {
    public enum SKAttributionPosition {
        BOTTOM_RIGHT
    }

    private final SKMapSurfaceView mapSurfaceView;
    private LinearLayout attributionsLayout;
    private boolean scaleViewEnabled;
    private boolean resumed;
    private boolean surfaceCreated;

    private SKCompassListener compassListener;
    private SKGLInitializationListener glInitializationListener;
    private SKInternationalizationListener internationalisationListener;
    private SKAnnotationListener mapAnnotationListener;
    private SKMapRegionChangedListener mapRegionChangedListener;
    private SKScreenshotListener mapScreenshotListener;
    private SKMapSurfaceCreatedListener mapSurfaceCreatedListener;
    private SKMapTapListener mapTapListener;

    public SKMapViewHolder(Context context) {
        this(context, null);
    }

    public SKMapViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapSurfaceView = new SKMapSurfaceView(context, this);
        addView(mapSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SKMapSurfaceView getMapSurfaceView() {
        return mapSurfaceView;
    }

    public void setScaleViewEnabled(boolean enabled) {
        scaleViewEnabled = enabled;
    }

    public boolean isScaleViewEnabled() {
        return scaleViewEnabled;
    }

    /**
     * Empty in this stub, so the scale view gets no position, whereas the library places its scale
     * view at these coordinates.
     */
    public void setScaleViewPosition(int left, int top, int right, int bottom) {
    }

    /** Adds (or replaces) the LinearLayout showing the map data attribution. */
    public void setAttributionsLayout(Context context, SKAttributionPosition position) {
        if (attributionsLayout != null) {
            removeView(attributionsLayout);
        }
        attributionsLayout = new LinearLayout(context);
        TextView attribution = new TextView(context);
        attribution.setText("\u00a9 map data");
        attributionsLayout.addView(attribution);
        addView(attributionsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setCompassListener(SKCompassListener listener) { compassListener = listener; }
    public void setGLInitializationListener(SKGLInitializationListener listener) { glInitializationListener = listener; }
    public void setInternationalisationListener(SKInternationalizationListener listener) { internationalisationListener = listener; }
    public void setMapAnnotationListener(SKAnnotationListener listener) { mapAnnotationListener = listener; }
    public void setMapRegionChangedListener(SKMapRegionChangedListener listener) { mapRegionChangedListener = listener; }
    public void setMapScreenshotListener(SKScreenshotListener listener) { mapScreenshotListener = listener; }

    public void setMapSurfaceCreatedListener(SKMapSurfaceCreatedListener listener) {
        mapSurfaceCreatedListener = listener;
        notifySurfaceCreated();
    }

    public void setMapTapListener(SKMapTapListener listener) { mapTapListener = listener; }

    public SKCompassListener getCompassListener() { return compassListener; }
    public SKAnnotationListener getMapAnnotationListener() { return mapAnnotationListener; }
    public SKMapRegionChangedListener getMapRegionChangedListener() { return mapRegionChangedListener; }
    public SKMapTapListener getMapTapListener() { return mapTapListener; }

    /**
     * Only records the state in this stub, whereas the library resumes drawing the map here.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifySurfaceCreated();
    }

    private void notifySurfaceCreated() {
        if (isAttachedToWindow() && mapSurfaceCreatedListener != null && !surfaceCreated) {
            surfaceCreated = true;
            new Handler(Looper.getMainLooper()).post(() -> mapSurfaceCreatedListener.onSurfaceCreated(this));
        }
    }
}
