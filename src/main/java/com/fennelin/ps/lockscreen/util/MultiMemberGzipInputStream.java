/*
 * Decompresses gzip data made of several members joined end to end, where GZIPInputStream alone
 * can stop after the first member. When a member ends, bytes read past its trailer go back into
 * the shared PushbackInputStream. A new instance is then started on the same stream and linked
 * from the root, and read always goes to the newest instance.
 */
package com.fennelin.ps.lockscreen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

public final class MultiMemberGzipInputStream extends GZIPInputStream {

	private boolean eof;
	private MultiMemberGzipInputStream next;
	private MultiMemberGzipInputStream root;

	/**
	 * -1 means the inflater's default buffer size; any other value is passed on to each later
	 * member.
	 */
	private int chunkLength = -1;

	private MultiMemberGzipInputStream(MultiMemberGzipInputStream parent)
			throws IOException {
		super(parent.in);

		// link this stream as the next member of the chain's root
		this.root = (parent.root != null ? parent.root : parent);
		// The root's next always points to the newest member, so read gets to it in one step.
		this.root.next = this;

	}

	private MultiMemberGzipInputStream(MultiMemberGzipInputStream parent,
			int chunkLength) throws IOException {
		super(parent.in, chunkLength);

		this.chunkLength = chunkLength;

		// link this stream as the next member of the chain's root
		this.root = (parent.root != null ? parent.root : parent);
		this.root.next = this;

	}

	public MultiMemberGzipInputStream(InputStream in) throws IOException {
		// The pushback capacity of 1024 limits how many over-read bytes can be returned to the
		// stream; the default GZIPInputStream buffer is 512.
		super(new PushbackInputStream(in, 1024));

	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException {

		MultiMemberGzipInputStream deepest = this;

		for (;;) {
			if (deepest.eof) {
				return -1;
			}

			// always use the deepest handler in the chain
			if (deepest.next != null) {
				deepest = deepest.next;
				continue;
			}

			final int readLen = deepest.superRead(buf, off, len);

			if (readLen != -1) {
				return readLen;
			}

			// bytes already in the buffer
			final int remain = deepest.inf.getRemaining();

			// Bytes left in the inflater's buffer past the member's 8-byte trailer belong to the
			// next member and are pushed back; e.g. remain 20 pushes back 12 bytes starting at
			// buf[len-12].
			if (remain - 8 > 0) {
				((PushbackInputStream) deepest.in).unread(deepest.buf,
						deepest.len - remain + 8, remain - 8);
			} else {
				// With nothing left over, one byte is peeked: end of stream ends the chain, and
				// any other byte is pushed back before a new member starts.
				byte b[] = new byte[1];
				int readLen2 = deepest.in.read(b, 0, 1);
				if (readLen2 == -1) {
					// eof is set on the deepest instance, so every later read walks to it and
					// returns -1.
					deepest.eof = true;
					return -1;
				}

				((PushbackInputStream) deepest.in).unread(b, 0, 1);
			}

			if (deepest.chunkLength == -1) {
				deepest = new MultiMemberGzipInputStream(deepest);
			} else {
				deepest = new MultiMemberGzipInputStream(deepest,
						deepest.chunkLength);
			}
		}
	}

	private int superRead(byte[] buf, int off, int len) throws IOException {
		return super.read(buf, off, len);
	}
}
