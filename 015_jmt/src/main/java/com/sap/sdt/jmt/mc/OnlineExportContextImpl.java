/*
 * Gathers what an online export step needs: the source versions, log category, trace location and
 * resource accessor passed to the constructor, plus configuration, file, database, logging and
 * version helpers, each obtained once per instance and returned unchanged by its getter.
 */
package com.sap.sdt.jmt.mc;

import com.sap.sdt.jmt.MigrationResourceAccessor;
import com.sap.sdt.jmt.util.CfgUtils;
import com.sap.sdt.jmt.util.CfgUtilsImpl;
import com.sap.sdt.jmt.util.DBUtils;
import com.sap.sdt.jmt.util.DBUtilsImpl;
import com.sap.sdt.jmt.util.LogUtils;
import com.sap.sdt.jmt.util.LogUtilsImpl;
import com.sap.sdt.jmt.util.SFUtils;
import com.sap.sdt.jmt.util.SFUtilsImpl;
import com.sap.sdt.jmt.util.VersionUtils;
import com.sap.sdt.jmt.util.VersionUtilsImpl;
import com.sap.sdt.jmt.version.Versions;
import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

public class OnlineExportContextImpl implements OnlineExportContext {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/mc/OnlineExportContextImpl.java#1 $";
	
	private Versions sourceVersions;
	private Category cat;
	private Location loc;
	private MigrationResourceAccessor accessor;
	private CfgUtils cfgUtils;
	
	/**
	 * Field initializers run before the constructor body, so these helpers are obtained without
	 * the caller's category or location; each getter then returns the same instance for the life
	 * of this context.
	 */
	private SFUtils sfUtils = SFUtilsImpl.getImpl();
	/**
	 * Unlike cfgUtils, this helper is requested with a null first argument rather than the
	 * caller's logging objects.
	 */
	private DBUtils dbUtils = DBUtilsImpl.getImpl(null, "");
	private LogUtils logUtils = LogUtilsImpl.getImpl();
	private VersionUtils versionUtils = VersionUtilsImpl.getImpl();

	public OnlineExportContextImpl(Versions sourceVersions,
			Category cat, Location loc, MigrationResourceAccessor accessor) {
		// Arguments are stored as given, with no null checks, so a null argument comes back null
		// from its getter.
		this.sourceVersions = sourceVersions;
		this.cat = cat;
		this.loc = loc;
		this.accessor = accessor;
		// Created here rather than at the field because it needs the category and location, which
		// are only set in this constructor.
		this.cfgUtils = CfgUtilsImpl.getImpl(cat, loc);
	}

	/**
	 * @return Returns the sourceVersions.
	 */
	public Versions getSourceVersions() {
		return sourceVersions;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getLogCategory()
	 */
	public Category getLogCategory() {
		return cat;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getTraceLocation()
	 */
	public Location getTraceLocation() {
		return loc;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getResourceAccessor()
	 */
	public MigrationResourceAccessor getResourceAccessor() {
		return accessor;
	}
	
	/**
	 * 
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getCfgUtils()
	 */
	public CfgUtils getCfgUtils() {
		return cfgUtils;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getSFUtils()
	 */
	public SFUtils getSFUtils() {
		return sfUtils;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getDBUtils()
	 */
	public DBUtils getDBUtils() {
		return dbUtils;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getLogUtils()
	 */
	public LogUtils getLogUtils() {
		return logUtils;
	}

	/**
	 * @see com.sap.sdt.jmt.mc.OnlineExportContext#getVersionUtils()
	 */
	public VersionUtils getVersionUtils() {
		return versionUtils;
	}

}
