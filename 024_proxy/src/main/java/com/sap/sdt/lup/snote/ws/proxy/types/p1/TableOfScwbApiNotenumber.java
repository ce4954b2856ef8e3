/*
 * Wraps an array of note number entries, used by the revoke and upload requests and for the
 * missing notes of the upload response. Entries are compared in order and hashed as a sum that
 * ignores order.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of note numbers; each entry is one "item" element.
 */
public class TableOfScwbApiNotenumber implements Serializable
{
	private static final long serialVersionUID = -7908786180839985875L;
	
	/**
	 * Stored by reference; duplicate entries are kept as they are.
	 */
	private ScwbApiNotenumber[] _f_Item;
    
	public void setItem(ScwbApiNotenumber[] _Item)
	{
		_f_Item = _Item;
	}

   
	public ScwbApiNotenumber[] getItem()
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
        
        if (!(object instanceof TableOfScwbApiNotenumber))
        {
        	return false;
        }

        TableOfScwbApiNotenumber typed = (TableOfScwbApiNotenumber)object;
        
        // Duplicates count, so [n, n] differs from [n].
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
    	
    	// Each null entry adds nothing, so [n, null] and [n] hash alike but are unequal.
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
