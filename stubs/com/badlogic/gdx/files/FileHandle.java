// Stand-in for libgdx (com.badlogic.gdx.files), written for this project: a file in the app's
// assets ("internal" files), read through the AssetManager.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.ArrayByteInput;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public InputStream read() {
		try {
			// Only assets are looked up, and errors are plain RuntimeExceptions. libgdx internal
			// files also try the classpath and throw GdxRuntimeException.
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("Cannot read asset " + path, e);
		}
	}

	private byte[] readBytes() {
		try (InputStream in = read()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Cannot read asset " + path, e);
		}
	}

	public String readString() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	public ArrayByteInput readArrayByte() {
		return new ArrayByteInput(readBytes());
	}

	public FileHandle parent() {
		int i = path.lastIndexOf('/');
		return new FileHandle(assets, i < 0 ? "" : path.substring(0, i));
	}

	public FileHandle child(String name) {
		return new FileHandle(assets, path.isEmpty() ? name : path + "/" + name);
	}

	public String toString() {
		return path;
	}
}
