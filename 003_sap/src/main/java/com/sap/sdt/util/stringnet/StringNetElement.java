/*
 * Each element is one token: its text, its start column and its length, plus six links set through
 * the package-private setters: left/right on the same line, above/below to an aligned element of
 * the adjacent line, and next/previous in reading order across lines. A line break is recognised
 * only by a missing left or right link. Horizontal walks follow next until an element starts a new
 * line. Vertical walks scan every later or earlier element and keep the aligned ones.
 * applySearchPattern lines up a pattern's criteria against one of these walks, starting at this
 * element.
 */
package com.sap.sdt.util.stringnet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StringNetElement {

	private String s;

	StringNetElement(String s, int startPos, int length) {
		this.s = s;
		this.startPos = startPos;
		this.length = length;
	}

	private StringNetElement left, right, above, below, next, previous;

	private int startPos, length;

	/**
	 * Aligned means the same start column or the same end column; for example "ab" at column 4
	 * (ends at 6) and "xyzab" at column 1 (ends at 6) are aligned, though they start differently.
	 */
	public boolean isAlignedTo(StringNetElement sne) {
		if (sne.startPos == this.startPos) {
			return true;
		}
		if (sne.startPos + sne.length == this.startPos + this.length) {
			return true;
		}
		return false;
	}

	public boolean hasLineBreakBefore() {
		if (left == null) {
			return true;
		}
		return false;
	}

	public boolean hasLineBreakAfter() {
		if (right == null) {
			return true;
		}
		return false;
	}

	void setLeft(StringNetElement left) {
		this.left = left;
	}

	void setRight(StringNetElement right) {
		this.right = right;
	}

	void setAbove(StringNetElement above) {
		this.above = above;
	}

	void setBelow(StringNetElement below) {
		this.below = below;
	}

	void setNext(StringNetElement next) {
		this.next = next;
	}

	void setPrevious(StringNetElement previous) {
		this.previous = previous;
	}

	/**
	 * Only the four direct links are checked; above and below each hold a single element, the last
	 * one set.
	 */
	public boolean isInDirectNeighbourhood(String text) {
		if (left != null && left.getText().equals(text)) {
			return true;
		}
		if (right != null && right.getText().equals(text)) {
			return true;
		}
		if (below != null && below.getText().equals(text)) {
			return true;
		}
		if (above != null && above.getText().equals(text)) {
			return true;
		}
		return false;
	}

	/**
	 * Criterion i is tested against element i of the walk from this element, and every criterion
	 * must match. For criteria [NUMERIC, FREE_TEXT] on the horizontal line "12 abc x" starting at
	 * "12", the result is [12, abc]. If "12" were "ab" the result would be empty. With no criteria
	 * the result list stays empty, so an empty array is returned.
	 */
	public StringNetElement[] applySearchPattern(StringNetSearchPattern pattern) {
		List<StringNetElement> result = new ArrayList<StringNetElement>();

		StringNetSearchPattern.MatchingCriteria[] criterias = pattern
				.getMatchingCriterias();
		if (pattern.getDirection()
				.equals(StringNetSearchPattern.Direction.VERTICAL)) {
			StringNetElement[] verticals = getVerticalAfter(true);
			// Fewer elements in the walk than criteria can never give a full match, so this fails
			// early.
			if (verticals.length < criterias.length) {
				return new StringNetElement[0];
			}
			for (int i = 0; i < verticals.length && criterias.length > i; i++) {

				if (!criterias[i].apply(verticals[i])) {
					result.clear();
					break;
				}
				result.add(verticals[i]);
			}
			if (result.size() > 0) {
				return result.toArray(new StringNetElement[0]);
			} else {
				return new StringNetElement[0];
			}
		} else if (pattern.getDirection().equals(
				StringNetSearchPattern.Direction.HORIZONTAL)) {
			StringNetElement[] horizontals = getHorizontalAfter(true);
			if (horizontals.length < criterias.length) {
				return new StringNetElement[0];
			}
			for (int i = 0; i < horizontals.length && criterias.length > i; i++) {
				if (!criterias[i].apply(horizontals[i])) {
					result.clear();
					break;
				}
				result.add(horizontals[i]);
			}
			if (result.size() > 0) {
				return result.toArray(new StringNetElement[0]);
			} else {
				return new StringNetElement[0];
			}
		}
		return new StringNetElement[0];
	}

	public StringNetElement[] getHorizontalAfter(boolean includeThis) {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		if (includeThis) {
			result.add(this);
		}
		StringNetElement local = this;
		// Stops at the first element whose left link is null, which is the first token of the
		// following line.
		while ((local = local.next) != null && !local.hasLineBreakBefore()) {
			result.add(local);
		}
		return result.toArray(new StringNetElement[0]);
	}

	public StringNetElement[] getHorizontalBefore(boolean includeThis) {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		if (includeThis) {
			result.add(this);
		}
		StringNetElement local = this;
		// Mirror of the forward walk: stops at the last token of the preceding line, and inserts
		// at index 0 to keep reading order.
		while ((local = local.previous) != null && !local.hasLineBreakAfter()) {
			result.add(0, local);
		}
		return result.toArray(new StringNetElement[0]);
	}

	public StringNetElement[] getVerticalAfter(boolean includeThis) {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		if (includeThis) {
			result.add(this);
		}
		StringNetElement local = this;
		// Scans to the end of the net, so aligned elements from any later line are collected, not
		// only the line below. One line can add two elements, one sharing the start column and one
		// sharing the end column.
		while ((local = local.next) != null) {
			if (this.isAlignedTo(local)) {
				result.add(local);
			}
		}
		return result.toArray(new StringNetElement[0]);
	}

	public StringNetElement[] getVerticalBefore(boolean includeThis) {
		List<StringNetElement> result = new ArrayList<StringNetElement>();
		if (includeThis) {
			result.add(this);
		}
		StringNetElement local = this;
		while ((local = local.previous) != null) {
			if (this.isAlignedTo(local)) {
				result.add(0, local);
			}
		}
		return result.toArray(new StringNetElement[0]);
	}

	public StringNetElement getNextMatching(
			StringNetSearchPattern.MatchingCriteria mc, StringNetDirection dir,
			boolean throwEx) {
		StringNetElement[] result;
		// Each walk excludes this element, and the candidates are ordered nearest first. The final
		// else serves SOUTH and any other direction value.
		if (dir.equals(StringNetDirection.EAST)) {
			result = getHorizontalAfter(false);
		} else if (dir.equals(StringNetDirection.WEST)) {
			result = getHorizontalBefore(false);
			// The elements before come in reading order; the nearest one is tried first.
			Collections.reverse(Arrays.asList(result));
		} else if (dir.equals(StringNetDirection.NORTH)) {
			result = getVerticalBefore(false);
			Collections.reverse(Arrays.asList(result));
		} else {
			result = getVerticalAfter(false);
		}
		for (int i = 0; i < result.length; i++) {
			if (mc.apply(result[i])) {
				return result[i];
			}
		}
		// With throwEx false a missing match gives null, so callers must check for it.
		if (throwEx) {
			throw new RuntimeException("No next Element found for '" + getText()
					+ "' in direction '" + dir + "' that matches '" + mc + "'");
		} else {
			return null;
		}
	}

	public StringNetElement getAbove() {
		return above;
	}

	public StringNetElement getBelow() {
		return below;
	}

	public StringNetElement getLeft() {
		return left;
	}

	public StringNetElement getNext() {
		return next;
	}

	public StringNetElement getPrevious() {
		return previous;
	}

	public StringNetElement getRight() {
		return right;
	}

	public String getText() {
		return s;
	}

	/**
	 * Throws NumberFormatException when the text is not a plain integer, for example "1,000".
	 */
	public int getTextAsInt() {
		return Integer.parseInt(s);
	}

	public long getTextAsLong() {
		return Long.parseLong(s);
	}

	public String toString() {
		return s;
	}
}
