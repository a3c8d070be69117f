/*
 * Returns a SimpleDateFormat for a pattern from a per-thread map held behind a soft reference, so
 * each thread reuses its own formatters until memory pressure clears the map.
 */
package com.mivorio.dev65728.app201615;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Static class describing a per-thread in-memory cache of SimpleDateFormatters
 */
final class DateFormatCache {
	
	private final static ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new SoftMapThreadLocal();
	
	public static SimpleDateFormat getFormat(String pattern, boolean useDefaultLocale) {
		SoftReference<Map<String, SimpleDateFormat>> ref = cache.get();
		Map<String, SimpleDateFormat> map = ref.get();
		
		if (map == null) {
			map = new HashMap<String, SimpleDateFormat>();
			cache.set(new SoftReference<Map<String, SimpleDateFormat>>(map));
		}

		SimpleDateFormat format = map.get(pattern);
		
		// The key is the pattern alone, so the locale flag only matters the first time a pattern
		// is seen on a thread. Every formatter is set to UTC.
		if (format == null) {
			if (useDefaultLocale)
				format = new SimpleDateFormat(pattern, Locale.getDefault());
			else
				format = new SimpleDateFormat(pattern, Locale.US);
			
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			map.put(pattern, format);
		}
		
		return format;
	}
}
