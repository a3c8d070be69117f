/*
 * Provider contract that returns an array of class names for a given context.
 */
package com.mivorio.dev65728.app201615;

import android.content.Context;

public interface ClassNamesProvider extends BaseProvider {
    public String[] getClassNamesArray(Context context);
}
