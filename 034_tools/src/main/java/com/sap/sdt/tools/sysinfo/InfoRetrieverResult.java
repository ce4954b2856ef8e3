package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.validate.DetectVariableInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Wrapper object to collect values from different InfoRetrievers.
 * 
 */
public class InfoRetrieverResult
{	
///////////////////////////////////////////////////////////////////////////////
// Constants
///////////////////////////////////////////////////////////////////////////////
	
	/** RCS Information. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InfoRetrieverResult.java#1 $"; //$NON-NLS-1$

///////////////////////////////////////////////////////////////////////////////
// Variables
///////////////////////////////////////////////////////////////////////////////
	
	/** Set of (line wrappers) on the DetectVariablesComposite that had values set after they have been processed. */
	private Set detectedVariables = null;
	
	/** Set of (line wrappers) on the DetectVariablesComposite that failed to get values when they have been processed. */	
	private Set notDetectedVariables = null;
	
///////////////////////////////////////////////////////////////////////////////
// Getters/Setters
///////////////////////////////////////////////////////////////////////////////
	
	/**
	 * @return Returns the detectedVariables.
	 */
	public Set getDetectedVariables()
	{
		// Null until a setter is called; use containsDetectedVariables to test without a null
		// check.
		return this.detectedVariables;
	}

	/**
	 * @return Returns the notDetectedVariables.
	 */
	public Set getNotDetectedVariables()
	{
		return this.notDetectedVariables;
	}
	
	/**
	 * @return Returns the notDetectedVariables names.
	 */
	public String getNotDetectedVariableNames()
	{
	    // Names are collected in a set, so a duplicate name appears once. The result is the set's
	    // toString, for example "[A, B]" in unspecified order, or "[]" when nothing was set.
	    Set varInfoNames = new HashSet();
	    if (getNotDetectedVariables() != null) {
            Iterator iter = getNotDetectedVariables().iterator();
            while (iter.hasNext()) {
                // Every element must be a DetectVariableInfo, or a ClassCastException is thrown.
                DetectVariableInfo info = (DetectVariableInfo) iter.next();
                varInfoNames.add(info.getName());
            }
        }
		return varInfoNames.toString();
	}

    /**
	 * @param aSet The set to set.
	 */
	public void setDetectedVariables(Set aSet)
	{
		this.detectedVariables = aSet;
	}
	
	/**
	 * @param aSet The set to set.
	 */
	public void setNotDetectedVariables(Set aSet)
	{
		this.notDetectedVariables = aSet;
	}
	
///////////////////////////////////////////////////////////////////////////////
// Other Functions
///////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Check whether are some detected variables. 
	 */
	public boolean containsDetectedVariables()
	{
		// Both null and empty count as having no detected variables.
		return this.detectedVariables!=null && !this.detectedVariables.isEmpty();
	}
	
	/**
	 * Check whether are some not detected variables. 
	 */
	public boolean containsNotDetectedVariables()
	{
		return this.notDetectedVariables!=null && !this.notDetectedVariables.isEmpty();
	}
	
	/**
	 * @return true if there one or more mandatory not detected variables
	 */
	public boolean containsNotDetectedMandatoryVariables() {
        // Stops at the first mandatory entry; a null set gives false. Elements must be
        // DetectVariableInfo.
        if (this.notDetectedVariables != null) {
            Iterator iter = this.notDetectedVariables.iterator();
            while (iter.hasNext()) {
                DetectVariableInfo element = (DetectVariableInfo) iter.next();
                if (element.isMandatory()) {
                    return true;
                }
            }
        }
        return false;
    }
}
