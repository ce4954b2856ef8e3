/*
 * Holds one configured ROM's table values and, once discovery has run, the mount point found for
 * it. The constructors store the values read from the configuration, turning blank target
 * subdirectories and OS names into null. setPath is the one method that changes state after
 * construction. Until it is given exactly one found path, hasPath is false and getPath and
 * getMountPoint return null. isInternal is derived from the product name alone.
 */
package com.sap.sdt.tools.dda;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Configuration of one ROM. Customizing entries are stored here until all
 * necessary mount points are discovered...
 * 
 *  
 */
public class ConfiguredRom implements MsgIdConstants {
	private static final String INTERNAL_PRODUCT_SUFFIX = "_Internal";
	private String key;
	private String desc;
	private String product;
	private String pattern;
	private String targetSubDir;
	private String dvdKey;
	private String midId;
	private Map<String,String> midAttributes;

	//   final mount point:
	private String mountPoint = null;
	private String dvdMountPoint = null;
	private String targetOsName = null;

	/**
	 * A null, empty or whitespace-only targetSubDir or OS name is stored as null, so the getters
	 * return null rather than a blank string.
	 */
	ConfiguredRom(String key, String desc, String product, String pattern,
			String targetSubDir, String _targetOsName) {
		this.key = key;
		this.desc = desc;
		this.product = product;
		this.pattern = pattern;
		if (targetSubDir != null && targetSubDir.trim().length() > 0) {
			this.targetSubDir = targetSubDir;
		}
		if (_targetOsName != null && _targetOsName.trim().length() > 0) {
			this.targetOsName = _targetOsName;
		}
	}
	
	/**
	 * Delegates to the six-argument constructor, so the same blank-to-null rule applies to
	 * targetSubDir and osName. dvdKey, midId and the attribute map are stored exactly as passed.
	 */
	ConfiguredRom(String key, String desc, String product, String pattern,
			String targetSubDir, String dvdKey, String midId, Map<String,String> attributes, String osName) {
		this(key, desc, product, pattern, targetSubDir, osName);
		this.dvdKey = dvdKey;
		this.midId = midId;
		this.midAttributes = attributes;
	}	

	public String getKey() {
		return key;
	}

	public String getDescription() {
		return desc;
	}

	public String getProduct() {
		return product;
	}

	public String getPattern() {
		return pattern;
	}

	public String getTargetSubDir() {
		return this.targetSubDir;
	}
	
	public String getMIDId() {
		return midId;
	}
	
	public Map<String,String> getMIDAttributes() {
		return midAttributes;
	}

	public File getPath() {
		if (mountPoint != null) {
			return new File(mountPoint);
		}
		return null;
	}

	public boolean hasPath() {
		return mountPoint != null;
	}

	/**
	 * With more than one path it throws, listing each path followed by a comma (for example
	 * ["/a","/b"] gives "/a,/b,"). With exactly one path it records that path and dvdMountPoint
	 * together. With an empty list nothing changes, so earlier values stay.
	 */
	public void setPath(List<String> foundPaths, String dvdMountPoint)
			throws InvalidMountPointException {
		if (foundPaths.size() > 1) {
            StringBuilder mPoints = new StringBuilder();
            for (String mount : foundPaths) {
                mPoints.append(mount);
                mPoints.append(",");
            }
			throw new InvalidMountPointException(
					MORE_THEN_ONE_MOUNTPOINT,
					new String[] { mPoints.toString() });

		} else if (foundPaths.size() == 1) {
			this.mountPoint = foundPaths.get(0);
			this.dvdMountPoint = dvdMountPoint;
		}
	}

	public String getMountPoint() {
		return mountPoint;
	}	
	
	public String getDvdKey() {
		return dvdKey;
	}	

	public String getDvdMountPoint() {
		return dvdMountPoint;
	}	
	
	public String getTargetOsName() {
		return targetOsName;
	}	

	/**
	 * An internal ROM belongs to an internal product set such as "NetWeaver_Internal".
	 */
	public boolean isInternal() {
		// For example, "NetWeaver_Internal" is internal, while "NetWeaver" and a null product are
		// not.
		return product != null && product.endsWith(INTERNAL_PRODUCT_SUFFIX);
	}
	
}
