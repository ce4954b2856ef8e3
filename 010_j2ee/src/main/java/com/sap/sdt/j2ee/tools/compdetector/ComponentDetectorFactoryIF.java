package com.sap.sdt.j2ee.tools.compdetector;

/**
 * The interface <code>ComponentDetectorFactoryIF</code> defines the methods offered by any implementer of
 * this factory pattern. This gives the ability to create, based on the given Properties, ComponentDetector
 * instances of different kinds. In this case it might be reasonable to have different
 * implementations for Java and ABAP runtime or even when having different versions running on these runtimes.
 * 
 */
public interface ComponentDetectorFactoryIF {
	
	/**
	 * As an interface field, this constant is inherited by every implementing factory.
	 */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/ComponentDetectorFactoryIF.java#1 $";
	
	/**
	 * This method creates and returns a <code>ComponentDetectorIF</code> based on the specified Property object.
	 * 
	 * @param cdp	The Property object.
	 * 
	 * @return	The created instance implementing the <code>ComponentDetectorIF</code> interface.
	 */
	public ComponentDetectorIF createComponentDetector(ComponentDetectorProperties cdp);

}
