/*
 * Reads text one line at a time through a Commons IO LineIterator and counts the lines consumed,
 * so a caller can skip forward to a line with seek and then go on with readLine. Every constructor
 * delegates to the first, which sets the count to 1. Both readLine and seek advance the same
 * count. close releases both the stream and the iterator.
 */
package org.rentanix.commons.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

public final class SeekableFileReader implements AutoCloseable {

	private static final Charset defaultCharset = Charset.forName("UTF-8");

	final InputStream inputStream;
	final LineIterator lineIterator;

	/**
	 * The -1 initializer is always replaced by 1 in the constructor.
	 */
	long lineReadCount = -1;

	public SeekableFileReader(InputStream inputStream, Charset charset) throws IOException {
		this.inputStream = inputStream;
		this.lineReadCount = 1;
		try {
			this.lineIterator = IOUtils.lineIterator(inputStream, charset);
		} catch (IOException e) {
			throw e;
		}
	}

	public SeekableFileReader(InputStream inputStream) throws IOException {
		this(inputStream, defaultCharset);
	}

	public SeekableFileReader(File file, Charset charset) throws IOException {
		this(new FileInputStream(file), charset);
	}

	public SeekableFileReader(File file) throws IOException {
		this(file, defaultCharset);
	}

	public long seek() {
		// Passing the current count makes the loop condition false at once, so this returns the
		// count without reading.
		return seek(lineReadCount);
	}

	/**
	 * Seeks only forward by throwing lines away; a target at or below the count returns the count
	 * unchanged. Example: at count 1, seek(4) discards three lines and returns 4.
	 */
	public long seek(long line) {
		long lineCount = lineReadCount;
		while (lineIterator != null && lineIterator.hasNext() && lineCount < line) {
			lineIterator.nextLine();
			lineCount++;
		}

		// Lines already discarded stay consumed, but the count is not updated when this throws.
		if (lineCount < line) {
			throw new NoSuchElementException(String.format("Invalid line number [lineNumber=%s]", line));
		}

		lineReadCount = lineCount;
		return lineCount;
	}

	@Override
	public void close() {
		// Errors from closing either resource are swallowed, so close never throws.
		try {
			inputStream.close();
		} catch (Throwable ignore) {
		}
		try {
			lineIterator.close();
		} catch (Throwable ignore) {
		}
	}

	public boolean hasNext() {
		return lineIterator.hasNext();
	}

	public String readLine() throws Exception {
		try {
			// At end of input this returns null rather than throwing.
			if (!hasNext()) {
				return null;
			}

			String nextLine = lineIterator.nextLine();
			lineReadCount++;

			return nextLine;
		} catch (Exception e) {
			throw e;
		}
	}

	public long getLineReadCount() {
		return lineReadCount;
	}
}
