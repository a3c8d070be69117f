/*
 * Gives each thread its initial value, a soft reference to an empty pattern-to-formatter map used
 * by DateFormatCache.
 */
package com.mivorio.dev65728.app201615;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal {

	@Override
	protected final Object initialValue() {
		return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());		
	}

}
