// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: reads a pack
// file in the libgdx text pack format (page image name, page settings, then regions with indented
// "xy:" and "size:" lines) with its page images from the pack file's folder.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

/**
 * Reads only each region's name, xy and size, skipping the rotate, orig, offset, index and page
 * settings that libgdx's TextureAtlas uses, and returns plain TextureRegions, not AtlasRegions.
 */
public class TextureAtlas {
	private final ArrayList<Texture> pages = new ArrayList<Texture>();
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<TextureRegion> regions = new ArrayList<TextureRegion>();

	public TextureAtlas(FileHandle packFile) {
		Texture page = null;
		TextureRegion region = null;
		for (String line : packFile.readString().split("\r?\n")) {
			String text = line.trim();
			if (text.isEmpty()) {
				page = null; // a blank line starts the next page
			} else if (page == null) {
				page = new Texture(packFile.parent().child(text));
				pages.add(page);
				region = null;
			} else if (Character.isWhitespace(line.charAt(0)) && region != null) {
				int colon = text.indexOf(':');
				String key = text.substring(0, colon).trim();
				String[] v = text.substring(colon + 1).split(",");
				if (key.equals("xy")) {
					region.setRegion(num(v[0]), num(v[1]), region.width, region.height);
				} else if (key.equals("size")) {
					region.setRegion(region.x, region.y, num(v[0]), num(v[1]));
				}
			} else if (text.indexOf(':') < 0) {
				region = new TextureRegion(page, 0, 0, 0, 0);
				names.add(text);
				regions.add(region);
			}
		}
	}

	private static int num(String s) {
		return Integer.parseInt(s.trim());
	}

	/** The first region of that name, or null. */
	public TextureRegion findRegion(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : regions.get(i);
	}

	public void dispose() {
		for (Texture t : pages) {
			t.dispose();
		}
	}
}
