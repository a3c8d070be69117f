package com.mivorio.dev65728.app201615;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkippingInputStream extends FilterInputStream {
	public SkippingInputStream(final InputStream in) {
		super(in);
	}

	/**
	 * Skips up to n bytes and returns the count actually skipped; a result below n means end of
	 * stream.
	 */
	@Override
	public final long skip(final long n) throws IOException {
		long skipped = 0L;
		while (skipped < n) {
			long step = in.skip(n-skipped);
			if (step == 0L) {
				// skip made no progress: read one byte instead, stop at end of stream
				if (read() < 0) {
					break;
				}
				// The byte consumed by read() counts as one skipped byte.
				step = 1L;
			}
			skipped += step;
		}
		return skipped;
	}
}
