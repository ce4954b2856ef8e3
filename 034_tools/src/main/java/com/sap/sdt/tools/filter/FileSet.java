package com.sap.sdt.tools.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class managing a list of <code>FileSetElement</code> instances and building
 * the combined set of matching files.
 */
public class FileSet {
    /**
     * RCSINFO
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/filter/FileSet.java#1 $"; //$NON-NLS-1$

    /**
     * FileSetElement instances, kept in the order they were added.
     */
    private List elements = null;

	private  boolean includeDirs = false;

    /**
     * Constructor.
     */
    public FileSet() {
        this.elements = new ArrayList();
    }
    
    
    /**
     * Add a new <code>FileSetElement</code> object to the <code>FileSet</code> object.
     * @param directory The directory to search.
     * @param includes A list of <code>String</code> objects which hold include file name expressions.
     * For more detailed information please see the method <code>setIncludesPattern()</code> in
     * <code>AbstractFilenameFilter</code> class.
     * @param excludes A list of <code>String</code> objects which hold exclude file name expressions.
     * For more detailed information please see the method <code>setExcludesPattern()</code> in
     * <code>AbstractFilenameFilter</code> class.
     * @param dirLoop Do we have to do a loop through the whole directory?
     */
    public void addElementData(final String directory, final List includes, final List excludes, final boolean dirLoop) {
        // The directory is made absolute at this point, against the current working directory at
        // the time of the call.
        this.elements.add(new FileSetElement(directory, includes, excludes, dirLoop));
    }

    /**
     * This is the main method  of this class. It traverse the <code>elements</code> variable
     * which hold a collection of <code>FileSetElement</code> objects. Each element in this
     * collection will be asked for its file list.
     * The result is the union of these lists, a collection of <code>ResultListElement</code> 
     * objects, each holding a filename with the full path information.
     * @return Returns a collection of <code>ResultListElement</code> instances.
     * @throws {@link FileSetBuildingException} if an error occures.
     */
    public Set buildFileSet() throws FileSetBuildingException {
    	// This is a plain union with no defined iteration order. Since ResultListElement keeps
    	// identity equality, entries for the same path from different elements are all kept.
    	Set allFileNames = new HashSet(50);
    	
    	
    	for (int i=0; i<this.elements.size(); ++i) {
    		// A failing element throws FileSetBuildingException, so no partial set is returned.
    		allFileNames.addAll(((FileSetElement) this.elements.get(i)).getFileList());
    	}
    	
        return allFileNames;
    }


    /**
     * @return Returns true if the FileSet doesn't contain elements
     */
	public boolean isEmpty() {
		return this.elements.isEmpty();
	}
	/**
	 * Removes all elements in the file set.
	 */
	public void clear() {
		// Only the elements are removed. The includeDirs flag keeps its value.
		this.elements.clear();
	}

	public boolean isIncludeDirs() {
		return includeDirs;
	}
	public void setIncludeDirs(boolean includeDirs) {
		this.includeDirs = includeDirs;
	}
}
