/*
 * Builds SpriteX binary files in memory with DataOutputStream and checks that
 * SpriteXData.loadSpriteX rejects bad input, that SpriteX steps through actions as the written
 * delays say, and that it places collision boxes at its anchor. spx writes a whole file in one
 * fixed order, calling frame for each frame and rect for every run of shorts. load wraps the bytes
 * in an ArrayByteInput for the loader. Each test builds its own file, so the tests share no state.
 */
package com.belralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.utils.ArrayByteInput;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SpriteXDataTest {
	/** A "2011" file: image 1000, a tileset on image tileImage; frames 0 (one box), 1 (none), 2 (two); action 0 delays 10/20/30 over frames 0,1,2, action 1 without delays over 1,0. */
	static byte[] spx(int magic, int version, int tileImage) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(b);
		// The header is written first: the magic int, then the version byte, then an image table
		// of one entry with ID 1000.
		o.writeInt(magic);
		o.writeByte(version);
		o.writeShort(1);
		o.writeShort(1000);
		// Only version 0x0C carries these two extra shorts after the image table, so a 0x0C file
		// is longer than a 0x0B one; the 0x0C load in loadingErrors shows the loader expects them.
		if (version == 0x0C)
			rect(o, 64, 32);
		o.writeShort(2);
		rect(o, 0, 1);
		o.writeShort(1);
		o.writeByte(2);
		// The tileset names its image here; passing 1001, which the table does not list, makes the
		// load return null.
		o.writeShort(tileImage);
		o.writeShort(1);
		rect(o, 0, 0, 10, 24);
		o.writeShort(3);
		frame(o, -5, -24, 5, 0);
		frame(o);
		frame(o, -8, -8, 8, 8, 0, 0, 4, 4);
		o.writeShort(2);
		o.writeByte(1);
		rect(o, 0, 0, 0, 0);
		o.writeShort(3);
		rect(o, 0, 1);
		o.writeShort(2);
		// These three ints are the delays of action 0's three sequence entries (10, 20 and 30),
		// and playCount's timing is traced against them.
		for (int delay = 10; delay <= 30; delay += 10)
			o.writeInt(delay);
		o.writeByte(2);
		rect(o, 0, 0, 0, 0);
		o.writeShort(2);
		rect(o, 1, 0);
		return b.toByteArray();
	}

	/**
	 * Writes one frame with a fixed bounding rect of -5,-24,5,0 and one tile placement, then its
	 * collision boxes.
	 */
	static void frame(DataOutputStream o, int... boxes) throws IOException {
		o.writeInt(0);
		rect(o, -5, -24, 5, 0);
		o.writeShort(1);
		o.writeByte(1);
		rect(o, 0, 0);
		o.writeByte(0);
		rect(o, -5, -24);
		// Boxes are passed as flat groups of four shorts, so the count is length / 4 and frame(o)
		// with no arguments writes a count of 0.
		o.writeShort(boxes.length / 4);
		rect(o, boxes);
	}

	static void rect(DataOutputStream o, int... values) throws IOException {
		for (int v : values)
			o.writeShort(v);
	}

	static SpriteXData load(byte[] data) {
		return SpriteXData.loadSpriteX(new ArrayByteInput(data));
	}

	// Loading: unknown header and a version outside 0x0B..0x0C throw NullPointerException, as does an image ID not in the table; a tileset on an unlisted image or a cut-short file gives null.
	@Test
	public void loadingErrors() throws IOException {
		// The magic here is one more than the accepted value, which makes this header unknown.
		assertThrows(NullPointerException.class, () -> load(spx(0x53505834, 0x0B, 1000)));
		assertThrows(NullPointerException.class, () -> load(spx(0x53505833, 0x0D, 1000)));
		assertThrows(NullPointerException.class, () -> load(spx(0x53505833, 0x0A, 1000)));
		assertNull(load(spx(0x53505833, 0x0B, 1001)));
		byte[] good = spx(0x53505833, 0x0B, 1000);
		// Dropping the last 3 bytes cuts into the final action's sequence, and the loader returns
		// null rather than throwing.
		assertNull(load(Arrays.copyOf(good, good.length - 3)));
		SpriteXData data = load(spx(0x53505833, 0x0C, 1000));
		assertEquals(2, data.getActionCount());
		// loadImage with an ID missing from the image table throws rather than returning null.
		assertThrows(NullPointerException.class, () -> data.loadImage(null, 1001));
		assertNotNull(load(good));
	}

	// Play count: delays spend update time; a limited run rests on its last frame until play() starts it again; unlimited runs loop; no-delay actions step once a call; a stopped sprite stands.
	@Test
	public void playCount() throws IOException {
		SpriteX s = new SpriteX(load(spx(0x53505833, 0x0B, 1000)));
		s.setPlayCount(1);
		// After 9 time units frame 0 (delay 10) is still showing; the next single unit reaches 10
		// and moves the sprite to entry 1.
		s.update(9);
		assertEquals(0, s.getSequenceIndex());
		s.update(1);
		assertEquals(1, s.getSequenceIndex());
		// 50 units spend entry 1's delay of 20 and reach entry 2; with a play count of 1 the
		// sprite then rests there, even after 100 more.
		s.update(50);
		assertEquals(2, s.getSequenceIndex());
		s.update(100);
		assertEquals(2, s.getSequenceFrameIndex());
		s.play();
		assertEquals(0, s.getSequenceIndex());
		// After play() restarts the run, 30 units cover delays 10 and 20 and land on entry 2.
		s.update(30);
		assertEquals(2, s.getSequenceIndex());
		s.setPlayCount(0);
		// With a play count of 0 the sprite loops: 30 more units spend entry 2's delay of 30 and
		// wrap back to entry 0.
		s.update(30);
		assertEquals(0, s.getSequenceIndex());
		s.stop();
		s.update(100);
		assertEquals(0, s.getSequenceIndex());
		s.play();
		s.setActionFromIndex(1);
		assertEquals(2, s.getSequenceCount());
		// Action 1 has no delays, so each update moves one entry whatever time it is given: 1000
		// units go from 0 to 1, then 1 unit wraps from 1 back to 0.
		s.update(1000);
		assertEquals(1, s.getSequenceIndex());
		s.update(1);
		assertEquals(0, s.getSequenceIndex());
	}

	// Collision boxes: box i of the current frame moved to the anchor, null past the last or on a frame without boxes.
	@Test
	public void collisionBoxes() throws IOException {
		SpriteX s = new SpriteX(load(spx(0x53505833, 0x0B, 1000)));
		s.setPosition(100, 200);
		s.move(10, -10);
		// The anchor is 100+10, 200-10 = 110,190, so box -5,-24,5,0 becomes 105,166,115,190.
		Rect r = s.getFrameCollideFromIndex(0);
		assertEquals("105,166,115,190", r.left + "," + r.top + "," + r.right + "," + r.bottom);
		assertNull(s.getFrameCollideFromIndex(1));
		assertEquals(10, s.getWidth());
		assertEquals(24, s.getHeight());
		// 10 units spend frame 0's delay and move to frame 1, which has no boxes.
		s.update(10);
		assertEquals(0, s.getFrameCollideCount());
		assertNull(s.getFrameCollideFromIndex(0));
		s.update(20);
		assertEquals(2, s.getFrameCollideCount());
		// 20 more units reach frame 2; its box 1 (0,0,4,4) moved to anchor 110,190 gives
		// 110,190,114,194.
		r = s.getFrameCollideFromIndex(1);
		assertEquals("110,190,114,194", r.left + "," + r.top + "," + r.right + "," + r.bottom);
	}
}
