/*
 * Holds a configuration location written as type:path. The text before the first colon becomes an
 * index into a static prefix table: file gives 0, jar gives 1, and anything else gives -1. The
 * rest of the text is kept as the path, and toString rebuilds the type:path form.
 */
package com.sap.sdt.server.core.config;

public class Location {

	// <location> := <type>:<path>
	public static final String LOCATION_EXTERN = "file";
	public static final String LOCATION_INTERN = "jar";
	
	public static final int LOCATION_TYPE_UNKNOWN = -1;
	public static final int LOCATION_TYPE_EXTERN = 0;
	public static final int LOCATION_TYPE_INTERN = 1;
	public static final int LOCATION_TYPE_LAST = 2;

	/**
	 * The text must contain a colon, because without one indexOf gives -1 and substring(0, -1)
	 * throws; for example jar:conf/a.xml yields type 1 and path conf/a.xml.
	 */
	public Location(String location) {
		// <source-location> contains the type
		type = getLocType(location.substring(0, location.indexOf(':')));
		path = getLocPath(location);	
	}

	public Location(String prefix, String path) {
		// <source-location> doesn't contain the type
		type = getLocType(prefix);
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public String toString() {
		return getLocPrefix(type) + ":" + path;
	}

	private int getLocType(String prefix) {
		int type = LOCATION_TYPE_UNKNOWN;
		
		for (int i = 0; i < LOCATION_TYPE_LAST; i++) {
			if (prefix.equals(configTypes[i])) {
				type = i;
				break;
			}
		}
		
		return type;		
	}

	/**
	 * Codes outside 0 to 1 print as unknown, so toString does not restore a prefix that failed to
	 * match.
	 */
	private String getLocPrefix(int type) {
		if ((type > LOCATION_TYPE_UNKNOWN) && (type < LOCATION_TYPE_LAST)) {
			return configTypes[type];
		}
		else {
			return "unknown";
		}
	}
	
	private String getLocPath(String location) {
		// Cuts at the first colon only, so file:C:/x keeps C:/x as its path.
		return location.substring(location.indexOf(':') + 1);
	}

	private static String configTypes[] = new String[LOCATION_TYPE_LAST];
	private int type = LOCATION_TYPE_UNKNOWN;
	private String path = null;
	
	static {
		configTypes[LOCATION_TYPE_EXTERN] = LOCATION_EXTERN;
		configTypes[LOCATION_TYPE_INTERN] = LOCATION_INTERN;
	}
}
