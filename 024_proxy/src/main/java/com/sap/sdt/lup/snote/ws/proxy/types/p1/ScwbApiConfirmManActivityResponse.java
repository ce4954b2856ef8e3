/*
 * A serializable value object for one response, holding the message and an int return code. equals
 * and hashCode cover both fields.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of SCWB_API_CONFIRM_MAN_ACTIVITY: the message and the return code.
 */
public class ScwbApiConfirmManActivityResponse implements Serializable
{
	private static final long serialVersionUID = -6296571718439033864L;
	
	private ScwbApiMsg _f_EsMsg;
	/**
	 * A primitive field, so it is 0 until set and never null.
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
        
        if (!(object instanceof ScwbApiConfirmManActivityResponse))
        {
        	return false;
        }

        ScwbApiConfirmManActivityResponse typed = (ScwbApiConfirmManActivityResponse)object;
        
        // A null message equals only a null message, otherwise the message's equals decides.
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
        
        // The return code must match exactly, even when the messages are equal.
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
    	
    	// The code is added as is, for example rc 4 plus the message hash.
    	result += _f_EvRc;
    	
    	return result;	
    }
}
