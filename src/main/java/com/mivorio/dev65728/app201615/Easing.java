package com.mivorio.dev65728.app201615;

/**
 * Various easing functions.
 */
public final class Easing {

    /**
     * Cubic ease-out: change * ((begin / interval - 1)^3 + 1).
     */
    public static float interpolate(final float begin, final float change, final float interval) {

        float t =  (begin / interval) - 1.0f;

        return (t * t * t + 1) * change;
    }
}
