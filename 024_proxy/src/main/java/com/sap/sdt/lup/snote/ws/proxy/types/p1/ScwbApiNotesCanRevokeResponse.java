/*
 * Groups a ScwbApiMsg, a ScwbApiTMsg, a TableOfScwbApiNotenumber, a string and an int in one
 * serializable bean set through setters. Equality and hashing are value-based and nested. The
 * ScwbApiMsg field uses that class's field-by-field comparison and summed hash, while the other
 * two object fields defer to their own types. The int field is compared directly and always takes
 * part, since it cannot be null.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

public class ScwbApiNotesCanRevokeResponse implements Serializable
{
	private static final long serialVersionUID = 3086319211194464252L;
	
	private ScwbApiMsg _f_EsMsg;
	private ScwbApiTMsg _f_EtMsg;
	private TableOfScwbApiNotenumber _f_EtNotesToBeRevoked;
	/**
	 * This is a String and not a boolean, so equals compares its exact text and any value can be
	 * stored, not just two states.
	 */
	private String _f_EvCanRevoke;
	/**
	 * A primitive int, so an unset EvRc reads as 0 and cannot be told apart from an explicit 0. It
	 * also lets the field be compared with != and added to the hash with no null check.
	 */
	private int _f_EvRc;
    
	public void setEsMsg(ScwbApiMsg _EsMsg)
	{
		_f_EsMsg = _EsMsg;
	}

   
	/**
	 * Returns the stored ScwbApiMsg itself. Calling one of its setters afterwards changes this
	 * response's equals and hashCode results as well.
	 */
	public ScwbApiMsg getEsMsg()
	{
		return _f_EsMsg;
	}   
    
	public void setEtMsg(ScwbApiTMsg _EtMsg)
	{
		_f_EtMsg = _EtMsg;
	}

   
	public ScwbApiTMsg getEtMsg()
	{
		return _f_EtMsg;
	}   
    
	public void setEtNotesToBeRevoked(TableOfScwbApiNotenumber _EtNotesToBeRevoked)
	{
		_f_EtNotesToBeRevoked = _EtNotesToBeRevoked;
	}

   
	public TableOfScwbApiNotenumber getEtNotesToBeRevoked()
	{
		return _f_EtNotesToBeRevoked;
	}   
    
	public void setEvCanRevoke(String _EvCanRevoke)
	{
		_f_EvCanRevoke = _EvCanRevoke;
	}

   
	public String getEvCanRevoke()
	{
		return _f_EvCanRevoke;
	}   
    
	public void setEvRc(int _EvRc)
	{
		_f_EvRc = _EvRc;
	}

   
	public int getEvRc()
	{
		return _f_EvRc;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiNotesCanRevokeResponse))
        {
        	return false;
        }

        ScwbApiNotesCanRevokeResponse typed = (ScwbApiNotesCanRevokeResponse)object;
        
        // Comparing the nested message runs ScwbApiMsg.equals, which itself checks nine strings
        // before this method moves on.
        if (_f_EsMsg != null)
        {
        	if (typed._f_EsMsg == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EsMsg.equals(typed._f_EsMsg))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EsMsg != null)
        {
        	return false;
        }
        
        if (_f_EtMsg != null)
        {
        	if (typed._f_EtMsg == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EtMsg.equals(typed._f_EtMsg))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EtMsg != null)
        {
        	return false;
        }
        
        if (_f_EtNotesToBeRevoked != null)
        {
        	if (typed._f_EtNotesToBeRevoked == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EtNotesToBeRevoked.equals(typed._f_EtNotesToBeRevoked))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EtNotesToBeRevoked != null)
        {
        	return false;
        }
        
        if (_f_EvCanRevoke != null)
        {
        	if (typed._f_EvCanRevoke == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EvCanRevoke.equals(typed._f_EvCanRevoke))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EvCanRevoke != null)
        {
        	return false;
        }
    
        // EvRc is checked after all the object fields, so a response that differs only in EvRc is
        // rejected here at the end.
        if (_f_EvRc != typed._f_EvRc)
    	{
    		return false;
    	}
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	int result = 0;
    	
    	if (_f_EsMsg != null)
    	{
    		result += _f_EsMsg.hashCode();
    	}        	
    	
    	if (_f_EtMsg != null)
    	{
    		result += _f_EtMsg.hashCode();
    	}        	
    	
    	if (_f_EtNotesToBeRevoked != null)
    	{
    		result += _f_EtNotesToBeRevoked.hashCode();
    	}        	
    	
    	if (_f_EvCanRevoke != null)
    	{
    		result += _f_EvCanRevoke.hashCode();
    	}        	
    	
    	// The code is added as its raw value. EvRc 4 with every other field null gives a hash of
    	// 4, and a negative code lowers the sum.
    	result += _f_EvRc;
    	
    	return result;	
    }
}
