package com.sap.sdt.tools.filter;

/**
 * Diese Klasse wird fuer die Ergebnisliste eingesetzt, da man 
 * bei der Behandlung von CompilationUnits separate Informationen braucht.
 */
public class ResultListElement {
	
	/**
	 * RCSINFO
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/ResultListElement.java#1 $";

	/**
	 * The path of the current element
	 */
	private String path = null;
	/**
	 * The subdirectory of the current element in relation to the base directory of this element
	 */
	private String subDirectory = null;
	
	
	/**
	 * Used in result lists because compilation units need the subdirectory separately from the
	 * full path. equals and hashCode are not overridden, so two instances are equal only when they
	 * are the same object.
	 */
	public ResultListElement(String path, String subDirectory) {
	
		this.path = path;
		this.subDirectory = subDirectory;
	}
	
	public String getPath() {
		return path;
	}
	public String getSubDirectory() {
		return subDirectory;
	}
	public void setPath(String string) {
		path = string;
	}
	public void setSubDirectory(String string) {
		subDirectory = string;
	}
	
	/**
	 * Gives the full path, so printing a result list shows plain paths.
	 */
	public String toString() {
		return this.path;
		
	}
}
