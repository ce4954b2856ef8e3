/*
 * Wraps one filename string in a serializable holder. Its equality and hash are those of the
 * string itself, with null equal only to null and hashing to 0.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

public class ScwbApiFilename implements Serializable
{
	private static final long serialVersionUID = 3752633977954333720L;
	
	private String _f_Filename;
    
	public void setFilename(String _Filename)
	{
		_f_Filename = _Filename;
	}

   
	public String getFilename()
	{
		return _f_Filename;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiFilename))
        {
        	return false;
        }

        ScwbApiFilename typed = (ScwbApiFilename)object;
        
        // Both null counts as equal, and one null against a set name does not. Otherwise the
        // comparison is case-sensitive, so "A.txt" and "a.txt" differ.
        if (_f_Filename != null)
        {
        	if (typed._f_Filename == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Filename.equals(typed._f_Filename))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Filename != null)
        {
        	return false;
        }
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	int result = 0;
    	
    	// An unset name gives 0; otherwise the result is just the name's own String hash.
    	if (_f_Filename != null)
    	{
    		result += _f_Filename.hashCode();
    	}        	
    	
    	return result;	
    }
}
