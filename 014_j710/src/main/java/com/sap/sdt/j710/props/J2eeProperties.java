package com.sap.sdt.j710.props;

import com.sap.sdt.j2ee.tools.props.AbstractJ2eeProperties;

import java.util.Locale;

/**
 * NWJ2EE Java implementation of the J2eeProperties interface<br>.
 */
public class J2eeProperties extends AbstractJ2eeProperties {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/" +
		"src/j710/_j710/java/com/sap/sdt/j710/props/J2eeProperties.java#1 $";
	
    /**
     * hasStartProfiles.
     * @return false
     * @see com.sap.sdt.j2ee.tools.props.J2eePropertiesIF#hasStartProfiles()
     */
    public boolean hasStartProfiles() {
        return false;
    }

    /**
     * getJProcessPidString.<br>
     * @return not supported, always returns null
     * @see com.sap.sdt.j2ee.tools.props.J2eePropertiesIF#getJProcessPidString()
     */
    public String getJProcessPidString() {
        return null;
    }

    /**
     * Returns the box number with the host name in lower case.
     * @return null if the host name is null
     */
    @Override
    public String getBoxNumber(String systemName, String instanceName, String hostName) {
        // A null host name returns null here instead of reaching the base lookup, because
        // toLowerCase would throw on null.
        if (hostName == null) {
            return null;
        }
        return super.getBoxNumber(systemName, instanceName, hostName.toLowerCase(Locale.ENGLISH));
    }
}
