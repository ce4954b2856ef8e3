package com.sap.sdt.j700.props;

import com.sap.sdt.j2ee.tools.props.AbstractJ2eeProperties;

import java.util.Locale;

/**
 * This class is the container for CLI properties of J2EE 700.
 *
 *  
*/
public class J2eeProperties extends AbstractJ2eeProperties {
    /**
     * The run of spaces before the colon is part of the value returned as the pid string, so
     * trimming it changes what is matched.
     */
    private static final String JCONTROL_PID_PREFIX = "pid         : ";
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/props/J2eeProperties.java#1 $";

    /**
     * Returns the pid string to be found by the JProcess implementation.<br>
     * @return the default pid string
     */
    public String getJProcessPidString() {
        return JCONTROL_PID_PREFIX;
    }

    /**
     * Override of <code>getBoxNumber</code>. Evaluates the logical box number
     * from the given system and instance id. The hostname is transformed into
     * lower case and then passed to the super implementation.
     *
     * @param sid
     *            the system id
     * @param instNr
     *            the instance number
     * @param hostname
     *            the hostname of the server
     * @return the box number, or <code>null</code> if no hostname is given
     */
    @Override
    public String getBoxNumber(String sid, String instNr, String hostname) {
        if (hostname == null) {
            return null;
        }
        // Locale.ENGLISH keeps the lower-casing independent of the default locale. Under a Turkish
        // locale, for example, "I" would become a dotless i.
        return super.getBoxNumber(sid, instNr, hostname
            .toLowerCase(Locale.ENGLISH));
    }
}
