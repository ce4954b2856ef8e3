package com.sap.sdt.j700.props;

import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesIF;

/**
 * Concrete implementation of a factory for creating containers for properties.
 *
 *  
*/
public class J2eePropertiesFactory implements J2eePropertiesFactoryIF {

    /**
     * The current revision of this class.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/props/J2eePropertiesFactory.java#1 $";

    /**
     * Creates a concrete container for the J2EE 700 properties.
     *
     * @return new instance of a class implementing the required interface
     */
    public J2eePropertiesIF createJ2eeProperties() {
        // Every call returns a new J2eeProperties, so callers never share a container. This 700
        // variant lower-cases hostnames before computing box numbers.
        return new J2eeProperties();
    }
}
