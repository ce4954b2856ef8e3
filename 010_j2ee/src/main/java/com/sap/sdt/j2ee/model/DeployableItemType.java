/*
 * Defines a fixed set of four deployable item types, each with a numeric id and a name, and turns
 * text codes back into these shared instances. A code is the name followed by the id in
 * parentheses, such as FIX(2). Parsing reads only the number and looks it up in a static id map.
 */
package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

import java.util.HashMap;
import java.util.Map;

public final class DeployableItemType extends AbstractEnumeratedElement {
	static public final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DeployableItemType.java#1 $";


	public static final DeployableItemType STACK = new DeployableItemType(new Long(0), "STACK");
	public static final DeployableItemType SUPPORT_PACKAGE = new DeployableItemType(new Long(1), "SUPPORT_PACKAGE");
	public static final DeployableItemType FIX = new DeployableItemType(new Long(2), "FIX");
	public static final DeployableItemType UNKNOWN = new DeployableItemType(new Long(3), "UNKNOWN");
	
	/**
	 * Must be declared after the four constants and before the static block, because static
	 * initialisers run in textual order and the block reads both.
	 */
	private static final Map instances = new HashMap();

	static {
		instances.put(STACK.getId(), STACK);
		instances.put(SUPPORT_PACKAGE.getId(), SUPPORT_PACKAGE);
		instances.put(FIX.getId(), FIX);
		instances.put(UNKNOWN.getId(), UNKNOWN);
	}
	
	private static final String[] validCodes = { UNKNOWN.toString(), STACK.toString(), SUPPORT_PACKAGE.toString(), FIX.toString() };
	/**
	 * Both arrays list UNKNOWN first, which differs from id order. getElements returns this same
	 * array on every call.
	 */
	private static final EnumerationElementIF[] validInstances = { UNKNOWN, STACK, SUPPORT_PACKAGE, FIX };	
	
	private final Long id;
	private final String name;
	private final String code;

	private DeployableItemType(Long id, String name) {
		this.id = id;
		this.name = name;
		this.code = name + "(" + String.valueOf(id) + ")";
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return code;
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DeployableItemType)) {
			return false;
		}
		DeployableItemType other = (DeployableItemType) obj;
		// Equality depends on the id alone, which matches hashCode below.
		if (!getId().equals(other.getId())) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		return id.hashCode();
	}
	
	public static final DeployableItemType getInstance( Long id ) {
		if ( null == id ) {
			return null;
		}
		return (DeployableItemType) instances.get( id );
	}

	public EnumerationElementIF[] getElements() {
		return validInstances;
	}

	public EnumerationElementIF parseElement(String s) throws DiagException {
		return parseValidationStatus( s );
	}

	public static DeployableItemType valueOf( String s ) throws CodeFormatException {
		return parseValidationStatus( s );
	}

	public static DeployableItemType parseValidationStatus( String s ) throws CodeFormatException {
		// An id that parses but has no instance, such as STACK(7), yields null rather than an
		// exception.
		return getInstance( parseValidationID( s ) );
	}

	private static Long parseValidationID( String s ) throws CodeFormatException {
		Long result = null;

		if ( s != null ) {
			// Only the first parentheses count and the name before them is ignored, so STACK(2)
			// parses to FIX. Null input, text without both parentheses, or a non-numeric id such
			// as FIX(x) ends in a CodeFormatException that lists the valid codes.
			int idxB = s.indexOf( "(" );
			int idxE = s.indexOf( ")" );

			if( (idxB >= 0) && (idxE >= 0) ) {
				String ID = s.substring( idxB + 1, idxE );

				try {
            		result = new Long( Long.parseLong( ID ) );
				} catch ( NumberFormatException e ) {
					// result == null.
				}
			}
		}

		if ( result == null ) {
			throw new CodeFormatException( s, validCodes );
		}

		return result;
	}
}
