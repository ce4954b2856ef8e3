package com.sap.sdt.util.string;

/**
 * PairPositions contains the start and stop position of pairs.
 */
public class PairPositions {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/PairPositions.java#2 $";

	// the start position of the open pattern
	private int startPos1=0;
	// the stop position of the open pattern
	private int stopPos1=0;
	// the start position of the closing pattern
	private int startPos2=0;
	// the stop position of the closing pattern
	private int stopPos2=0;

	//////////////////////////////////////////// constructor


    /**
     * Constructs a <code>PairPositions</code> with the positions filled.
     */
	public PairPositions(int startPos1, int stopPos1, int startPos2, int stopPos2) {
		// Each pattern occupies start inclusive to stop exclusive. So stopPos1 is where the
		// enclosed text begins and startPos2 where it ends. No ordering of the four values is
		// checked.
		this.startPos1 = startPos1;
		this.stopPos1 = stopPos1;
		this.startPos2 = startPos2;
		this.stopPos2 = stopPos2;
    }



	//////////////////////////////////////////// setter

	/**
     *  assigns start and stop position for the open pattern
     */
	public void setPositions1(int startPos1, int stopPos1) {
		// Replaces only the opening range. The closing range keeps its previous values.
		this.startPos1 = startPos1;
		this.stopPos1 = stopPos1;
	}


	/**
     *  assigns start and stop position for the closing pattern
     */
	public void setPositions2(int startPos2, int stopPos2) {
		this.startPos2 = startPos2;
		this.stopPos2 = stopPos2;
	}



	//////////////////////////////////////////// getter



	/**
     *  gets start position of the open pattern
     */
	public int getStartPos1() {
		return startPos1;
	}


	/**
     *  gets stop position of the open pattern
     */
	public int getStopPos1() {
		return stopPos1;
	}


	/**
     *  gets start position of the closing pattern
     */
	public int getStartPos2() {
		return startPos2;
	}


	/**
     *  gets stop position of the closing pattern
     */
	public int getStopPos2() {
		return stopPos2;
	}
};
