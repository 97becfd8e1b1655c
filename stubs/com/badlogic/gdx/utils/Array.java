// Stand-in for libgdx (com.badlogic.gdx.utils), written for this project: an ordered, growable
// array with a public size.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Comparator;

public class Array<T> {
	public int size;
	/**
	 * Private here, while libgdx's Array exposes items as a public field.
	 */
	private Object[] items = new Object[16];

	public void add(T value) {
		if (size == items.length) {
			items = Arrays.copyOf(items, size * 2);
		}
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size) {
			throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		}
		return (T) items[index];
	}

	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	@SuppressWarnings("unchecked")
	public void sort(Comparator<? super T> comparator) {
		Arrays.sort((T[]) items, 0, size, comparator);
	}
}
