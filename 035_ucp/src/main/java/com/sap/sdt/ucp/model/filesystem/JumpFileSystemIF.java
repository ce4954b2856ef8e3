/*
 * Declares the path keys and read accessors of a jump file system. Config and data each appear
 * twice: once as a nested element and once as a plain path string.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface JumpFileSystemIF  extends DataModelElementIF 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/JumpFileSystemIF.java#1 $";

	// Element paths
	public static final String DIR = "DIR";
	public static final String MAIN = "MAIN";
	public static final String CONFIG = "CONFIG";
	public static final String DATA = "DATA";
	public static final String DTD = "DTD";
	public static final String EXE = "EXE";
	public static final String LIB = "LIB";
	public static final String LOG = "LOG";
	public static final String PARAM = "PARAM";
	public static final String TMP = "TMP";
	public static final String TRC = "TRC";
	

    
    /**
     * Returns the nested element; getStrConfigDir gives that directory's own path.
     */
    ConfigDirectoryIF getConfigDir();

    /**
     * This is the counterpart to getStrDataDir, which returns the data directory's own path
     * string.
     */
    DataDirectoryIF getDataDir();

    String getDtdDir();

    String getExeDir();

    String getLibDir();

    String getLogDir();

    String getMainDir();

    String getParamDir();

    String getStrConfigDir();

    String getStrDataDir();

    String getTmpDir();

    String getTrcDir();

}
