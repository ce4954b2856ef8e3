package com.sap.sdt.j710.props;

import com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF;
import com.sap.sdt.j2ee.tools.props.J2eePropertiesIF;

/**
 * Factory for the 7.10 Java implementation of the J2EE engine properties.<br>
 */
public class J2eePropertiesFactory implements J2eePropertiesFactoryIF {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/" +
		"src/j710/_j710/java/com/sap/sdt/j710/props/J2eePropertiesFactory.java#1 $";

    /**
     * Constructor.
     */
    public J2eePropertiesFactory() { }

    /**
     * createJ2eeProperties.
     * @return new instance of J2eeProperties class
     *  
     * @see com.sap.sdt.j2ee.tools.props.J2eePropertiesFactoryIF#createJ2eeProperties()
     */
    public J2eePropertiesIF createJ2eeProperties() {
        // Each call builds a new J2eeProperties. Nothing is cached, so two calls never return the
        // same object.
        return new J2eeProperties();
    }
}
