package com.sap.sdt.engine.core.communication;

/**
 * 
 * This class generates id's which are unique within a session.<br>
 * This is a hash based id instead of a random number.<br>
 **/
public class Uid {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/Uid.java#2 $";

	/**
	 * The counter is volatile, and increments go through the synchronized getNextVal.
	 */
	private static volatile int uidCounter;

	static {
		// Seeded from an identity hash, so each run starts from a different value. Identity hashes
		// repeat from run to run on current JVMs, so the clock is mixed in.
		uidCounter = new Object().hashCode() ^ (int) System.nanoTime();
	}

	private int uidVal;

	private static synchronized int getNextVal() {
		// Increments by one and wraps past Integer.MAX_VALUE to negative values.
		return uidCounter++;
	}

	public Uid() {
		uidVal = getNextVal();
	}

	public int hashCode() {
		return uidVal;
	}

	public String toString() {
		return new Integer(uidVal).toString();
	}

	/**
	 * Any Uid subclass with the same value is equal, because only hashCode is compared.
	 */
	public boolean equals(Object other) {
		return other instanceof Uid && hashCode() == other.hashCode();
	}
}
