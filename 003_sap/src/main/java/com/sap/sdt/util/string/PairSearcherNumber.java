package com.sap.sdt.util.string;

import java.util.Iterator;

/**
 * PairSearcherNumber is derived from PairSearcher and searches pairs, that contains numbers.
 * This class can also replace a hiting string through a string from the <code>subst</code>-array of strings.
 */
public class PairSearcherNumber extends PairSearcher {

	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/PairSearcherNumber.java#2 $";
	
	////////////////////////////////// constructor

    /**
     * Constructs a <code>PairSearcherNumber</code> with the specified <code>src</code> string.
     *
     * @param	_src     the string in which this searcher works (this string contains the pairs).
     */
	public PairSearcherNumber(String _src) {
		super(_src);
	}


    /**
     * Constructs a <code>PairSearcherNumber</code> with the specified <code>src</code> string and constrains for pairs
     * (<code>start</code> and <code>stop</code>). Immediately after creation <code>search()</code> was called.
 	 * See also <code>search()</code>.
     *
     * @param	_src        the string in which this searcher works (this string contains the pairs).
     * @param	start       the first string (opening) to search for.
     * @param	stop        the last string (closing) to search for.
     */
	public PairSearcherNumber(String _src, String start, String stop) throws IncompletePairException  {
		super(_src, start, stop);
	}


	/**
	 * Returns the numberic valUE OF A STRING, e.g. [5] -> result: 5
	 * @param	nr	the hit to get the number
	 */
	public int getEnclosedInt(int nr) throws NumberFormatException {
		String number = this.getEnclosedString(nr);
		if (number==null) throw new NumberFormatException();
		// No trimming is done, so "[ 5]" and "[]" throw NumberFormatException. A missing hit list
		// also throws it.
		return Integer.parseInt(number);
	}

	
	/* Searches the number of a hit, in which the enclosed string has a given number. For example you
	 * have the following hits:
	 * hit0: [1]
	 * hit1: [2]
	 * hit2: []
	 * hit3: [2]
	 *
	 * For nr=(index to return) is 2 the number 1 would be returned.
	 * @param	nr	the number to search for as enclosed string
	 */
	public int getNrOfHitEnclosing(int nr) {
		// Matching is on the text Integer.toString gives, so an enclosed "05" or "+5" never
		// matches 5.
		String nrStr=Integer.toString(nr);
		return getNrOfHitEnclosing(nrStr);
	}


	/**
	 * The replaceHit-Method gets an array of strings as substitute for the hits. If the item isn't found
	 * the previous value is used (which should be source).
	 * 
	 * @param subst Array of substitute strings
	 * @return The current source after substitution
	 */
	public String replaceHits(String[] subst) {
		Iterator it = null;
		String src = this.getSource();
		if (src==null) return null;

		int hitCount = this.getNumberOfHits();
		// Covers both the -1 of an unsearched source and zero hits. The source is returned
		// unchanged.
		if (hitCount<=0) {
			return src;
		}

		int hitInx = 0;								// number for hit
		int enclosedNr = 0;							// converted integer
		int currentPos = 0;							// last position in source
		PairPositions pp = null;
		StringBuffer rp = new StringBuffer();

		it = this.getHitIterator();
		if (it==null) return src;

		hitInx=0;

		while (it.hasNext()) {
			pp = (PairPositions) it.next();
			if (pp==null) break;

			// Copies the text between the previous pair and this one.
			rp.append(src.substring(currentPos, pp.getStartPos1()));

			try {
				// hitInx counts alongside the iterator, so it always addresses the same hit as pp.
				enclosedNr = this.getEnclosedInt(hitInx);
			} catch (NumberFormatException ex) {
				enclosedNr = -1;
			}
			// Numbers that are negative, non-numeric or past the array leave the whole pair,
			// delimiters included, in place. With subst {"x","y"}, "a[1]b[7]" becomes "ayb[7]".
			if ((enclosedNr>=0) && (enclosedNr<subst.length)) {
				rp.append(subst[enclosedNr]);
			} else {
				rp.append(src.substring(pp.getStartPos1(), pp.getStopPos2()));
			}
			currentPos = pp.getStopPos2();
			hitInx++;
		}

		// Appends the text after the last pair.
		rp.append(src.substring(currentPos));
		return rp.toString();
	}




}
