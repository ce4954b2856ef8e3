/*
 * The four compass directions as plain enum constants, with no extra data.
 */
package com.sap.sdt.util.stringnet;

/**
 * The directions in which StringNetElement.getNextMatching walks through the net.
 */
public enum StringNetDirection {
	NORTH, SOUTH, EAST, WEST;
}
