/*
 * Holds nine independent string fields for one message, each behind a plain setter and getter with
 * no validation. Equality and hashing are value-based over all nine fields. Two instances built
 * separately from the same strings therefore behave as the same key in a hash-based map or set. No
 * field is derived from another: Msgtxt and Msgv1 through Msgv4 are stored and compared
 * separately, and nothing here combines them.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * ScwbApiNotesCanRevokeResponse holds one of these as a field, so that class's equals and hashCode
 * run the two methods below.
 */
public class ScwbApiMsg implements Serializable
{
	/**
	 * Java serialization compares this identifier, so changing it stops streams written with the
	 * old value from being read back.
	 */
	private static final long serialVersionUID = 8099247058328475636L;
	
	private String _f_Msgid;
	/**
	 * Msgno is text, so "001" and "1" are distinct for equals and hashCode alike.
	 */
	private String _f_Msgno;
	private String _f_Msgty;
	/**
	 * Langu is compared with case-sensitive String.equals, so "E" and "e" count as different.
	 */
	private String _f_Langu;
	private String _f_Msgtxt;
	private String _f_Msgv1;
	private String _f_Msgv2;
	private String _f_Msgv3;
	private String _f_Msgv4;
    
	public void setMsgid(String _Msgid)
	{
		_f_Msgid = _Msgid;
	}

   
	public String getMsgid()
	{
		return _f_Msgid;
	}   
    
	public void setMsgno(String _Msgno)
	{
		_f_Msgno = _Msgno;
	}

   
	public String getMsgno()
	{
		return _f_Msgno;
	}   
    
	public void setMsgty(String _Msgty)
	{
		_f_Msgty = _Msgty;
	}

   
	public String getMsgty()
	{
		return _f_Msgty;
	}   
    
	public void setLangu(String _Langu)
	{
		_f_Langu = _Langu;
	}

   
	public String getLangu()
	{
		return _f_Langu;
	}   
    
	public void setMsgtxt(String _Msgtxt)
	{
		_f_Msgtxt = _Msgtxt;
	}

   
	public String getMsgtxt()
	{
		return _f_Msgtxt;
	}   
    
	/**
	 * The four Msgv setters are independent of each other. Any one left unset stays null, and
	 * equals then matches it only against null.
	 */
	public void setMsgv1(String _Msgv1)
	{
		_f_Msgv1 = _Msgv1;
	}

   
	public String getMsgv1()
	{
		return _f_Msgv1;
	}   
    
	public void setMsgv2(String _Msgv2)
	{
		_f_Msgv2 = _Msgv2;
	}

   
	public String getMsgv2()
	{
		return _f_Msgv2;
	}   
    
	public void setMsgv3(String _Msgv3)
	{
		_f_Msgv3 = _Msgv3;
	}

   
	public String getMsgv3()
	{
		return _f_Msgv3;
	}   
    
	public void setMsgv4(String _Msgv4)
	{
		_f_Msgv4 = _Msgv4;
	}

   
	public String getMsgv4()
	{
		return _f_Msgv4;
	}   
    
    /**
     * Walks the nine fields in declaration order and stops at the first difference. The null
     * checks before each String.equals call keep a null field on either side from throwing.
     */
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        // Anything other than a ScwbApiMsg is unequal, so the cast that follows cannot fail.
        if (!(object instanceof ScwbApiMsg))
        {
        	return false;
        }

        ScwbApiMsg typed = (ScwbApiMsg)object;
        
        if (_f_Msgid != null)
        {
        	if (typed._f_Msgid == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgid.equals(typed._f_Msgid))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgid != null)
        {
        	return false;
        }
        
        if (_f_Msgno != null)
        {
        	if (typed._f_Msgno == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgno.equals(typed._f_Msgno))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgno != null)
        {
        	return false;
        }
        
        if (_f_Msgty != null)
        {
        	if (typed._f_Msgty == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgty.equals(typed._f_Msgty))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgty != null)
        {
        	return false;
        }
        
        if (_f_Langu != null)
        {
        	if (typed._f_Langu == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Langu.equals(typed._f_Langu))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Langu != null)
        {
        	return false;
        }
        
        // Whitespace counts, so a Msgtxt with a trailing space differs from the same text without
        // it.
        if (_f_Msgtxt != null)
        {
        	if (typed._f_Msgtxt == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgtxt.equals(typed._f_Msgtxt))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgtxt != null)
        {
        	return false;
        }
        
        if (_f_Msgv1 != null)
        {
        	if (typed._f_Msgv1 == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgv1.equals(typed._f_Msgv1))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgv1 != null)
        {
        	return false;
        }
        
        if (_f_Msgv2 != null)
        {
        	if (typed._f_Msgv2 == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgv2.equals(typed._f_Msgv2))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgv2 != null)
        {
        	return false;
        }
        
        if (_f_Msgv3 != null)
        {
        	if (typed._f_Msgv3 == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgv3.equals(typed._f_Msgv3))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgv3 != null)
        {
        	return false;
        }
        
        if (_f_Msgv4 != null)
        {
        	if (typed._f_Msgv4 == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Msgv4.equals(typed._f_Msgv4))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Msgv4 != null)
        {
        	return false;
        }
        
        // All nine fields matched, including fields that are null on both sides.
        return true;	
    }
    
    /**
     * Sums the String hashes of the non-null fields. Order does not matter to a sum, so Msgv1 "x"
     * with Msgv2 "y" hashes the same as the swapped pair, although equals returns false for them.
     */
    @Override
    public int hashCode()
    {
    	// A message with every field null hashes to 0, as does a freshly constructed one.
    	int result = 0;
    	
    	if (_f_Msgid != null)
    	{
    		result += _f_Msgid.hashCode();
    	}        	
    	
    	if (_f_Msgno != null)
    	{
    		result += _f_Msgno.hashCode();
    	}        	
    	
    	if (_f_Msgty != null)
    	{
    		result += _f_Msgty.hashCode();
    	}        	
    	
    	if (_f_Langu != null)
    	{
    		result += _f_Langu.hashCode();
    	}        	
    	
    	if (_f_Msgtxt != null)
    	{
    		result += _f_Msgtxt.hashCode();
    	}        	
    	
    	if (_f_Msgv1 != null)
    	{
    		result += _f_Msgv1.hashCode();
    	}        	
    	
    	if (_f_Msgv2 != null)
    	{
    		result += _f_Msgv2.hashCode();
    	}        	
    	
    	if (_f_Msgv3 != null)
    	{
    		result += _f_Msgv3.hashCode();
    	}        	
    	
    	// Keep this list in step with the fields equals reads. A field summed here but not
    	// compared there would let equal messages hash differently.
    	if (_f_Msgv4 != null)
    	{
    		result += _f_Msgv4.hashCode();
    	}        	
    	
    	return result;	
    }
}
