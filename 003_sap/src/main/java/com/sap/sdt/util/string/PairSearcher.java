package com.sap.sdt.util.string;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * PairSearcher searches pairs. These pairs are limited through a start and a stop string. To find the pairs, the <CODE>search()</CODE>
 * method can be called. It returns the number of successful hits.
 * <BR>
 * One hit contains:<BR>
 * <OL>
 * <LI>the start position of the opening string</LI>
 * <LI>the stop position of the opening string</LI>
 * <LI>the start position of the closing string</LI>
 * <LI>the stop position of the closing string</LI>
 * </OL>
 * These four numbers are stored in a object of type <CODE>PairPositions</CODE>.
 * </BR>
 * The enclosed string (for any pair) can be got with <CODE>getEnclosedString()</CODE>.
 * The enclosed integer can be got with <CODE>PairSearcherNumber.getEnclosedInt(int nr)</CODE>.
 */

public class PairSearcher {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/PairSearcher.java#2 $";

	// the string in which this searcher works (this string contains the pairs).
	private String src = null;

	// the hits found by search(), each one a PairPositions
	private List hits = null;



    /**
     * Constructs a <code>PairSearcher</code> with the specified <code>src</code> string.
     *
     * @param	_src     the string in which this searcher works (this string contains the pairs).
     */
	public PairSearcher(String _src) {
		this.src=_src;
	}


    /**
     * Constructs a <code>PairSearcher</code> with the specified <code>src</code> string and constrains for pairs
     * (<code>startPat</code> and <code>stopPat</code>). Immediately after creation <code>search()</code> was called.
 	 * See also <code>search()</code>.
     *
     * @param	_src         the string in which this searcher works (this string contains the pairs).
     * @param	_startPat    the first string (opening) to search for.
     * @param	_stopPat     the last string (closing) to search for.
     */
	public PairSearcher(String _src, String _startPat, String _stopPat)  throws IncompletePairException {
		this.src=_src;
		search(_startPat,_stopPat);
	}



	//////////////////////////////////////////// getter

	/**
     *  Returns the string in which this searcher works (this string contains the pairs).
     */
	public String getSource() {
		return src;
	}




	/**
     *  Returns the number of successful hits.
     */
	public int getNumberOfHits() {
		// -1 means no list of hits exists, either because search was never run or because src was
		// null. This keeps it distinct from 0 hits found.
		if (hits==null)	return -1;
		else return hits.size();
	}


	/**
     *  Returns the object <code>PairPositions</code> specified by <code>nr</code>
     */
	public PairPositions getHitNumber(int nr) {
		// An nr outside 0..hits-1 makes List.get throw IndexOutOfBoundsException.
		if (hits==null) return null;
		else return (PairPositions) hits.get(nr);
	}


	/**
     *  Returns the number of the hit whose enclosed string equals the given string
     */
	public int getNrOfHitEnclosing(String str) {
		// When there are no hits, max is 0 or -1 and the method returns -1. The first matching hit
		// wins.
		int max = this.getNumberOfHits();
		// go through all hits
		for (int i=0;i<max;i++) {
			String enclosedStr = getEnclosedString(i);
			if (str.equals(enclosedStr)) {
				return i;
			}
		}
		return -1;
	}



	/**
     *  Searches pairs. Throws an <code>IncompletePairException</code>, if the closing pair could not found.
     *
     * @param	startPat the first string (opening) to search for.
     * @param	stopPat  the last string (closing) to search for.
     *
     * @return   the number of pairs found, -1 if there is no source string.
     */
	public int search(String startPat, String stopPat) throws IncompletePairException {
		int startPos = 0;
		int startLen = startPat.length();
		int stopPos = 0;
		int stopLen = stopPat.length();
		int nrHits = 0;

		PairPositions pp = null;
		boolean done = false;

		if (src==null) return -1;

		// Each search discards earlier hits. If the exception below is thrown, the list keeps the
		// complete pairs found before it.
		hits = new LinkedList();

		do {
			startPos = src.indexOf(startPat,startPos);
			if (startPos<0) break;
			// The closing pattern is searched only after the opening one ends, and pairs do not
			// nest. For "[[a]]" with "[" and "]", the pair encloses "[a".
			stopPos = src.indexOf(stopPat, startPos + startLen);
			if (stopPos<0)  {
				throw new IncompletePairException("Pair number " + Integer.toString(nrHits) + " is incomplete.");
			}

			pp = new PairPositions(startPos, startPos + startLen, stopPos, stopPos + stopLen);

            hits.add(pp);
            ++nrHits;
			// The next opening pattern is searched after this closing one, so pairs never overlap.
			startPos = stopPos + stopLen;
		} while (!done);
		return nrHits;
	}


	/**
     *  Returns the hits of the valid hits. The hit iterator contains this fields in each row:
     *  <OL>
     *  <LI>the object <CODE>PairPositions</CODE></LI>
     *  </OL>
     *
     */
	public Iterator getHitIterator() {
		if (hits==null) return null;
		else return hits.iterator();
	}


	/**
     *  Returns the text, enclosed by the pairs
     *
     */
    public String getEnclosedString(int nr) {
		PairPositions pp = null;

		if (hits==null) return null;

		pp = (PairPositions) hits.get(nr);
		if (pp==null) return null;
		// Both patterns are excluded. For "a[12]b" with "[" and "]" the hit is (1,2,4,5) and the
		// result is "12".
		return src.substring(pp.getStopPos1(), pp.getStartPos2());
	}

}
