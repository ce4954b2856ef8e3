/*
 * A serializable value object for one response, holding the message, two tables and an int return
 * code. equals compares all four fields, with null counted as equal only to null, and hashCode
 * sums them.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of SCWB_API_NOTES_IMPLEMENT: the missing component vector entries (rc 2), the missing notes (rc 4), the message and the return code.
 */
public class ScwbApiNotesImplementResponse implements Serializable
{
	/**
	 * A fixed serialization version; changing it makes older streams fail to read.
	 */
	private static final long serialVersionUID = 2645680000035190558L;
	
	private ScwbApiMsg _f_EsMsg;
	/**
	 * Uses the same line type as the request's component vector, so entries reported here can be
	 * matched against the vector that was sent.
	 */
	private TableOfScwbApiCompVector _f_EtMissingComponentVector;
	private TableOfScwbApiNotenumber _f_EtMissingNotes;
	/**
	 * A primitive with a default of 0, so a response whose code was never set reads as rc 0.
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
    
	public void setEtMissingComponentVector(TableOfScwbApiCompVector _EtMissingComponentVector)
	{
		_f_EtMissingComponentVector = _EtMissingComponentVector;
	}

   
	public TableOfScwbApiCompVector getEtMissingComponentVector()
	{
		return _f_EtMissingComponentVector;
	}   
    
	public void setEtMissingNotes(TableOfScwbApiNotenumber _EtMissingNotes)
	{
		_f_EtMissingNotes = _EtMissingNotes;
	}

   
	public TableOfScwbApiNotenumber getEtMissingNotes()
	{
		return _f_EtMissingNotes;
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
        
        if (!(object instanceof ScwbApiNotesImplementResponse))
        {
        	return false;
        }

        ScwbApiNotesImplementResponse typed = (ScwbApiNotesImplementResponse)object;
        
        // Each object field follows the same null-aware rule: both null matches, one null fails,
        // otherwise the field's equals decides.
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
        
        if (_f_EtMissingComponentVector != null)
        {
        	if (typed._f_EtMissingComponentVector == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EtMissingComponentVector.equals(typed._f_EtMissingComponentVector))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EtMissingComponentVector != null)
        {
        	return false;
        }
        
        if (_f_EtMissingNotes != null)
        {
        	if (typed._f_EtMissingNotes == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_EtMissingNotes.equals(typed._f_EtMissingNotes))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_EtMissingNotes != null)
        {
        	return false;
        }
        
        // Two responses with the same tables but codes 2 and 4 are not equal.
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
    	
    	if (_f_EtMissingComponentVector != null)
    	{
    		result += _f_EtMissingComponentVector.hashCode();
    	}        	
    	
    	if (_f_EtMissingNotes != null)
    	{
    		result += _f_EtMissingNotes.hashCode();
    	}        	
    	
    	// The code is added as a plain int, so with all object fields null an rc 4 response hashes
    	// to 4.
    	result += _f_EvRc;
    	
    	return result;	
    }
}
