/*
 * Wraps an array of message entries as one value for the response types. Equality follows the
 * array in order, and hashing sums the entries.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Table of messages; each entry is one "item" element.
 */
public class ScwbApiTMsg implements Serializable
{
	private static final long serialVersionUID = 5257091193485969023L;
	
	/**
	 * Stored and handed out by reference; null and empty are both allowed.
	 */
	private ScwbApiMsg[] _f_Item;
    
	public void setItem(ScwbApiMsg[] _Item)
	{
		_f_Item = _Item;
	}

   
	public ScwbApiMsg[] getItem()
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
        
        if (!(object instanceof ScwbApiTMsg))
        {
        	return false;
        }

        ScwbApiTMsg typed = (ScwbApiTMsg)object;
        
        // Null arrays on both sides count as equal. Two arrays with the same messages in a
        // different order do not.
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
    	
    	// Summing makes the hash ignore order, which still agrees with equals, since equal arrays
    	// give equal sums.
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
