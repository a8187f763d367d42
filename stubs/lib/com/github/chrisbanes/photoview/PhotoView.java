// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served here): an image
// view that, while zoomable, zooms by pinch or double tap (up to 3x) and pans the zoomed image.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_ZOOM = 3f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleType fitScaleType;
    private boolean zoomable = true;
    private boolean zoomed;

    public PhotoView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                float current = zoomed ? currentZoom() : 1f;
                float target = Math.max(1f, Math.min(MAX_ZOOM, current * detector.getScaleFactor()));
                if (target <= 1f) {
                    resetZoom();
                } else {
                    startZoom();
                    zoom.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                    applyZoom();
                }
                return true;
            }
        });
        // No fling is handled here, so the zoomed image stops when the finger lifts, unlike
        // PhotoView, which lets it glide on.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Double tap toggles between the fitted image and 2x here, unlike PhotoView, which
            // steps from the minimum scale to the medium one (1.75 by default), then the maximum
            // (3), then back.
            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                if (zoomed) {
                    resetZoom();
                } else {
                    startZoom();
                    zoom.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomed) {
                    return false;
                }
                zoom.postTranslate(-distanceX, -distanceY);
                applyZoom();
                return true;
            }
        });
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            resetZoom();
        }
    }

    /**
     * Any scale type is accepted here, MATRIX included, unlike PhotoView, which throws
     * IllegalStateException for MATRIX.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        resetZoom();
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        resetZoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (zoomed && getParent() != null) {
            // Keep scrolling parents from taking the pan.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /** Takes the fitted image matrix as the base the zoom is applied to. */
    private void startZoom() {
        if (!zoomed) {
            base.set(getImageMatrix());
            fitScaleType = getScaleType();
            zoom.reset();
            zoomed = true;
            super.setScaleType(ScaleType.MATRIX);
        }
    }

    /** Back to the fitted image. Also called from the super constructor, before the fields are set. */
    private void resetZoom() {
        if (zoomed) {
            zoomed = false;
            zoom.reset();
            super.setScaleType(fitScaleType);
        }
    }

    private float currentZoom() {
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Shows base and zoom, moved so the image covers the view or sits centred where it is smaller. */
    private void applyZoom() {
        Matrix matrix = new Matrix(base);
        matrix.postConcat(zoom);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = correction(rect.left, rect.right, getWidth());
            float dy = correction(rect.top, rect.bottom, getHeight());
            zoom.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
