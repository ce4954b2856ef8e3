/*
 * Wraps an array of component vector entries as a single value. Equality compares the array in
 * order via Arrays.equals, and the hash adds up the entry hashes.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of component vector lines; each entry is one "item" element.
 */
public class TableOfScwbApiCompVector implements Serializable
{
	private static final long serialVersionUID = -944271002599588800L;
	
	/**
	 * Kept by reference. The getter returns the same array, so edits to it change this object's
	 * equality and hash.
	 */
	private ScwbApiCompVector[] _f_Item;
    
	public void setItem(ScwbApiCompVector[] _Item)
	{
		_f_Item = _Item;
	}

   
	public ScwbApiCompVector[] getItem()
	{
		return _f_Item;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof TableOfScwbApiCompVector))
        {
        	return false;
        }

        TableOfScwbApiCompVector typed = (TableOfScwbApiCompVector)object;
        
        // Under Arrays.equals, two null arrays count as equal, but a null array and an empty one
        // do not.
        if (!java.util.Arrays.equals(_f_Item, typed._f_Item))
        {
        	return false;
        }
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	int result = 0;
    	
    	// Skipping null entries keeps them from throwing. Two entries hashing to 3 and 5 plus a
    	// null give 8.
    	if (_f_Item != null)
    	{
    		for (int i = 0; i < _f_Item.length; i++)
    		{
    			if (_f_Item[i] != null)
    			{
    				result += _f_Item[i].hashCode();
    			}
    		}
    	}
    	
    	return result;	
    }
}
