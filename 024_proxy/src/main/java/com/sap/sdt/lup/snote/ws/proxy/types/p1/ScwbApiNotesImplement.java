/*
 * A serializable value object for one request, holding the component vector, the notes and the
 * request ID. equals compares them in order with null treated as equal only to null, and hashCode
 * sums their hashes.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of SCWB_API_NOTES_IMPLEMENT: the notes, the target component vector and the request ID.
 */
public class ScwbApiNotesImplement implements Serializable
{
	/**
	 * A fixed version ID so that serialized requests stay readable across recompiles.
	 */
	private static final long serialVersionUID = 7769725246831711939L;
	
	/**
	 * Unlike the queue request, this type carries a single component vector.
	 */
	private TableOfScwbApiCompVector _f_ItComponentVector;
	private TableOfScwbApiNotenumber _f_ItNotes;
	private String _f_IvReqid;
    
	/**
	 * Keeps the caller's table itself, so adding lines to it afterwards changes this request's
	 * equality and hash.
	 */
	public void setItComponentVector(TableOfScwbApiCompVector _ItComponentVector)
	{
		_f_ItComponentVector = _ItComponentVector;
	}

   
	public TableOfScwbApiCompVector getItComponentVector()
	{
		return _f_ItComponentVector;
	}   
    
	public void setItNotes(TableOfScwbApiNotenumber _ItNotes)
	{
		_f_ItNotes = _ItNotes;
	}

   
	public TableOfScwbApiNotenumber getItNotes()
	{
		return _f_ItNotes;
	}   
    
	public void setIvReqid(String _IvReqid)
	{
		_f_IvReqid = _IvReqid;
	}

   
	public String getIvReqid()
	{
		return _f_IvReqid;
	}   
    
    @Override
    public boolean equals(Object object)
    {
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiNotesImplement))
        {
        	return false;
        }

        ScwbApiNotesImplement typed = (ScwbApiNotesImplement)object;
        
        // Fields are compared in declaration order, and the first mismatch ends the comparison.
        if (_f_ItComponentVector != null)
        {
        	if (typed._f_ItComponentVector == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItComponentVector.equals(typed._f_ItComponentVector))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItComponentVector != null)
        {
        	return false;
        }
        
        if (_f_ItNotes != null)
        {
        	if (typed._f_ItNotes == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItNotes.equals(typed._f_ItNotes))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItNotes != null)
        {
        	return false;
        }
        
        if (_f_IvReqid != null)
        {
        	if (typed._f_IvReqid == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_IvReqid.equals(typed._f_IvReqid))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_IvReqid != null)
        {
        	return false;
        }
        
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	// Sum of the non-null field hashes: all null gives 0, and int overflow wraps silently.
    	int result = 0;
    	
    	if (_f_ItComponentVector != null)
    	{
    		result += _f_ItComponentVector.hashCode();
    	}        	
    	
    	if (_f_ItNotes != null)
    	{
    		result += _f_ItNotes.hashCode();
    	}        	
    	
    	if (_f_IvReqid != null)
    	{
    		result += _f_IvReqid.hashCode();
    	}        	
    	
    	return result;	
    }
}
