/*
 * Parses a binary sprite-animation format in two layouts, chosen by a leading magic int, into tile
 * sets (source rectangles cut from images), frames (tile patches, collision rects, a bounding
 * rect) and actions (frame index sequences with optional delays). Images are not read from the
 * data; callers place them into slots afterwards with loadImage, keyed by the image ID table.
 * drawFrame then follows an action's sequence to a frame and draws each patch, composing the
 * sprite's transform with the patch's own. A single dest Rect is reused as scratch by every patch
 * draw.
 */
package com.belralix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Point;
import com.badlogic.gdx.math.Rect;
import com.badlogic.gdx.utils.ArrayByteInput;

import java.io.IOException;

/**
 * 放这个东东数据结构
 * 
 */
public final class SpriteXData {

	// 是否是标准的SPX文件
	private static final int SPX_HEADER39 = 0x53505258;
	/**
	 * Magic int for the newer layout, parsed by loadSpriteX2011; the magic above selects
	 * loadSpriteX39.
	 */
	private static final int SPX_HEADER2011 = 0x53505833;
	/**
	 * Only version byte the older layout accepts.
	 */
	private static final int SPX_VERSION = 0x22;
	/**
	 * The newer layout accepts versions 0x0B through 0x0C inclusive; only 0x0C also carries an
	 * image size table.
	 */
	private static final int SPX_MIN_VERSION = 0x000B;
	private static final int SPX_MAX_VERSION = 0x000C;

	/**
	 * Rectangles cut from one image; imageID names the image and imageIndex is its resolved slot
	 * in images. The older layout keeps the defaults 1000 and 0, matching its single-entry ID
	 * table.
	 */
	static final class SpxTileSet {
		/**
		 * Tile set modes read in readTileSets2011; index mode leaves tiles null, and only clip
		 * mode fills it.
		 */
		static final int SPX_TILE_INDEX = 0x01;
		static final int SPX_TILE_CLIP = 0x02;
		int imageID = 1000;
		int imageIndex;

		Rect[] tiles; // without some flags
	}

	/**
	 * One drawable layout. Reference points are filled only by the older layout, flagBits only by
	 * the newer.
	 */
	static final class SpxFrame {
		/**
		 * Patch type tag, the only one readFrames2011 accepts.
		 */
		static final int SPX_PATCH_TILE = 0x01;

		SpxTilePatch[] patchs;
		Rect[] collides;
		Rect rect; // 即使没有补丁信息，这个矩形也不为null
		Point[] referencePoint;
		int flagBits; // tile flags
	}

	static final class SpxTilePatch { // patch, NOT fill
									// in
		short tileSetIndex;
		short tileIndex;
		byte transform; // 源tile本身需要【打】的方向
		short x, y; // x, y位置

		/**
		 * Builds the destination rect in frame-local coordinates from the patch position and tile
		 * size, applies the sprite transform, moves it to (x, y), then normalizes before drawing
		 * from its left/top. Example, with a transform that leaves the rect unchanged: patch
		 * (4,6), tile 10x8, drawn at (100,50) gives dest (104,56)-(114,64).
		 */
		private final void drawPatch(SpriteXData spx, SpriteX sprite, SpriteBatch context, TextureRegion[] images, float x, float y) {
			final SpxTileSet tileSet = spx.tileSets[tileSetIndex];
			final Rect tile = tileSet.tiles[tileIndex];
			final TextureRegion image = images[tileSet.imageIndex];

			if (image == null) { // 图片没有加载, 无法画。
				return;
			}

			// The table is indexed by the sprite's transform first, then the patch's stored one.
			final int tt = Trans.TRANSFORM_TABLE[sprite.transform][transform];
			// 修正对应的偏移值
			final Rect dest = spx.dest;
			dest.setRect(this.x, this.y, this.x + tile.getWidth(), this.y + tile.getHeight());

			dest.transform(sprite.transform);
			dest.translate(x, y);
			// Normalizing keeps left/top as the smaller coordinates after the transform may have
			// swapped edges.
			dest.normalize();

			sprite.drawRegion(context, image, tile.left, tile.top, tile.getWidth(), tile.getHeight(), tt, dest.left, dest.top);
		}
	}

	/**
	 * frameDelays is filled only in SPX_DELAY mode and stays null for SPX_NODELAY.
	 */
	static final class SpxAction {
		static final int SPX_DELAY = 0x01; // 数据对是short:int
		static final int SPX_NODELAY = 0x02; // 只有short数据

		int mode;

		short[] frameSequences;
		int[] frameDelays;
	}

	/**
	 * Its contents only matter for the duration of one drawPatch call.
	 */
	private final Rect dest = new Rect();
	private SpxTileSet[] tileSets;
	private SpxFrame[] frames;
	SpxAction[] actions;

	/**
	 * Entry i is the image ID for images[i]; the older layout has one entry, 1000.
	 */
	private short[] imageIDTable;
	/**
	 * Width, height pairs per image, read as unsigned shorts; null unless the data was version
	 * 0x0C.
	 */
	private short[] imageSizeTable;
	/**
	 * Slots start null and are filled through loadImage or loadImageFromIndex.
	 */
	private TextureRegion[] images;

	/**
	 * Instances come only from the loaders below.
	 */
	private SpriteXData() {

	}

	/**
	 * Reads the magic int and dispatches to the matching layout parser. An IOException mid-parse
	 * yields null, and the parsers also return null when validation fails, so callers must check
	 * the result.
	 */
	public static final SpriteXData loadSpriteX(ArrayByteInput input) {
		SpriteXData result = null;

		if (input == null) {
			throw new NullPointerException("InputStream is null!");
		}
		try {
			int magic = input.readInt();
			switch (magic) {
				case SPX_HEADER39:
					result = loadSpriteX39(input);
					break;
				case SPX_HEADER2011:
					result = loadSpriteX2011(input);
					break;
				default:
					throw new NullPointerException("\ufffd\u013c\ufffd\u0377\ufffd\ufffd\ufffd\ufffd\u0237!");
			}
		} catch (IOException e) {
			// Nothing partially parsed is returned.
			result = null;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads the whole internal file into a byte input, parses it and closes the input; a null name
	 * returns null without touching files.
	 */
	public static final SpriteXData loadSpriteX(String fileName) {
		SpriteXData result = null;

		if (fileName != null) {
			FileHandle fileHandle = Gdx.files.internal(fileName);
			ArrayByteInput input = fileHandle.readArrayByte();

			result = loadSpriteX(input);
			input.close();
		}

		return result;
	}

	public final int getImageCount() {
		return imageIDTable.length;
	}

	/**
	 * Linear search returning the first slot with a matching ID, or -1.
	 */
	public final int getImageIndex(int imageID) {
		for (int i = 0; i < imageIDTable.length; i++) {
			if (imageIDTable[i] == imageID) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 1000 is the ID the older layout gives its only image.
	 */
	public final TextureRegion loadImage(TextureRegion newImage) {
		return loadImage(newImage, 1000);
	}

	/**
	 * An unknown ID throws instead of returning.
	 */
	public final TextureRegion loadImage(TextureRegion newImage, int imageID) {
		int imageIndex = getImageIndex(imageID);
		if (imageIndex == -1) {
			throw new NullPointerException("Image not find id:" + imageID);
		}
		return loadImageFromIndex(newImage, imageIndex);
	}

	/**
	 * Swaps the new image into the slot and returns the previous one; passing null clears the
	 * slot. An out-of-range index stores nothing and returns null.
	 */
	public final TextureRegion loadImageFromIndex(TextureRegion newImage, int imageIndex) {
		TextureRegion temp = null;
		if (imageIndex >= 0 && imageIndex < imageIDTable.length) {
			if (imageSizeTable != null && newImage != null) {
				int width = imageSizeTable[imageIndex * 2] & 0xffff;
				int height = imageSizeTable[imageIndex * 2 + 1] & 0xffff;
			}
			temp = images[imageIndex];
			images[imageIndex] = newImage;
		}

		return temp;
	}

	public final TextureRegion getImageFromID(int imageID) {
		int imageIndex = getImageIndex(imageID);
		return imageIndex == -1 ? null : images[imageIndex];
	}

	public final TextureRegion getImageFromIndex(int imageIndex) {
		return imageIndex >= 0 && imageIndex < images.length ? images[imageIndex] : null;
	}

	public int getActionCount() {
		return actions.length;
	}

	/**
	 * Unlike drawFrame, this checks the index and throws with a message.
	 */
	final SpxFrame getSpxFrame(int index) {
		if (index < 0 || index >= frames.length) {
			throw new IndexOutOfBoundsException("index:" + index + "\u053d\ufffd\u78e1");
		}

		return frames[index];
	}

	/**
	 * 画出布局
	 * 
	 * @param sprite
	 * @param context
	 * @param x
	 * @param y
	 * @param actionIndex
	 * @param sequenceIndex
	 */
	void drawFrame(SpriteX sprite, SpriteBatch context, float x, float y, int actionIndex, int sequenceIndex) {
		// Resolves action, then sequence position to frame index, then frame; these lookups are
		// not range-checked, so bad indices throw ArrayIndexOutOfBoundsException.
		final SpxAction action = actions[actionIndex];
		int frameIndex = action.frameSequences[sequenceIndex];
		final SpxFrame frame = frames[frameIndex];
		SpxTilePatch[] patchs = frame.patchs;

		for (int i = 0; i < patchs.length; i++) {
			if (patchs[i] != null) {
				patchs[i].drawPatch(this, sprite, context, images, x, y);
			}
		}
	}

	/**
	 * Stream order: version byte, one skipped byte, rect count and rects for the single tile set,
	 * frames, then actions.
	 */
	private static final SpriteXData loadSpriteX39(ArrayByteInput input) throws IOException {

		// 检查版本和名称等版本信息
		int version = input.readUByte();
		if (version != SPX_VERSION) {
			throw new NullPointerException("\ufffd\u6c7e\ufffd\ufffd\ufffd\ufffd\u0237!");
		}
		input.readByte();

		// 第一轮是图片总数
		short[] imageIDTable = new short[1];
		// Matches SpxTileSet's default imageID, and the default imageIndex 0 points at this entry.
		imageIDTable[0] = 1000;

		// 第二轮是切片描述
		int rectCount = input.readInt();
		SpxTileSet result = new SpxTileSet();
		result.tiles = new Rect[rectCount];
		for (int i = 0; i < rectCount; i++) {
			// Tiles are stored here as absolute corners, converted from width and height.
			result.tiles[i] = readRect39(input);
		}
		SpxTileSet[] tileSets = new SpxTileSet[1];
		tileSets[0] = result;

		// 第三轮是布局描述
		int frameCount = input.readInt();
		SpxFrame[] frames = new SpxFrame[frameCount];
		if (!readFrames39(input, frames)) {
			return null;
		}

		// 第四轮，动作表
		int sequenceCount = input.readInt();
		SpxAction[] actions = new SpxAction[sequenceCount];
		if (!readActions39(input, actions)) {
			return null;
		}

		// 最后返回值
		SpriteXData result2 = new SpriteXData();
		result2.imageIDTable = imageIDTable;
		result2.tileSets = tileSets;
		result2.frames = frames;
		result2.actions = actions;
		result2.images = new TextureRegion[1];

		return result2;
	}

	/**
	 * Each frame starts with patch, collision and point counts. Errors surface only as
	 * IOException, so this always returns true.
	 */
	private static final boolean readFrames39(ArrayByteInput input, SpxFrame[] frames) throws IOException {
		for (int i = 0; i < frames.length; i++) {
			SpxFrame result = new SpxFrame();
			int modCount = input.readInt();
			int rectCount = input.readInt();
			int pointCount = input.readInt();

			// 1.描述本layout信息占用的区域，刷新时可用
			Rect bound = new Rect();
			// Bounds are read top, bottom, left, right, unlike readRect39's order.
			bound.top = input.readShort();
			bound.bottom = input.readShort();
			bound.left = input.readShort();
			bound.right = input.readShort();
			result.rect = bound;

			// 2.mod句柄列表，也就是一个个补丁
			SpxTilePatch[] patchs = new SpxTilePatch[modCount];
			for (int j = 0; j < modCount; j++) {
				SpxTilePatch temp = new SpxTilePatch();
				// tileSetIndex stays 0, the only tile set. The transform is read as a short and
				// truncated to a byte.
				int touchID = input.readShort();
				temp.tileIndex = (short) touchID;
				temp.x = input.readShort();
				temp.y = input.readShort();
				temp.transform = (byte) input.readShort();
				patchs[j] = temp;
			}

			// 3.碰撞区域列表
			Rect[] collides = new Rect[rectCount];
			for (int j = 0; j < rectCount; j++) {
				collides[j] = readRect39(input);
			}

			// 4.重要参考点，会把这个点置于画点所在的坐标
			Point[] references = new Point[pointCount];
			for (int j = 0; j < pointCount; j++) {
				int x = input.readShort();
				int y = input.readShort();
				references[j] = new Point(x, y);
			}

			result.patchs = patchs;
			result.collides = collides;
			result.referencePoint = references;

			frames[i] = result;
		}
		return true;
	}

	/**
	 * A mode byte of 1 means delays follow, and any other value means none; the int after it is
	 * skipped.
	 */
	private static final boolean readActions39(ArrayByteInput input, SpxAction[] actions) throws IOException {
		for (int i = 0; i < actions.length; i++) {
			SpxAction result = new SpxAction();

			int frameCount = input.readInt();
			result.mode = input.readByte() == 1 ? SpxAction.SPX_DELAY : SpxAction.SPX_NODELAY;
			input.readInt(); // bit flags

			int mode = result.mode & 0x0FF;
			if (mode == SpxAction.SPX_DELAY) {
				short[] frameSequences = new short[frameCount];
				int[] frameDelays = new int[frameCount];

				for (int j = 0; j < frameCount; j++) { // 动画
					frameSequences[j] = input.readShort();
					// Pairs are interleaved: (3,100),(4,120) gives sequences [3,4] and delays
					// [100,120].
					frameDelays[j] = input.readShort();
				}

				result.frameSequences = frameSequences;
				result.frameDelays = frameDelays;
			} else {
				short[] frameSequences = new short[frameCount];
				input.readShortArray(frameSequences, 0, frameCount);
				result.frameSequences = frameSequences;
			}
			actions[i] = result;
		}

		return true;
	}

	/**
	 * The data holds x, y, width, height; for example 10, 20, 30, 40 becomes left 10, top 20,
	 * right 40, bottom 60.
	 */
	private static final Rect readRect39(ArrayByteInput input) throws IOException {
		Rect temp = new Rect();
		temp.left = input.readShort();
		temp.top = input.readShort();
		// 文件中存的是宽高，转换为右下角坐标
		temp.right = input.readShort() + temp.left;
		temp.bottom = input.readShort() + temp.top;
		return temp;
	}

	/**
	 * Stream order: version byte, image IDs, optional size table, action IDs (read only to move
	 * past them), tile sets, frames, actions. Each tile set's image ID must be found in the image
	 * table, or the result is null.
	 */
	private static final SpriteXData loadSpriteX2011(ArrayByteInput input) throws IOException {
		// 检查版本和名称等版本信息
		int version = input.readUByte();
		if (version < SPX_MIN_VERSION || version > SPX_MAX_VERSION) {
			throw new NullPointerException("\ufffd\u6c7e\ufffd\ufffd\ufffd\ufffd\u0237!");
		}

		// 第一轮是图片总数
		int imageCount = input.readUShort();
		short[] imageIDTable = new short[imageCount];
		input.readShortArray(imageIDTable, 0, imageCount);
		short[] imageSizeTable = null;

		// Version 0x0C is the only one carrying the size table, two shorts per image.
		if (version == 0x000C) { // 版本0x000C里携带有图片大小的表
			imageSizeTable = new short[imageCount * 2];
			input.readShortArray(imageSizeTable, 0, imageCount * 2);
		}

		int actionCount = input.readUShort(); // 为了判断action id
		short[] actionIDTable = new short[actionCount];
		input.readShortArray(actionIDTable, 0, actionCount);

		// 第二轮是切片描述
		int tileSetCount = input.readUShort();
		SpxTileSet[] tileSets = new SpxTileSet[tileSetCount];
		if (!readTileSets2011(input, tileSets)) {
			return null;
		}

		// 放后一点做效验，检查数据是否有错
		for (int i = 0; i < tileSetCount; i++) {
			tileSets[i].imageIndex = -1;
			for (int j = 0; j < imageCount; j++) {
				if (tileSets[i].imageID == imageIDTable[j]) {
					tileSets[i].imageIndex = j;
					break;
				}
			}
			if (tileSets[i].imageIndex == -1) {
				return null;
			}
		}

		// 第三轮是布局描述
		int frameCount = input.readUShort();
		SpxFrame[] frames = new SpxFrame[frameCount];
		if (!readFrames2011(input, frames)) {
			return null;
		}

		// 第四轮，动作表
		int sequenceCount = input.readUShort();
		SpxAction[] actions = new SpxAction[sequenceCount];
		if (!readActions2011(input, actions)) {
			return null;
		}

		// 最后返回值
		SpriteXData result = new SpriteXData();
		result.imageIDTable = imageIDTable;
		result.imageSizeTable = imageSizeTable;
		result.tileSets = tileSets;
		result.frames = frames;
		result.actions = actions;
		result.images = new TextureRegion[imageCount];

		return result;
	}

	/**
	 * Each set is a flag byte and an unsigned image ID. Index mode consumes four unsigned shorts
	 * and leaves tiles null; clip mode reads a count and absolute rects. Any other flag throws.
	 */
	private static final boolean readTileSets2011(ArrayByteInput input, SpxTileSet[] tileSets) throws IOException {
		for (int i = 0; i < tileSets.length; i++) {
			SpxTileSet result = new SpxTileSet();
			int flagBits = input.readUByte();

			result.imageID = input.readUShort();

			switch (flagBits) {
				case SpxTileSet.SPX_TILE_INDEX: { // by tile index
					input.readUShort(); // tileIndex
					input.readUShort(); // tileCount
					input.readUShort(); // column count
					input.readUShort(); // cellCount
					break;
				}
				case SpxTileSet.SPX_TILE_CLIP: { // by clip rect
					int clipCount = input.readUShort();
					Rect[] tiles = new Rect[clipCount];
					for (int j = 0; j < clipCount; j++) {
						Rect temp = readRect2011(input);
						tiles[j] = temp;
					}

					result.tiles = tiles;
					break;
				}
				default:
					throw new IOException("Invalid tileset mode");
			}

			tileSets[i] = result;
		}
		return true;
	}

	/**
	 * Each frame has a flag int, a bounding rect, tagged patches and collision rects.
	 * referencePoint stays null in this layout.
	 */
	private static final boolean readFrames2011(ArrayByteInput input, SpxFrame[] frames) throws IOException {
		for (int i = 0; i < frames.length; i++) {
			SpxFrame result = new SpxFrame();

			// 1.标识位
			result.flagBits = input.readInt();

			// 2.描述本layout信息占用的区域，刷新时可用
			result.rect = readRect2011(input);

			// 3.mod句柄列表，也就是一个个补丁
			int touchCount = input.readUShort();
			SpxTilePatch[] patchs = new SpxTilePatch[touchCount];

			// j advances only inside the accepted case; any other tag throws, so the loop cannot
			// stall.
			for (int j = 0; j < patchs.length;) {
				int touchType = input.readUByte();
				switch (touchType) {
					case SpxFrame.SPX_PATCH_TILE: {
						SpxTilePatch temp = new SpxTilePatch();
						// Field order differs from the older layout: set, tile, transform as one
						// byte, then x, y.
						temp.tileSetIndex = input.readShort();
						temp.tileIndex = input.readShort();
						temp.transform = input.readByte();
						temp.x = input.readShort();
						temp.y = input.readShort();

						patchs[j] = temp;
						j++;
						break;
					}
					default: // 错误
						throw new IOException("Invalid patch type");
				}
			}

			// 4.碰撞区域列表
			int collideCount = input.readUShort();
			Rect[] collides = new Rect[collideCount];
			for (int j = 0; j < collides.length; j++) {
				collides[j] = readRect2011(input);
			}

			result.patchs = patchs;
			result.collides = collides;

			frames[i] = result;
		}
		return true;
	}

	/**
	 * Each action has a mode byte and a skipped rect, then a frame count and data for that mode.
	 * In delay mode all sequence shorts come first, then all delay ints as a separate block, not
	 * interleaved.
	 */
	private static final boolean readActions2011(ArrayByteInput input, SpxAction[] actions) throws IOException {
		for (int i = 0; i < actions.length; i++) {
			SpxAction result = new SpxAction();
			result.mode = input.readByte();

			readRect2011(input); // 未使用的区域

			// Masking makes the byte unsigned, so a byte of -1 becomes 255 and reaches the default
			// case.
			final int mode = result.mode & 0x0FF;
			switch (mode) {
				case SpxAction.SPX_DELAY: { // 数据对是short:int
					int frameCount = input.readUShort();
					short[] frameSequences = new short[frameCount];
					int[] frameDelays = new int[frameCount];

					input.readShortArray(frameSequences, 0, frameCount);
					input.readIntArray(frameDelays, 0, frameCount);

					result.frameSequences = frameSequences;
					result.frameDelays = frameDelays;
					break;
				}
				case SpxAction.SPX_NODELAY: { // 只有short数据
					int frameCount = input.readUShort();
					short[] frameSequences = new short[frameCount];

					input.readShortArray(frameSequences, 0, frameCount);

					result.frameSequences = frameSequences;
					break;
				}
				default: // 错误
					throw new IOException("Invalid action delay mode");
			}

			actions[i] = result;
		}

		return true;
	}

	/**
	 * Unlike readRect39, right and bottom are stored directly as absolute coordinates.
	 */
	private static final Rect readRect2011(ArrayByteInput input) throws IOException {
		Rect temp = new Rect();
		temp.left = input.readShort();
		temp.top = input.readShort();
		temp.right = input.readShort();
		temp.bottom = input.readShort();
		return temp;
	}

}
