package com.mivorio.dev65728.app201615;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class CountingInputStream extends FilterInputStream {
	public CountingInputStream(final InputStream in) {
		super(in);
	}

	/**
	 * Skips up to n bytes and returns the count actually skipped; a result below n means end of
	 * stream.
	 */
	@Override
	public final long skip(final long n) throws IOException {
		long m = 0L;
		while (m < n) {
			long _m = in.skip(n-m);
			if (_m == 0L) {
				// skip made no progress: read one byte instead, stop at end of stream
				if (read() < 0) {
					break;
				}
				// The byte consumed by read() counts as one skipped byte.
				_m = 1L;
			}
			m += _m;
		}
		return m;
	}
}
