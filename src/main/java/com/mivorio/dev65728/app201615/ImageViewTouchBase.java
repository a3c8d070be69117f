package com.mivorio.dev65728.app201615;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that fits its image into itself (the base matrix) and lays the user's zoom and pan
 * over that (the supplementary matrix); a scale of 1 is the fitted image.
 */
public class ImageViewTouchBase extends ImageView {
    /**
     * Created with the view, so posted animation steps run on the thread that built it.
     */
    final Handler handler = new Handler();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused on every call to avoid allocating per frame. getImageViewMatrix hands out this same
     * instance, so callers must not keep it across calls.
     */
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    /**
     * The image shown; fitted again whenever the view's size changes.
     */
    private ImageState state;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the image unzoomed; before the first layout the view has no size, so the size change
     * applies it.
     */
    final void setImageState(ImageState state) {
        this.state = state;
        if (getWidth() > 0) {
            new ZoomToRunnable(this, state, false).run();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (state != null) {
            // Posted so it runs after this size change. A zoomed image animates back to 1 instead
            // of jumping.
            handler.post(new ZoomToRunnable(this, state, getScale() != 1f));
        }
    }

    final Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // Base first, then supp, so the user's zoom and pan act in view coordinates on the fitted
        // image.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    float getScale() {
        suppMatrix.getValues(values);
        // MSCALE_X is the zoom only because suppMatrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image, but not past its edges.
     */
    void panBy(float dx, float dy) {
        translateBy(dx, dy);
        final RectF center = getCenter();
        // A second translation undoes any part of the move that uncovered a gap or pulled the
        // image off centre.
        translateBy(center.left, center.top);
    }

    void translateBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The move (left, top) that centres an image side shorter than the view, or else closes a gap
     * between an image edge and the view's edge.
     */
    RectF getCenter() {
        final RectF offset = new RectF();
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageViewMatrix().mapRect(rect);
            offset.left = offsetInside(rect.left, rect.right, getWidth());
            offset.top = offsetInside(rect.top, rect.bottom, getHeight());
        }
        return offset;
    }

    private static float offsetInside(float start, float end, int size) {
        if (end - start < size) {
            // For example, a 300 px side in a 500 px view starting at 50 moves by 200 / 2 - 50 =
            // 50, which leaves equal margins of 100.
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0f;
    }

    /**
     * Zooms to the scale around the point, then keeps the image in place (see getCenter).
     */
    void zoomTo(float scale, float centerX, float centerY) {
        // Relative to the current zoom: from 2 to 3 posts a scale of 1.5.
        final float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        final RectF center = getCenter();
        translateBy(center.left, center.top);
    }

    /**
     * Fits the image, turned by the rotation, into the view. The user's zoom is dropped at once,
     * or when animating, it zooms back to 1 over 200 ms.
     */
    void applyImageState(Bitmap image, int rotation, boolean animate) {
        setImageBitmap(image);
        baseMatrix.reset();
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final float width = drawable.getIntrinsicWidth();
            final float height = drawable.getIntrinsicHeight();
            // 90, 270 and -90 all count as turned, since -90 % 180 is -90.
            final boolean turned = rotation % 180 != 0;
            // For example, a 1000x500 image in a 500x1000 view fits at min(0.5, 2) = 0.5 unturned,
            // and at min(1, 1) = 1 turned.
            final float fit = Math.min(getWidth() / (turned ? height : width), getHeight() / (turned ? width : height));
            // Order matters: centre on the origin, rotate and scale about it, then move to the
            // view's centre. Rotating first would turn the image about its corner.
            baseMatrix.postTranslate(-width / 2f, -height / 2f);
            baseMatrix.postRotate(rotation);
            baseMatrix.postScale(fit, fit);
            baseMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        }
        final float scale = getScale();
        if (animate) {
            // From a zoom of 3 the rate is (1 - 3) / 200 = -0.01 per ms.
            handler.post(new ZoomAnimationRunnable(this, 200f, System.currentTimeMillis(), scale, (1f - scale) / 200f, getWidth() / 2f, getHeight() / 2f));
        } else {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }
}
