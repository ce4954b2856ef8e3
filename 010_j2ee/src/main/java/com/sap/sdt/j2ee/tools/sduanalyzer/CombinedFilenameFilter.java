package com.sap.sdt.j2ee.tools.sduanalyzer;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * This filter accepts a File only in case ALL of its child filters accept it. 
 */
public class CombinedFilenameFilter implements FilenameFilter {

	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduanalyzer/CombinedFilenameFilter.java#1 $";
	
	private static final TracerIF trc = TracerAdmin.getTracer();
	
	private List<FilenameFilter> filters;
	
	/**
	 * Constructor.
	 * @param filters delegates to which this filter delegate. Can't be <code>null</code>.
	 */
	public CombinedFilenameFilter(FilenameFilter[] filters){
		// The filters are copied into a list, so addFilter can grow it without touching the
		// caller's array. A null array throws here.
		this.filters = new ArrayList<FilenameFilter>();
		this.filters.addAll(Arrays.asList(filters));
	}
	
	/**
	 * @param filter adds a filter to the child filters of this object;
	 */
	public void addFilter(FilenameFilter filter){
		// Filters added later are applied after those given to the constructor.
		this.filters.add(filter);
	}

	/* (non-Javadoc)
	 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
	 */
	public boolean accept(File dir, String name) {
		
		// Stops at the first rejecting filter. With no filters every name is accepted.
		for(int i = 0; i < this.filters.size(); i++){
			if(! this.filters.get(i).accept(dir, name)){
				trc.debug(this.getClass(), "File with folder {0} and name {1} rejected " +
					"because it was rejected by filter {2}.", 
                    new Object[]{dir, name, this.filters.get(i)}); 
				return false;
			}
		}
		
		trc.debug(this.getClass(), "File with folder {0} and name {1} accepted " +
			"by all child filters {2}.", 
            new Object[] {dir, name, this.filters}); 
		
		return true;
	} 
}
