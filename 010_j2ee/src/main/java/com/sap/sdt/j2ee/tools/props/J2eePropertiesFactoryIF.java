/*
 * Declares a factory whose single method yields a J2eePropertiesIF implementation for a Java
 * engine instance.
 */
package com.sap.sdt.j2ee.tools.props;

public interface J2eePropertiesFactoryIF
{
    public static final String RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/props/J2eePropertiesFactoryIF.java#1 $";

    public J2eePropertiesIF createJ2eeProperties() ;
}
