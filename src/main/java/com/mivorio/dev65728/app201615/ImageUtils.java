package com.mivorio.dev65728.app201615;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class to aid in image manipulation.
 */
public final class ImageUtils {

    // Image Processing Helpers

    static int maxTextureWidth = 0;
    /**
     * Zero means unknown, in which case 1024 is assumed when sampling.
     */
    static int maxTextureHeight = 0;

    /**
     * Calculate a sample size such that the image does not exceed the 'maxTextureSize'.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Set default value
        int maxWidth = 1024;
        int maxHeight = 1024;

        // Determine maximum texture size if possible
        if (maxTextureWidth > 0)
            maxWidth = maxTextureWidth;

        if (maxTextureHeight > 0)
            maxHeight = maxTextureHeight;

        // Requests are capped at the texture limit so the decoded bitmap can be drawn.
        if (reqWidth > maxWidth) {
            reqWidth = maxWidth;
        }

        if (reqHeight > maxHeight) {
            reqHeight = maxHeight;
        }

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width smaller than the requested height and width.
        while (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Decode a budget size bitmap from a resource.
     * Determines the smallest sample size which will keep the supplied height or width less than the budget.
     */
    public static Bitmap decodeSampledResource(	Resources res, int resId,
            int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Decode a budget size bitmap from a stream.
     * Determines the smallest sample size which will keep the supplied height or width less than the budget.
     */
    public static Bitmap decodeSampledStream(InputStream stream) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The stream must support reset, since it is read twice; if reset fails the second decode
        // may return null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        try {
            stream.reset();
        }
        catch (IOException ioEx) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + ioEx);
        }

        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Check the available texture size since this does not have a static method on Android.
     */
    @SuppressLint("NewApi")
    public static void checkMaxTextureSize(Activity activity) {

        // API 14 and above measure the limit through a view added to the content layout; earlier
        // versions fall back to 1024.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Get the maximum texture size using a view
            boolean previouslyDetected = false;
            // Detection runs only once per process, since the results are kept in static fields.
            if (maxTextureWidth > 0 && maxTextureHeight > 0)
                previouslyDetected = true;

            if (!previouslyDetected) {
                final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                if (content != null) {
                    final MaxTextureSizeView view = new MaxTextureSizeView(activity);
                    content.addView(view);
                }
            }
        }
        else {
            // Unable to detect max size.  Default to 1024 and hope for the best
            maxTextureWidth = 1024;
            maxTextureHeight = 1024;
        }
    }
}
