/*
 * Holds a single library directory path for the migration subtree, published under the LIB key.
 * DataDirectory creates one from its migLib constructor argument.
 */
package com.sap.sdt.ucp.model.filesystem;

import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;

import java.util.HashMap;
import java.util.Map;

public class MigrateDirectory extends AbstractDataModelElement implements MigrateDirectoryIF  {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/filesystem/MigrateDirectory.java#1 $";
	
	//properties
	private String libDir;
	
	/**
	 * This is the only constructor, so unlike the other directory elements it cannot be created
	 * without a libDir value; a null is stored as given.
	 */
	public MigrateDirectory(String libDir) {
		super();
		this.libDir = libDir;
	}
	
	/**
     * @return Returns the libDir
     */
    public String getLibDir()
    {
        return libDir;
    }
    /**
     * @param lib The libDir to set.
     */
    public void setLibDir(String lib)
    {
        this.libDir = lib;
    }

    /* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
	 */
	@Override
	protected Map getPropertyPairs()
	{
		Map	properties = new HashMap();
		properties.put(LIB, "libDir");
		return properties;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.tools.model.AbstractDataModelElement#getDescendantValueImpl(java.lang.String)
	 */
	@Override
	public Object getDescendantValueImpl(String path) throws DataModelException 
	{		
		// Adds nothing to the base lookup: every path, including LIB, is resolved by the base
		// class.
		return super.getDescendantValueImpl(path);
	}
}
