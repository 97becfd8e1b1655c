// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: an AngelCode
// BMFont text file (one page) with its page image, drawn glyph by glyph through a SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

public class BitmapFont {
	private static final class Glyph {
		TextureRegion region;
		int xoffset, yoffset, xadvance;
	}

	private final Texture texture;
	private final HashMap<Integer, Glyph> glyphs = new HashMap<Integer, Glyph>();
	private int lineHeight;

	/** flip (y down fonts) is false in every call of the game and is not used. */
	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		texture = new Texture(imageFile);
		// Only common and char lines are read, so kerning pairs are dropped and, unlike libgdx, no
		// kerning is applied between glyphs.
		for (String line : fontFile.readString().split("\r?\n")) {
			if (line.startsWith("common ")) {
				lineHeight = num(line, "lineHeight");
			} else if (line.startsWith("char ")) {
				Glyph g = new Glyph();
				g.region = new TextureRegion(texture, num(line, "x"), num(line, "y"), num(line, "width"),
						num(line, "height"));
				g.xoffset = num(line, "xoffset");
				g.yoffset = num(line, "yoffset");
				g.xadvance = num(line, "xadvance");
				glyphs.put(num(line, "id"), g);
			}
		}
	}

	/** The integer after " key=" in line, 0 when absent. */
	private static int num(String line, String key) {
		int start = line.indexOf(" " + key + "=");
		if (start < 0) {
			return 0;
		}
		start += key.length() + 2;
		int end = start;
		while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
			end++;
		}
		return Integer.parseInt(line.substring(start, end));
	}

	/** Draws text with its first line's top at y (stage coordinates, y up). */
	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
		float penX = x;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				penX = x;
				y -= lineHeight;
				continue;
			}
			Glyph g = glyphs.get((int) c);
			if (g != null) {
				batch.draw(g.region, penX + g.xoffset, y - g.yoffset - g.region.height);
				penX += g.xadvance;
			}
		}
	}

	public void dispose() {
		texture.dispose();
	}
}
