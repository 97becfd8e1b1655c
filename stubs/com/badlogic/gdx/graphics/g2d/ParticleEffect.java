// Stand-in for libgdx (com.badlogic.gdx.graphics.g2d), written for this project: reads only the
// duration ("- Duration -" then "lowMin:", in ms) and the image ("- Image Path -" then the file
// name, read from the images folder) of a libgdx particle file, and draws that image centred on
// its position from start() until the duration has passed.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/**
 * Shows the file's one image, centred and still, until the first Duration lowMin passes; libgdx's
 * ParticleEffect instead emits and animates particles from every emitter.
 */
public class ParticleEffect {
	private TextureRegion image;
	private float duration; // ms
	private float elapsed; // ms since start()
	private float x, y;

	public ParticleEffect() {
	}

	public ParticleEffect(ParticleEffect effect) {
		image = effect.image;
		duration = effect.duration;
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		String[] lines = effectFile.readString().split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.equals("- Duration -")) {
				int j = i + 1;
				while (!lines[j].trim().startsWith("lowMin:")) {
					j++;
				}
				duration = Float.parseFloat(lines[j].trim().substring(7).trim());
			} else if (line.equals("- Image Path -")) {
				String path = lines[i + 1].trim();
				String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
				image = new TextureRegion(new Texture(imagesDir.child(name)));
			}
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void start() {
		elapsed = 0;
	}

	/** delta in seconds. */
	public void update(float delta) {
		elapsed += delta * 1000;
	}

	public boolean isComplete() {
		return elapsed >= duration;
	}

	public void draw(SpriteBatch batch) {
		if (!isComplete()) {
			batch.draw(image, x - image.width / 2f, y - image.height / 2f);
		}
	}

	public void dispose() {
		image.getTexture().dispose();
	}
}
