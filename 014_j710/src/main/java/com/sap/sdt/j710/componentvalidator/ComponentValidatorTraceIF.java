package com.sap.sdt.j710.componentvalidator;

/**
 * Trace interface for the component validator package.
 * 
 * <b>Note</b>: For a better overview over trace messages,
 * put them into sections according to the different 
 * bundle classes, eg. messages comming from
 * SoftwareProductComponentFactory, SoftwareProductComponentVersionFactory, ...
 * should be put into section 1, and trace messages from
 * TransportCheckerFactory, TransportCheckerVersionFactory, ...
 * should be in section2:
 * 
 * <pre>
 * trace section 1
 * 
 *     SoftwareProductComponentFactory
 *     SoftwareProductComponentVersionFactory
 * 
 * trace section 2
 * 
 *     TransportCheckerFactory
 *     TransportCheckerVersionFactory
 * 
 * ...
 * </pre> 
 */
public interface ComponentValidatorTraceIF extends
		com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorTraceIF {

    /** RCS info. */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/componentvalidator/ComponentValidatorTraceIF.java#1 $";

}
