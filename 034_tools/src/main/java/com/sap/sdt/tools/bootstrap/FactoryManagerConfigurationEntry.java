package com.sap.sdt.tools.bootstrap;

import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.value.table.TableDescriptionIF;
import com.sap.sdt.util.value.table.TableRowIF;

/**
 * One row of the factory manager configuration: class name, jar file, version, OS, DB and ER
 * dependency flags, and the tools it applies to.
 */
public class FactoryManagerConfigurationEntry
{
    private static final String CLASS_NAME_COLUMN_NAME = "FACTORY_MANAGER";
    private static final String PROJECT_COLUMN_NAME = "PROJECT";
    private static final String OS_DEP_COLUMN_NAME = "OS_DEPENDENT";
    private static final String DB_DEP_COLUMN_NAME = "DB_DEPENDENT";
    private static final String ER_DEP_COLUMN_NAME = "ER_DEPENDENT";
    private static final String JAR_FILE_NAME_COLUMN_NAME = "JAR_FILE";
    private static final String VERSION_COLUMN_NAME = "VERSION";
    private static final String PROGRAMS_COLUMN_NAME = "PROGRAMS";

    private String className;
    private String jarFileName;
    private String version;

    /**
     * Creates a new instance reading the data from columns in desc.
     * 
     * @param desc	a table description for a table with the columns
     * 				<ul>
     * 					<li> {@link #JAR_FILE_NAME_COLUMN_NAME}</li>
     * 					<li> {@link #CLASS_NAME_COLUMN_NAME}</li>
     * 				</ul>
     * @param row	a row in the desc table
     */
    public FactoryManagerConfigurationEntry(
        TableDescriptionIF desc,
        TableRowIF row)
    {
        // The flag cells must not be null, since isSet calls trim on them. Surrounding blanks in
        // those cells are ignored.
        className =
            row.getString(desc.getColumnIndex(CLASS_NAME_COLUMN_NAME));
        jarFileName =
            row.getString(desc.getColumnIndex(JAR_FILE_NAME_COLUMN_NAME));
        version =
           row.getString(desc.getColumnIndex(VERSION_COLUMN_NAME));
        osDep =
            isSet(row, desc.getColumnIndex(OS_DEP_COLUMN_NAME));
        dbDep =
            isSet(row, desc.getColumnIndex(DB_DEP_COLUMN_NAME));
        erDep =
            isSet(row, desc.getColumnIndex(ER_DEP_COLUMN_NAME));
        programs =
            row.getString(desc.getColumnIndex(PROGRAMS_COLUMN_NAME));
    }

    /**
     * Creates a new instance for the given class and the given jarFileName. The
     * osDep flag and the dbDep flag are set to false.
     * 
     * @param clazz			the className
     * @param jarFileName	the jarFileName
     */
    public FactoryManagerConfigurationEntry(Class clazz, String jarFileName)
    {
        // The default version is "0".
        this(clazz, jarFileName, "0");
    }

    /**
     * Creates a new instance for the given class, the given jarFileName, and
     * the given version. The osDep flag and the dbDep flag are set to false.
     * 
     * @param clazz			the className
     * @param jarFileName	the jarFileName
     */
    public FactoryManagerConfigurationEntry(
        Class clazz,
        String jarFileName,
        String version)
    {
        this.className = clazz.getName();
        this.jarFileName = jarFileName;
        this.version = version;
        // Null programs makes the entry relevant to every tool.
        this.programs = null;    // relevant in all tools
    }

    private boolean osDep = false;
    private boolean dbDep = false;
    private boolean erDep = false;
    private String programs;

    /** Returns the className attribute.
     * @return the className
     */
    public String getClassName()
    {
        return className;
    }

    /** Returns the jarFileName attribute.
     * @return the jarFileName
     */
    public String getJarFileName()
    {
        return jarFileName;
    }

    /** Returns the version attribute.
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }

    /** Returns the osDep attribute.
     * @return true, if the factory manager is OS dependent, false otherwise.
     */
    public boolean isOsDependent()
    {
        return osDep;
    }

    /** Sets the osDep attribute.
     * @param b true, if the factory manager is OS dependent, false otherwise.
     */
    public void setOsDependent(boolean b)
    {
        osDep = b;
    }

    /** Returns the dbDep attribute.
     * @return true, if the factory manager is DB dependent, false otherwise.
     */
    public boolean isDbDependent()
    {
        return dbDep;
    }

    /** Sets the dbDep attribute.
     * @param b true, if the factory manager is DB dependent, false otherwise.
     */
    public void setDbDependent(boolean b)
    {
        dbDep = b;
    }

    /** Returns the erDep attribute.
     * @return true, if the factory manager is ER dependent, false otherwise.
     */
    public boolean isErDependent()
    {
        return erDep;
    }

    /** Sets the erDep attribute.
     * @param b true, if the factory manager is ER dependent, false otherwise.
     */
    public void setErDependent(boolean b)
    {
        erDep = b;
    }

    /** 
     * @param progName the name of the tool
     * @return true, if the factory manager is relevant for the given tool
     */
    public boolean isRelevant(String progName)
    {
        // This is a substring match on the programs text, not a word match. For example, programs
        // "toolA toolB" is relevant for "toolB" and also for "oolB".
        return programs == null || programs.indexOf(progName) >= 0;
    }

    /** 
     * @param progName the name of the tool for which the factory
     * manager is relevant
     */
    public void setRelevant(String progName)
    {
        // Appends only when the name is not already matched. With null programs nothing is added,
        // since every tool is already relevant.
        if (!isRelevant(progName))
            programs += " " + progName;
    }

    private static boolean isSet(TableRowIF row, int columnIndex)
    {
        return SDTBool.getBoolean(row.getString(columnIndex).trim());
    }
}
