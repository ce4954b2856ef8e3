/*
 * Wraps an array of file name entries into one value for the upload request. Entries are compared
 * in order and hashed as a sum of their hashes.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of note file names; each entry is one "item" element.
 */
public class TableOfScwbApiFilename implements Serializable
{
	private static final long serialVersionUID = 1239413636400512922L;
	
	/**
	 * Null, empty and partly null arrays are all accepted; there are no length or content checks.
	 */
	private ScwbApiFilename[] _f_Item;
    
	public void setItem(ScwbApiFilename[] _Item)
	{
		_f_Item = _Item;
	}

   
	public ScwbApiFilename[] getItem()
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
        
        if (!(object instanceof TableOfScwbApiFilename))
        {
        	return false;
        }

        TableOfScwbApiFilename typed = (TableOfScwbApiFilename)object;
        
        // Order matters: files [a, b] and [b, a] are unequal, even though they hash alike.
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
    	
    	// Reordering entries leaves the sum unchanged. That is allowed, since unequal values may
    	// share a hash.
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
