/*
 * Holds the two strings Numm and Versno as a serializable value whose equals and hashCode depend
 * on both. An instance is therefore identified by the pair, not by Numm alone.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

public class ScwbApiNotenumber implements Serializable
{
	private static final long serialVersionUID = 6485753842763769005L;
	
	private String _f_Numm;
	private String _f_Versno;
    
	public void setNumm(String _Numm)
	{
		_f_Numm = _Numm;
	}

   
	public String getNumm()
	{
		return _f_Numm;
	}   
    
	public void setVersno(String _Versno)
	{
		_f_Versno = _Versno;
	}

   
	public String getVersno()
	{
		return _f_Versno;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiNotenumber))
        {
        	return false;
        }

        ScwbApiNotenumber typed = (ScwbApiNotenumber)object;
        
        // Numm "123" with Versno "1" is unequal to the same Numm with Versno "2". The comparison
        // is on text, so "0123" and "123" also differ.
        if (_f_Numm != null)
        {
        	if (typed._f_Numm == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Numm.equals(typed._f_Numm))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Numm != null)
        {
        	return false;
        }
        
        if (_f_Versno != null)
        {
        	if (typed._f_Versno == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Versno.equals(typed._f_Versno))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Versno != null)
        {
        	return false;
        }
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	int result = 0;
    	
    	// A null part adds nothing. Numm "1" with Versno "2" gives 49 + 50 = 99, the same as the
    	// swapped pair, which equals still tells apart.
    	if (_f_Numm != null)
    	{
    		result += _f_Numm.hashCode();
    	}        	
    	
    	if (_f_Versno != null)
    	{
    		result += _f_Versno.hashCode();
    	}        	
    	
    	return result;	
    }
}
