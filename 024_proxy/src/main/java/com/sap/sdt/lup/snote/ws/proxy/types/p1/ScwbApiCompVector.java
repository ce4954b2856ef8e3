/*
 * A serializable value object for one line of a component vector, holding three nullable strings.
 * equals compares them one by one, and hashCode sums their hashes.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * One line of a component vector: software component, release and support package.
 */
public class ScwbApiCompVector implements Serializable
{
	/**
	 * A fixed version ID, so serialized lines stay compatible as long as it is left unchanged.
	 */
	private static final long serialVersionUID = 3338749312393379702L;
	
	private String _f_Component;
	private String _f_Release;
	private String _f_Patch;
    
	public void setComponent(String _Component)
	{
		_f_Component = _Component;
	}

   
	public String getComponent()
	{
		return _f_Component;
	}   
    
	public void setRelease(String _Release)
	{
		_f_Release = _Release;
	}

   
	public String getRelease()
	{
		return _f_Release;
	}   
    
	public void setPatch(String _Patch)
	{
		_f_Patch = _Patch;
	}

   
	public String getPatch()
	{
		return _f_Patch;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiCompVector))
        {
        	return false;
        }

        ScwbApiCompVector typed = (ScwbApiCompVector)object;
        
        // Fields are compared in declaration order and the first mismatch returns; both null
        // counts as equal, one null does not.
        if (_f_Component != null)
        {
        	if (typed._f_Component == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Component.equals(typed._f_Component))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Component != null)
        {
        	return false;
        }
        
        if (_f_Release != null)
        {
        	if (typed._f_Release == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Release.equals(typed._f_Release))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Release != null)
        {
        	return false;
        }
        
        if (_f_Patch != null)
        {
        	if (typed._f_Patch == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Patch.equals(typed._f_Patch))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Patch != null)
        {
        	return false;
        }
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	// Because the sum does not care about order, a line with component "A" and release "B"
    	// hashes the same as one with component "B" and release "A", although equals tells them
    	// apart. An all-null line hashes to 0.
    	int result = 0;
    	
    	if (_f_Component != null)
    	{
    		result += _f_Component.hashCode();
    	}        	
    	
    	if (_f_Release != null)
    	{
    		result += _f_Release.hashCode();
    	}        	
    	
    	if (_f_Patch != null)
    	{
    		result += _f_Patch.hashCode();
    	}        	
    	
    	return result;	
    }
}
