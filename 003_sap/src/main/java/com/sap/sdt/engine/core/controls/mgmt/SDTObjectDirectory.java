/*
 * Holds one static map, shared by every caller, that links components to other objects; the
 * private constructor means it is used only through get, put and remove.
 */
package com.sap.sdt.engine.core.controls.mgmt;

import com.sap.sdt.engine.core.controls.SDTBaseIF;

import java.util.HashMap;
import java.util.Map;

public abstract class SDTObjectDirectory {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/mgmt/SDTObjectDirectory.java#2 $";

	private SDTObjectDirectory() {
	}

	public static Object get(SDTBaseIF _key) {
		return pool.get(_key);
	}
	
	public static void put(SDTBaseIF _key, Object _base) {
		pool.put(_key, _base);
	}
	
	public static void remove(SDTBaseIF _key) {
		pool.remove(_key);
	}

	/**
	 * Keys match by equals and hashCode. put replaces the object stored under an equal key, and
	 * get returns null when nothing is stored.
	 */
	private static Map pool = new HashMap();

}
