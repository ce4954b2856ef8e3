package com.sap.sdt.ucp.aserv.admin;

import com.sap.sdt.ucp.aserv.exception.NoSuchUpgradeOperationException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * UpgradeOperation extends AbstractEnumeratedElement and represents an
 * upgrade operation.
 * 
 */
public class UpgradeOperation extends AbstractEnumeratedElement {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/admin/UpgradeOperation.java#1 $";

	/**
	 * Display text, also returned by toString. parseUpgradeOperation matches against it, so
	 * changing it changes which input strings are accepted.
	 */
	private final String enum_name;

	/**
	 * Private, so only the seven constants below exist and parsing returns those same instances.
	 */
	private UpgradeOperation(final String name) {
		super();

		enum_name = name;
	}

	@Override
	public String toString() {
		return enum_name;
	}

	public EnumerationElementIF[] getElements() {
		return getAll();
	}

	public EnumerationElementIF parseElement(final String s)
		throws NoSuchUpgradeOperationException {

		return parseUpgradeOperation(s);
	}


	/**
	 * Gets all upgrade operations.
	 * 
	 * @return upgrade operation
	 */
	public static UpgradeOperation[] getAll() {
		// Returns a new array on every call; it is also passed to the exception for an unknown
		// operation.
		return new UpgradeOperation[]
			{
				NODEPLOY,
				DEPLOY,
				UNDEPLOY,
				KEEP,
				REMOVE,
				MGRCOMPONENT,
				REVERT
			};
	}

	/**
	 * Parses an upgrade operation from the string s.
	 * 
	 * @param s the string to parse
	 * @return the upgrade operation represented by the string s
	 * @exception NoSuchUpgradeOperationException will be thrown in case of a unknown upgrade operation
	 */
	public static UpgradeOperation parseUpgradeOperation(final String s)
		throws NoSuchUpgradeOperationException {

		// Exact, case-sensitive match on the display text, e.g. "do not deploy", not the field
		// name NODEPLOY. A null argument throws NullPointerException.
		if (s.equals(NODEPLOY.toString())) {
			return NODEPLOY;
		}
		if (s.equals(DEPLOY.toString())) {
			return DEPLOY;
		}
		if (s.equals(UNDEPLOY.toString())) {
			return UNDEPLOY;
		}
		if (s.equals(KEEP.toString())) {
			return KEEP;
		}
		if (s.equals(REMOVE.toString())) {
			return REMOVE;
		}
		if (s.equals(MGRCOMPONENT.toString())) {
			return MGRCOMPONENT;
		}
		if (s.equals(REVERT.toString())) {
			return REVERT;
		}
		throw new NoSuchUpgradeOperationException(s, UpgradeOperation.getAll());
	}

	/**
	 * Static fields initialize in textual order; a static initializer placed above these that
	 * calls getAll or parseUpgradeOperation would see null constants.
	 */
	public static final UpgradeOperation NODEPLOY = new UpgradeOperation("do not deploy");
	public static final UpgradeOperation DEPLOY = new UpgradeOperation("deploy");
	public static final UpgradeOperation UNDEPLOY = new UpgradeOperation("undeploy");
	public static final UpgradeOperation KEEP = new UpgradeOperation("keep");
	public static final UpgradeOperation REMOVE = new UpgradeOperation("remove");
	public static final UpgradeOperation MGRCOMPONENT = new UpgradeOperation("migrate component");
	public static final UpgradeOperation REVERT = new UpgradeOperation("revert");
}
