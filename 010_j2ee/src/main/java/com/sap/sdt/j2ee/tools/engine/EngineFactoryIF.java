package com.sap.sdt.j2ee.tools.engine;

/**
 * The factory for manufacturing controllers against individual J2EE engine instances.
 *
 */
public interface EngineFactoryIF {

	/**
	 * Implementations receive everything about the target instance through EngineProperties. This
	 * interface offers no other way to select one.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineFactoryIF.java#1 $";

	/**
	 * Creates a controller for the specified J2EE engine instance.
	 *
	 * @param	properties	The properties of managed J2EE engine instance.
	 *
	 * @return	Controller for the specified instance.
	 */
	EngineControllerIF createEngineController(EngineProperties properties);
}
