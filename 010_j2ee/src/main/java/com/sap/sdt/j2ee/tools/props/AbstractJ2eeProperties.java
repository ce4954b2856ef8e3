package com.sap.sdt.j2ee.tools.props;

import java.io.File;

public abstract class AbstractJ2eeProperties implements J2eePropertiesIF
{

    public static final String RCSINFO =
    	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/props/AbstractJ2eeProperties.java#1 $";

    protected static final String DEV_JCONTROL_LOCATION = "work/dev_jcontrol";
    protected static final String DEV_JSTART_LOCATION = "work/dev_jstart";

    /**
     * The returned XPath is not usable as is: $(0) in the os filter is a placeholder for the
     * operating system value and must be substituted before evaluation.
     */
    public String getMinJDKVersionPatern() {
        return "/tables/tableset/table[@name='t_JDKMinVersion_CD']/row[fld[@name='os']/strval[text()='$(0)']]/fld[@name='version']/strval/text()";
    }

    public String getMaxJDKVersionPatern() {
        return "/tables/tableset/table[@name='t_JDKMaxVersion_CD']/row[fld[@name='os']/strval[text()='$(0)']]/fld[@name='version']/strval/text()";
    }

    public String getSAPJVMSupportPattern() {
        // This table uses upper-case field names (OS, SUPPORTED), unlike the JDK tables, and XPath
        // name tests are case sensitive.
        return "/tables/tableset/table[@name='t_SAPJVM_PAM']/row[fld[@name='OS']/strval[text()='$(0)']]/fld[@name='SUPPORTED']/strval/text()";
    }

    /**
     * Returns true, if we expect that Java Engine versions prior to 7.00 are ok even if
     * the DTD is not up to date.
     */
    public boolean ignoreJDKVersionDTD() {
        return true;
    }

    /**
     * Returns the <code>java.io.File</code> which contains the pid of the JProcess
     * for the given <code>j2ee</code> instance.
     * Of the jstart and jcontrol trace files, the existing or more recently modified one is returned.
     *
     */
    public File getJProcessPidFile(String sidDir, String instNo) {
        File workJstart = new File(sidDir + "/" + instNo + "/" + DEV_JSTART_LOCATION);
        File workJcontrol = new File(sidDir + "/" + instNo + "/" + DEV_JCONTROL_LOCATION);
        // If neither trace file exists, the jcontrol file is returned, so callers must still check
        // that the result exists.
        if (!workJstart.exists()) {
            return workJcontrol;
        }
        if (!workJcontrol.exists()) {
            return workJstart;
        }
        // When both timestamps are equal, the jstart file wins.
        if (workJstart.lastModified() < workJcontrol.lastModified()) {
            return workJcontrol;
        }
        return workJstart;
    }

    /**
     * Returns true, if we have an Java Engine with start profiles.
     */
    public boolean hasStartProfiles() {
        return true;
    }

    /**
     * Returns the box number, i.e. SAPSYSNAME + SAPSYS + host
     * @param sapSysName, SAPSYSNAME
     * @param instNo, SAPSYS
     * @param host, host
     * @return box number
     */
    public String getBoxNumber(String sapSysName, String instNo, String host) {
        // Any null part gives null rather than a string containing "null".
        if (sapSysName == null || instNo == null || host == null) {
            return null;
        }

        // No separator is inserted, e.g. "ABC", "00", "host1" gives "ABC00host1".
        return sapSysName + instNo + host;
    }

    public String getSLCArchiveLocationPattern(){
        // The component filter comes from the overridable getSLCComponentName, so subclasses can
        // change it without repeating the path.
        return "/sp-stacks/sp-stack/sp-feature-stack/software-component[name='"
                + getSLCComponentName() + "']/support-package/archives/os-set/archive-name/text()";

    }

    /**
     * Gets component name for SLC controller under sp-stack/sp-feature-stack.
     */
    protected String getSLCComponentName(){
        return "SL_CONTROLLER";
    }

}
