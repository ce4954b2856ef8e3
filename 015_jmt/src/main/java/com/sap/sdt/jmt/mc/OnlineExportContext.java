package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.sdt.jmt.util.LogUtils;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

/**
 * This interface defines an online export context interface.
 * 
 */
public interface OnlineExportContext {

	/**
	 * RCS Info
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineExportContext.java#1 $";

    /**
     * Obtains the source versions.
     * 
     * @return source Versions
     */
	public Versions getSourceVersions();

    /**
     * Obtains <code>Category</code>.
     * 
     * @return Category
     */
	public Category getLogCategory();

    /**
     * Obtains <code>Location</code>.
     * 
     * @return Location
     */    
	public Location getTraceLocation();

    /**
     * Obtains the <code>MigrationResourceAccessor</code>.
     * 
     * @return MigrationResourceAccessor
     */    
	public MigrationResourceAccessor getResourceAccessor();

    /**
     * Obtains the <code>CfgUtils</code>.
     * 
     * @return CfgUtils
     */    
	public CfgUtils getCfgUtils();

    /**
     * Obtains the <code>SFUtils</code>.
     * 
     * @return SFUtils
     */    
	public SFUtils getSFUtils();

    /**
     * Obtains the <code>DBUtils</code>.
     * 
     * @return DBUtils
     */    
	public DBUtils getDBUtils();

    /**
     * Obtains the <code>LogUtils</code>.
     * 
     * @return LogUtils
     */        
	public LogUtils getLogUtils();

    /**
     * Obtains the <code>VersionUtils</code>.
     * 
     * @return VersionUtils
     */            
	public VersionUtils getVersionUtils();	
}
