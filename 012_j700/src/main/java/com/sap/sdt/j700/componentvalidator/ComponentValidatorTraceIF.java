/*
 * Declares a trace interface for this package that adds only a revision-info string to the
 * inherited component validator trace interface.
 */
package com.sap.sdt.j700.componentvalidator;

public interface ComponentValidatorTraceIF extends
		com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorTraceIF 
{
	/******************************
	 * static members              *
	 *******************************/	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/componentvalidator/ComponentValidatorTraceIF.java#1 $"; 
}
