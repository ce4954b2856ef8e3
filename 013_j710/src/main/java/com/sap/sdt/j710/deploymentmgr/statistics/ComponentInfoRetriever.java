/*
 * Looks up per-component statistics for the deploy entries: byte sizes read from the archive on
 * disk, the archive path, and each component's position in the deploy order. A pattern such as
 * "/d/a.sca b.sda" names an archive before its first space and an entry after its last space. A
 * pattern with no space names one plain file. initDeploymentOrder must run before
 * getDeploymentOrder, or every lookup gives "-1".
 */
package com.sap.sdt.j710.deploymentmgr.statistics;

import com.sap.engine.services.dc.api.deploy.DeployItem;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @see ComponentInfoRetrieverIF
 * 
 */
public class ComponentInfoRetriever implements ComponentInfoRetrieverIF {
	
	/**
	 * Cache keyed by archive location; each value maps entry base name to byte size and is filled
	 * at most once per location.
	 */
	private HashMap<String, HashMap<String, Long>> tbl = new HashMap<String, HashMap<String, Long>>();
	private static final String ZIP_FILE_SEPARATOR = "/"; 
	/**
	 * Component name to its zero-based position in the sorted deploy array, kept as a string.
	 */
	HashMap<String, String> dplOrder = new HashMap<String, String>();
	
	public long getSize(String pattern) {
		long sz = -1;
		// For "/d/a.sca b.sda" this reads every entry of a.sca once, then returns the size stored
		// under "b.sda"; it returns -1 when no entry matches.
		InfoPair ip = new InfoPair(pattern);
		HashMap<String, Long> szTbl = tbl.get(ip.getSCAName());
		if (szTbl == null) {
			szTbl = initSizeTable(ip.getSCAName(), ip.isArchive());
			tbl.put(ip.getSCAName(), szTbl);
		}
		Long l = szTbl.get(ip.getComponentName());
		if (l != null) {
			sz = l.longValue();
		}
		return sz;
	}
	
	public String getArchiveLocation(String pattern) {
		InfoPair ip = new InfoPair(pattern);
		return ip.getSCAName();
	}
	
	private HashMap<String, Long> initSizeTable(String location, boolean isArchive) {
		HashMap<String, Long> szTbl = new HashMap<String, Long>();
		try {
			if (isArchive) {
				ZipFile zFile = new ZipFile(location);
				Enumeration z_entries = zFile.entries();
				while (z_entries.hasMoreElements()) {
					ZipEntry ze = (ZipEntry) z_entries.nextElement();
					String name = ze.getName();
					int ind;
					// Drops the folders from the entry name, so "lib/x/b.sda" is stored as
					// "b.sda"; a later entry with the same base name overwrites an earlier one.
					if ((ind = name.lastIndexOf(ZIP_FILE_SEPARATOR)) != -1) {
						name = name.substring(ind + 1);
					}
					szTbl.put(name, ze.getSize());
				}
				zFile.close();
			}
			else {
				// A plain file is stored under its own full path, which is the name that getSize
				// looks up for a pattern with no space.
				File f = new File(location);
				szTbl.put(location, f.length());
			}
		}
		catch (Exception e) {
			// On failure the table may be empty or partial, and getSize still caches it, so that
			// location is not read again.
			e.printStackTrace();
		}
		return szTbl;
	}
	
	public String getDeploymentOrder(String compName) {
		if ((compName != null) && (dplOrder.containsKey(compName))) {
		    return dplOrder.get(compName);		    
		}
		return "-1";
	}
	
	
	// Deployment order
	public void initDeploymentOrder(DeployItem[] deployItems) {
		DeployStatisticsEntry de;
		// z grows even for items without a name, so each stored value equals the item's array
		// index.
		int z = 0;
		for (DeployItem item : deployItems) {
			de = new DeployStatisticsEntry(item);
			if (de.getComponentName() != null) {
				dplOrder.put(de.getComponentName(), "" + z);
			}
			z++;
		}
	}
	

	class InfoPair {

		private String scaName = "";
		private String colmponentName = "";
		private boolean isArchive;

		public InfoPair(String pattern) {
			isArchive = false;
			init(pattern);
		}

		private void init(String pattern) {
			int ind;
			// The space positions come from the lower-case copy but cut the original string, so
			// the case of the path is kept.
			String tmpStr = pattern.toLowerCase(Locale.ENGLISH);
			if ((ind = tmpStr.indexOf(" ")) != -1) {
				scaName = pattern.substring(0, ind);
			} else {
				scaName = pattern;
				colmponentName = pattern;
			}
			if ((ind = tmpStr.lastIndexOf(" ")) != -1) {
				colmponentName = pattern.substring(ind + 1);
				isArchive = true;
			}
		}

		public String getSCAName() {
			return scaName;
		}

		public String getComponentName() {
			return colmponentName;
		}

		public boolean isArchive() {
			return isArchive;
		}

	}

}
