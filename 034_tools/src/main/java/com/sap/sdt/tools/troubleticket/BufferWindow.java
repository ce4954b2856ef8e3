/*
 * Keeps only the most recent lines, up to a fixed count, dropping the oldest when full. toString
 * joins them oldest first, each followed by the platform line separator.
 */
package com.sap.sdt.tools.troubleticket;

import java.util.LinkedList;

public class BufferWindow {

	private static final String NEWLINE = System.getProperty("line.separator");
	
	private final LinkedList<String> queue = new LinkedList<String>();
	private final int size;

	public BufferWindow(int size) {
		this.size = size;
	}

	public void add(String line) {
		if (line == null) {
			return;
		}
		if (queue.size() == size) {
			queue.removeFirst();
		}
		queue.offer(line);
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String s : queue) {
			sb.append(s).append(NEWLINE);
		}
		return sb.toString();
	}

	public boolean isEmpty() {
		return queue.isEmpty();
	}

	/**
	 * Drops the oldest line; removeFirst throws NoSuchElementException if the window is empty.
	 */
	public void remove() {
		queue.removeFirst();		
	}

}
