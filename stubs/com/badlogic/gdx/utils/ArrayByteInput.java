// Stand-in for libgdx's modified utils (com.badlogic.gdx.utils), written for this project: reads
// a byte array big-endian, in the order of java.io.DataInputStream.
package com.badlogic.gdx.utils;

import java.io.EOFException;
import java.io.IOException;

public class ArrayByteInput {
	private final byte[] data;
	private int pos;

	public ArrayByteInput(byte[] data) {
		this.data = data;
	}

	private int next() throws IOException {
		if (pos >= data.length) {
			throw new EOFException();
		}
		return data[pos++] & 0xff;
	}

	public byte readByte() throws IOException {
		return (byte) next();
	}

	public int readUByte() throws IOException {
		return next();
	}

	public int readUShort() throws IOException {
		return (next() << 8) | next();
	}

	public short readShort() throws IOException {
		return (short) readUShort();
	}

	public int readInt() throws IOException {
		return (readUShort() << 16) | readUShort();
	}

	public void readShortArray(short[] dest, int offset, int count) throws IOException {
		for (int i = 0; i < count; i++) {
			dest[offset + i] = readShort();
		}
	}

	public void readIntArray(int[] dest, int offset, int count) throws IOException {
		for (int i = 0; i < count; i++) {
			dest[offset + i] = readInt();
		}
	}

	public void close() {
		pos = data.length;
	}
}
