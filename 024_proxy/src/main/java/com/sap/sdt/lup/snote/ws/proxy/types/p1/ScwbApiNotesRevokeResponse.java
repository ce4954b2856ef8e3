/*
 * Carries the three outputs of a revoke call: a single message, a message table and an int return
 * code. The two message fields compare and hash through their own equals and hashCode, and the
 * return code by plain int value. A fresh instance has null messages and return code 0.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of SCWB_API_NOTES_REVOKE: the message, the detail messages and the return code.
 */
public class ScwbApiNotesRevokeResponse implements Serializable
{
	private static final long serialVersionUID = -5855643691769995367L;
	
	private ScwbApiMsg _f_EsMsg;
	private ScwbApiTMsg _f_EtMsg;
	/**
	 * Primitive int, so it defaults to 0 and can never be null, unlike the two message fields.
	 */
	private int _f_EvRc;
    
	public void setEsMsg(ScwbApiMsg _EsMsg)
	{
		_f_EsMsg = _EsMsg;
	}

   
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
        
        if (!(object instanceof ScwbApiNotesRevokeResponse))
        {
        	return false;
        }

        ScwbApiNotesRevokeResponse typed = (ScwbApiNotesRevokeResponse)object;
        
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
        
        // Checked last, after both null-safe object comparisons have passed.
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
    	
    	// The return code is added as it is. For example, messages hashing to 10 and 20 with rc 4
    	// give 34. A sum past the int range wraps around.
    	result += _f_EvRc;
    	
    	return result;	
    }
}
