// Stand-in for libgdx (com.badlogic.gdx.graphics), written for this project: an image decoded
// from an asset into an android.graphics.Bitmap.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	private final Bitmap bitmap;

	public Texture(FileHandle file) {
		try (InputStream in = file.read()) {
			// Only decodes to a Bitmap; libgdx uploads to GL and throws GdxRuntimeException.
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("Cannot read image " + file, e);
		}
		if (bitmap == null) {
			throw new RuntimeException("Cannot decode image " + file);
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void dispose() {
		bitmap.recycle();
	}
}
