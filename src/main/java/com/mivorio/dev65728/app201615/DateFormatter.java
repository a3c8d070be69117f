package com.mivorio.dev65728.app201615;

import java.text.ParsePosition;
import java.util.Date;

/**
 * Dates as stored in the entries: "yyyy-MM-dd HH:mm:ss.SSS" in UTC, so that they compare correctly as
 * text; the milliseconds keep the rows of a refresh apart from those of one a moment before.
 */
final class DateFormatter {

    /**
     * For example "2014-03-05 09:07:02.123". Fixed-width fields make text order equal date order
     * for four-digit years.
     */
    static final String STORED_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Feed date forms tried in turn: RFC 822 (RSS) and ISO 8601 (Atom, RDF).
     */
    private static final String[] FEED_PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm:ss zzz",
            "EEE, d MMM yyyy HH:mm Z",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd",
    };

    static String currentDate() {
        return DateFormatCache.getFormat(STORED_PATTERN, false).format(new Date());
    }

    /**
     * Converts a feed date to the stored form; a date in no known form gives the current date.
     */
    static String formatDate(String feedDate) {
        final String text = feedDate == null ? "" : feedDate.trim();
        for (String pattern : FEED_PATTERNS) {
            // A fresh position for each pattern, since parse advances it.
            final ParsePosition position = new ParsePosition(0);
            final Date date = DateFormatCache.getFormat(pattern, false).parse(text, position);
            // A pattern counts only if it consumes the whole text. Longer forms come first:
            // "yyyy-MM-dd" would stop at the "T" of an ISO time.
            if (date != null && position.getIndex() == text.length()) {
                return DateFormatCache.getFormat(STORED_PATTERN, false).format(date);
            }
        }
        // A null, empty or unknown date gives the current time, so such items sort as the newest.
        return currentDate();
    }
}
