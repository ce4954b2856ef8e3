package com.sap.sdt.util.value;

/**
 * Marker interface that guarantees that the content of a settings value element is encrypted. 
 * 
 */
public interface EncryptedValueIF {
	/**
	 * This interface declares no methods; implementing it only marks the type.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/value/EncryptedValueIF.java#1 $";
}
