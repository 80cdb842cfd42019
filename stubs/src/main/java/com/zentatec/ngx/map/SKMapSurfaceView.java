// Stand-in for the offline map SDK's SKMapSurfaceView (com.zentatec.ngx, not served): draws nothing,
// keeps the annotations, camera (centre, spans, bounding box, bearing) and current position that it
// is given so that a run can read them back. Camera moves are reported to the holder's region
// listener on the main looper; performAnnotationTap hands an annotation to its annotation listener.
package com.zentatec.ngx.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.zentatec.ngx.SKCoordinate;
import com.zentatec.ngx.map.maplistener.SKAnnotationListener;
import com.zentatec.ngx.map.maplistener.SKMapRegionChangedListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SKMapSurfaceView extends SurfaceView {
    private static boolean preserveGLContext = true;

    private final SKMapViewHolder viewHolder;
    private final SKMapSettings mapSettings = new SKMapSettings();
    private final Map<Integer, SKAnnotation> annotations = new LinkedHashMap<>();
    private SKCoordinateRegion region = new SKCoordinateRegion(new SKCoordinate(0.0, 0.0), 0.02, 0.02);
    private float bearing;
    private boolean accuracyCircleShown;
    private boolean headingIndicatorShown;
    private SKCoordinate currentPosition;
    private float currentPositionAccuracy;

    SKMapSurfaceView(Context context, SKMapViewHolder holder) {
        super(context);
        this.viewHolder = holder;
    }

    public static void setPreserveGLContext(boolean preserve) {
        preserveGLContext = preserve;
    }

    public SKMapSettings getMapSettings() {
        return mapSettings;
    }

    public void showAccuracyCircle(boolean show) { accuracyCircleShown = show; }
    public boolean isAccuracyCircleShown() { return accuracyCircleShown; }
    public void showHeadingIndicator(boolean show) { headingIndicatorShown = show; }
    public boolean isHeadingIndicatorShown() { return headingIndicatorShown; }

    public void setPositionAsCurrent(SKCoordinate position, float accuracy, boolean center) {
        currentPosition = position;
        currentPositionAccuracy = accuracy;
        if (center) {
            moveTo(new SKCoordinateRegion(position, region.getLatitudeSpan(), region.getLongitudeSpan()));
        }
    }

    public SKCoordinate getCurrentPosition() { return currentPosition; }
    public float getCurrentPositionAccuracy() { return currentPositionAccuracy; }

    /**
     * Sets the bearing at once, ignoring shortestPath and duration and telling no region listener,
     * whereas the library turns the map over the given time.
     */
    public void animateToBearing(float bearing, boolean shortestPath, int duration) {
        this.bearing = bearing;
    }

    public float getBearing() { return bearing; }

    public void animateToLocation(SKCoordinate location, int duration) {
        moveTo(new SKCoordinateRegion(location, region.getLatitudeSpan(), region.getLongitudeSpan()));
    }

    /**
     * The four padding arguments are ignored here: the region is just the box's midpoint and
     * extent, whereas the library fits the box inside the view inset by these margins.
     */
    public void fitBoundingBox(SKBoundingBox box, int left, int right, int top, int bottom) {
        SKCoordinate topLeft = box.getTopLeft();
        SKCoordinate bottomRight = box.getBottomRight();
        moveTo(new SKCoordinateRegion(
                new SKCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2,
                        (topLeft.getLongitude() + bottomRight.getLongitude()) / 2),
                Math.abs(topLeft.getLatitude() - bottomRight.getLatitude()),
                Math.abs(bottomRight.getLongitude() - topLeft.getLongitude())));
    }

    public SKBoundingBox getBoundingBoxForRegion(SKCoordinateRegion region) {
        SKCoordinate center = region.getCenter();
        double halfLat = region.getLatitudeSpan() / 2;
        double halfLon = region.getLongitudeSpan() / 2;
        return new SKBoundingBox(
                new SKCoordinate(center.getLatitude() + halfLat, center.getLongitude() - halfLon),
                new SKCoordinate(center.getLatitude() - halfLat, center.getLongitude() + halfLon));
    }

    /** The region the camera shows now. */
    public SKCoordinateRegion getCurrentMapRegion() {
        return region;
    }

    private void moveTo(SKCoordinateRegion newRegion) {
        region = newRegion;
        SKMapRegionChangedListener listener = viewHolder.getMapRegionChangedListener();
        if (listener != null) {
            // Only onMapRegionChanged is ever called in this stub, posted so it runs after the
            // move returns; the library also reports the start and end of a move.
            new Handler(Looper.getMainLooper()).post(() -> listener.onMapRegionChanged(newRegion));
        }
    }

    public void addAnnotation(SKAnnotation annotation, SKAnimationSettings animationSettings) {
        annotations.put(annotation.getUniqueID(), annotation);
    }

    public boolean deleteAnnotation(int uniqueID) {
        return annotations.remove(uniqueID) != null;
    }

    public List<SKAnnotation> getAnnotations() {
        return new ArrayList<>(annotations.values());
    }

    /** A tap on the annotation with this id: hands it to the holder's annotation listener; false if there is none. */
    public boolean performAnnotationTap(int uniqueID) {
        SKAnnotation annotation = annotations.get(uniqueID);
        SKAnnotationListener listener = viewHolder.getMapAnnotationListener();
        if (annotation == null || listener == null) {
            return false;
        }
        listener.onAnnotationSelected(annotation);
        return true;
    }
}
