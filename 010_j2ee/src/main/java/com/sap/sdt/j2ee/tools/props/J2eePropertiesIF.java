package com.sap.sdt.j2ee.tools.props;

import java.io.File;

/**
 * Abstraction of different instance specific file locations within java engine instances.
 */
public interface J2eePropertiesIF
{

    /**
     * In AbstractJ2eeProperties the pattern getters return XPath strings with a $(0) placeholder
     * for the operating system. getJProcessPidFile may return a file that does not exist, and
     * getBoxNumber returns null if any argument is null, so callers check both results.
     */
    public static final String RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/props/J2eePropertiesIF.java#1 $";

    /**
     * Returns the Minimal JDK Version Pattern as configured in xml
     * under /tables/tableset/table[@name='t_JDKMinVersion_CD']
     */
    public String getMinJDKVersionPatern();

    /**
     * Returns the Maximal JDK Version Pattern as configured in xml
     * under /tables/tableset/table[@name='t_JDKMaxVersion_CD']
     */
    public String getMaxJDKVersionPatern();

    /**
     * Returns true, if we expect that Java Engine versions prior to 7.00 are ok even if
     * the DTD is not up to date.
     */
    public boolean ignoreJDKVersionDTD();

    /**
     * Returns the <code>java.io.File</code> which contains the pid of the JProcess
     * for the given <code>j2ee</code> instance.
     *
     * @param sidDir  the directory name of the Javaengine installation without instance name
     * @param instNo  the directory name of the Javaengine instance as
     *                a String e.g. 'JC00'
     * @return the file containing the pid of the JProcess
     */
    public File getJProcessPidFile(String sidDir, String instNo);

    /**
     * Returns the string, which indicates the JProcess pid
     * in the ouput of <code>ps -ef</code> on UN*X
     * or <code>tasklist</code> on WinNT.
     */
    public String getJProcessPidString();

    /**
     * Returns true, if we have an Java Engine with start profiles.
     */
    public boolean hasStartProfiles();
    /**
     * Returns the box number, i.e. SAPSYSNAME + SAPSYS + host
     * @param sapSysName, SAPSYSNAME
     * @param instNo, SAPSYS
     * @param host, host
     * @return box number
     */
    public String getBoxNumber(String sapSysName, String instNo, String host);

    /**
     * Gets the Archive Location Pattern of the Support Archive that
     * contains SAPJVM-related verstion information and support information.
     */
    public String getSAPJVMSupportPattern();

    /**
     * Gets the location of the archive in the slc_table.xml
     * that contains support package information
     */
    public String getSLCArchiveLocationPattern();

}
