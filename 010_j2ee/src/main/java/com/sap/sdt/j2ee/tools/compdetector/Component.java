package com.sap.sdt.j2ee.tools.compdetector;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * The component data structure used by the component detector and specifies one
 * of the potential representations for a component in the IDE internal universe.
 * 
 */
public class Component {
	
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/Component.java#1 $";
	
	/**
	 * The accepted type for a software component by the SDT 
	 */
	public static final String SOFTWARE_COMPONENT = "SC";
	
	
	/**
	 * The accepted type for a development component by the SDT 
	 */
	public static final String DEVELOPMENT_COMPONENT = "DC";
	
	
	/**
	 * A constant defining the separator to be used for vendor and component name for internal 
	 * component representation.
	 */
	private static final String VENDOR_NAME_SEPARATOR = "/";
	
	
	/**
	 * A constant defining the separator to be used for dependencies serialization.
	 */
	public static final String DEPENDENCIES_SEPARATOR = ";";


	/**
	 * The component name
	 */
	private String name;

	/**
	 * The component vendor
	 */
	private String vendor;
	
	
	/**
	 * The component type 
	 */
	private String type;
	
	/**
	 * The component version exactly as offered by the server 
	 */
	private String version;
	
	/**
	 * The component location in the IDE installation tree
	 */
	private String location;
	
	
	/**
	 * The archive location of the component if it was deployed
	 */
	private String archiveLocation;
	
	
	/**
	 * The parent component if component is dependend from another one 
	 */
	private String parentComponent;
	
	
	/**
	 * The dependencies of the component 
	 */
	private ArrayList dependencies = new ArrayList();
	
	
	/**
	 * Subcomponents owned by the component 
	 */
	private ArrayList subcomponents = new ArrayList();
	
	
	/**
	 * Service pack level
	 */
	private String spNumber;
	
	
	/**
	 * The release, patch level and provider info for the component
	 */
	private String release, patchLevel, provider;
	
	public String getRelease() {
		return release;
	}
	public void setRelease(String release) {
		this.release = release;
	}
	
	public String getPatchLevel() {
		return patchLevel;
	}
	public void setPatchLevel(String patchLevel) {
		this.patchLevel = patchLevel;
	}
	
	
	public String getArchiveLocation() {
		return archiveLocation;
	}


	public void setArchiveLocation(String archiveLocation) {
		this.archiveLocation = archiveLocation;
	}


	/**
	 * Returns the live list, so callers that change it change this component.
	 */
	public ArrayList getDependencies() {
		return dependencies;
	}


	public void setDependencies(ArrayList dependencies) {
		this.dependencies = dependencies;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getParentComponent() {
		return parentComponent;
	}


	public void setParentComponent(String parentComponent) {
		this.parentComponent = parentComponent;
	}


	public ArrayList getSubcomponents() {
		return subcomponents;
	}


	public void setSubcomponents(ArrayList subcomponents) {
		this.subcomponents = subcomponents;
	}


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getVendor() {
		return vendor;
	}


	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	
	/**
	 * For example, vendor "sap.com" and name "X" give "sap.com/X". A null part appears as "null".
	 */
	public String getFullName() {
		return constructFullComponentName(name, vendor);
	}


	public String getVersion() {
		return version;
	}


	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * @return Returns the spNumber.
	 */
	public String getSpNumber() {
		return spNumber;
	}


	/**
	 * @param spNumber The spNumber to set.
	 */
	public void setSpNumber(String spNumber) {
		this.spNumber = spNumber;
	}
	
	
	public static String constructFullComponentName(String name, String vendor) {
		return vendor+VENDOR_NAME_SEPARATOR+name;
	}
	
	
	public static String getNameFromFullName(String fullName) {
		// Splits at the first "/", so the name may contain further slashes. Without any "/",
		// indexOf gives -1, and the whole string becomes the name.
		return fullName.substring(fullName.indexOf(VENDOR_NAME_SEPARATOR)+1);
	}
	
	
	public static String getVendorFromFullName(String fullName) {
		// The text before the first "/". A full name without "/" makes substring() throw.
		return fullName.substring(0, fullName.indexOf(VENDOR_NAME_SEPARATOR));
	}
	
	
	/**
	 * Every dependency must be a Component. Each full name is followed by ";", for example
	 * "a/x;b/y;", and an empty list yields "".
	 */
	public static String constructComponentDependencies(Component comp) {
		ArrayList dependencies = comp.getDependencies();
		StringBuffer dependenciesString = new StringBuffer();
		
		for (int i = 0; i < dependencies.size(); i++) {
			Component dep = (Component)dependencies.get(i);
			dependenciesString.append(new StringBuffer(dep.getFullName()).append(DEPENDENCIES_SEPARATOR));
		}
		
		return dependenciesString.toString();
	}
	
	
	public static void setComponentDependencies(Component comp, String dependenciesString) {
		// StringTokenizer skips empty tokens, so the trailing ";" from
		// constructComponentDependencies adds no entry. The rebuilt dependencies carry only name
		// and vendor, and they replace the existing list.
		StringTokenizer tok = new StringTokenizer(dependenciesString, DEPENDENCIES_SEPARATOR);
		ArrayList dependencies = new ArrayList();
		
		while (tok.hasMoreTokens()) {
			String fullName = tok.nextToken();
			Component depComponent = new Component();
			depComponent.setName(getNameFromFullName(fullName));
			depComponent.setVendor(getVendorFromFullName(fullName));
			dependencies.add(depComponent);
		}
		
		comp.setDependencies(dependencies);
	}


	/**
	 * @return Returns the location.
	 */
	public String getLocation() {
		return location;
	}


	/**
	 * @param location The location to set.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}
}
