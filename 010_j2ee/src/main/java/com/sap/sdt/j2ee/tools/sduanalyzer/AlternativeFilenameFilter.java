/*
 * Combines several filename filters with a logical OR, accepting a name as soon as one delegate
 * accepts it and writing each decision to the debug trace.
 */
package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/*
* This filter accepts a file only in case ONE of its child filters accepts it.  
*/
public class AlternativeFilenameFilter implements FilenameFilter {

	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/AlternativeFilenameFilter.java#1 $";
	
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	private FilenameFilter[] alternativeFilters;
	
	/**
	 * @param alternativeFilters the alternative filters. Can't be <code>null</code>.
	 */
	public AlternativeFilenameFilter(FilenameFilter[] alternativeFilters){
		// A null array fails the check; the array itself is stored, not copied, so later changes
		// by the caller change what this filter asks.
		SDT.check(alternativeFilters != null, "alternativeFilters != null");
		this.alternativeFilters = alternativeFilters;
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		
		// Delegates are asked in array order and the loop stops at the first acceptance, so later
		// delegates are not called; with an empty array every name is rejected.
		for(int i = 0; i < this.alternativeFilters.length; i++){
			if(this.alternativeFilters[i].accept(dir, name)){
				trc.debug(this.getClass(), "File with folder {0} and name {1} accepted " +
					"because it was accepted by delegate {2}.", new Object[]{dir, name, this.alternativeFilters[i]}); 
				return true;
			}
		}
		
		trc.debug(this.getClass(), "File with folder {0} and name {1} rejected " +
					"because it was rejected by all delegates {2}.", 
                new Object[]{dir, name, Arrays.asList(this.alternativeFilters)}); 
		return false;
	} 
}
