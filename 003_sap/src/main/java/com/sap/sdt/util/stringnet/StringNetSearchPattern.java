/*
 * A pattern holds a search direction, HORIZONTAL by default, and an ordered list of criteria.
 * Criterion i is meant for the i-th element of a walk. A MatchingCriteria is either one of the two
 * shared markers, NUMERIC or FREE_TEXT, or a text criterion with case-sensitivity and substring
 * flags.
 */
package com.sap.sdt.util.stringnet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StringNetSearchPattern {

	public enum Direction {
		HORIZONTAL, VERTICAL;
	}

	private Direction direction;

	private List<MatchingCriteria> criterias;

	public StringNetSearchPattern() {
		criterias = new ArrayList<MatchingCriteria>();
		direction = Direction.HORIZONTAL;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public Direction getDirection() {
		return direction;
	}

	public void addMatchingCriteria(MatchingCriteria mc) {
		criterias.add(mc);
	}

	public void addMatchingCriterias(MatchingCriteria[] mcs) {
		criterias.addAll(Arrays.asList(mcs));
	}

	/**
	 * A fresh array each call, in the order the criteria were added; that order decides which
	 * element each criterion is tested against.
	 */
	MatchingCriteria[] getMatchingCriterias() {
		return criterias.toArray(new MatchingCriteria[0]);
	}

	public static class MatchingCriteria {

		private String text;

		private boolean caseSensitiv;

		private boolean contains;

		private String name;

		/**
		 * Both markers carry only a name and no text. apply recognises them by identity, since
		 * equals is not overridden.
		 */
		public static MatchingCriteria NUMERIC = new MatchingCriteria("numeric");

		public static MatchingCriteria FREE_TEXT = new MatchingCriteria(
				"free text");

		private MatchingCriteria(String name) {
			this.name = name;
		}

		public MatchingCriteria(String text, boolean caseSensitiv,
				boolean contains) {
			this.text = text;
			name = text;
			this.caseSensitiv = caseSensitiv;
			this.contains = contains;
		}

		public String toString() {
			return "MatchingCriteria - " + name;
		}

		/**
		 * NUMERIC accepts whatever Long.parseLong accepts, so "-42" passes but "4.2" does not.
		 * Case-insensitive tests lower-case both sides with Locale.ENGLISH, so the result does not
		 * depend on the default locale. For example, text "Total" with caseSensitiv false and
		 * contains true matches "SUBTOTAL:".
		 */
		boolean apply(StringNetElement el) {
			if (MatchingCriteria.NUMERIC.equals(this)) {
				try {
					Long.parseLong(el.getText());
				} catch (NumberFormatException numEx) {
					return false;
				}
				return true;
			} else if (MatchingCriteria.FREE_TEXT.equals(this)) {
				return true;
			} else {
				if (text == null)
					return false;
				if (contains) {
					if (caseSensitiv) {
						if (el.getText().contains(text))
							return true;
					} else {
						if (el.getText().toLowerCase(Locale.ENGLISH).contains(
								text.toLowerCase(Locale.ENGLISH)))
							return true;
					}
				} else {
					if (caseSensitiv) {
						if (el.getText().equals(text))
							return true;
					} else {
						if (el.getText().toLowerCase(Locale.ENGLISH).equals(
								text.toLowerCase(Locale.ENGLISH)))
							return true;
					}
				}
			}
			return false;
		}
	}

}
