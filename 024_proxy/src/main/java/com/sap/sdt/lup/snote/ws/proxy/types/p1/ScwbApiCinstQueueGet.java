/*
 * A serializable value object for one request, with eight nullable fields set and read through
 * plain accessors. equals compares the fields one by one with null counted as equal only to null,
 * and hashCode adds up the hashes of the non-null fields, so both depend only on the field
 * contents. The setters store the given references, so changing a table after setting it also
 * changes this object's equality and hash.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of SCWB_API_CINST_QUEUE_GET: the notes and target component vector whose manual activity queue is asked for, with the X-or-blank flags selecting the pre- and post-processing activities.
 */
public class ScwbApiCinstQueueGet implements Serializable
{
	/**
	 * Fixed so that serialized forms stay readable while the class is recompiled; changing it
	 * makes streams written earlier fail with InvalidClassException on reading.
	 */
	private static final long serialVersionUID = -2185532037207751080L;
	
	/**
	 * The current and target vectors are independent fields; equals and hashCode treat an unset
	 * vector (null) differently from any set one.
	 */
	private TableOfScwbApiCompVector _f_ItComponentVectorCurrent;
	private TableOfScwbApiCompVector _f_ItComponentVectorTarget;
	private TableOfScwbApiNotenumber _f_ItNotes;
	/**
	 * The four flag fields and the request ID are plain strings, so any value is kept as given,
	 * and equals is case-sensitive.
	 */
	private String _f_IvConsiderNoteStatus;
	private String _f_IvOnlineDownloadPossible;
	private String _f_IvPostprocQueue;
	private String _f_IvPreprocQueue;
	private String _f_IvReqid;
    
	/**
	 * Stores the reference as given, without a copy, so the caller and this object share the same
	 * table afterwards.
	 */
	public void setItComponentVectorCurrent(TableOfScwbApiCompVector _ItComponentVectorCurrent)
	{
		_f_ItComponentVectorCurrent = _ItComponentVectorCurrent;
	}

   
	public TableOfScwbApiCompVector getItComponentVectorCurrent()
	{
		return _f_ItComponentVectorCurrent;
	}   
    
	public void setItComponentVectorTarget(TableOfScwbApiCompVector _ItComponentVectorTarget)
	{
		_f_ItComponentVectorTarget = _ItComponentVectorTarget;
	}

   
	public TableOfScwbApiCompVector getItComponentVectorTarget()
	{
		return _f_ItComponentVectorTarget;
	}   
    
	public void setItNotes(TableOfScwbApiNotenumber _ItNotes)
	{
		_f_ItNotes = _ItNotes;
	}

   
	public TableOfScwbApiNotenumber getItNotes()
	{
		return _f_ItNotes;
	}   
    
	public void setIvConsiderNoteStatus(String _IvConsiderNoteStatus)
	{
		_f_IvConsiderNoteStatus = _IvConsiderNoteStatus;
	}

   
	public String getIvConsiderNoteStatus()
	{
		return _f_IvConsiderNoteStatus;
	}   
    
	public void setIvOnlineDownloadPossible(String _IvOnlineDownloadPossible)
	{
		_f_IvOnlineDownloadPossible = _IvOnlineDownloadPossible;
	}

   
	public String getIvOnlineDownloadPossible()
	{
		return _f_IvOnlineDownloadPossible;
	}   
    
	public void setIvPostprocQueue(String _IvPostprocQueue)
	{
		_f_IvPostprocQueue = _IvPostprocQueue;
	}

   
	public String getIvPostprocQueue()
	{
		return _f_IvPostprocQueue;
	}   
    
	public void setIvPreprocQueue(String _IvPreprocQueue)
	{
		_f_IvPreprocQueue = _IvPreprocQueue;
	}

   
	public String getIvPreprocQueue()
	{
		return _f_IvPreprocQueue;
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
        // The instanceof test below would also reject null; because instanceof is used, an
        // instance of a subclass can compare equal too.
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiCinstQueueGet))
        {
        	return false;
        }

        ScwbApiCinstQueueGet typed = (ScwbApiCinstQueueGet)object;
        
        // Each field follows the same pattern: both null counts as a match, exactly one null is a
        // mismatch, otherwise the field's own equals decides. The first mismatch returns at once.
        if (_f_ItComponentVectorCurrent != null)
        {
        	if (typed._f_ItComponentVectorCurrent == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItComponentVectorCurrent.equals(typed._f_ItComponentVectorCurrent))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItComponentVectorCurrent != null)
        {
        	return false;
        }
        
        if (_f_ItComponentVectorTarget != null)
        {
        	if (typed._f_ItComponentVectorTarget == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItComponentVectorTarget.equals(typed._f_ItComponentVectorTarget))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItComponentVectorTarget != null)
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
        
        // The flags compare with String.equals, so "X" and "x" differ, and so do "" and null.
        if (_f_IvConsiderNoteStatus != null)
        {
        	if (typed._f_IvConsiderNoteStatus == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_IvConsiderNoteStatus.equals(typed._f_IvConsiderNoteStatus))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_IvConsiderNoteStatus != null)
        {
        	return false;
        }
        
        if (_f_IvOnlineDownloadPossible != null)
        {
        	if (typed._f_IvOnlineDownloadPossible == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_IvOnlineDownloadPossible.equals(typed._f_IvOnlineDownloadPossible))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_IvOnlineDownloadPossible != null)
        {
        	return false;
        }
        
        if (_f_IvPostprocQueue != null)
        {
        	if (typed._f_IvPostprocQueue == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_IvPostprocQueue.equals(typed._f_IvPostprocQueue))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_IvPostprocQueue != null)
        {
        	return false;
        }
        
        if (_f_IvPreprocQueue != null)
        {
        	if (typed._f_IvPreprocQueue == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_IvPreprocQueue.equals(typed._f_IvPreprocQueue))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_IvPreprocQueue != null)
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
        
        // Reached only when all eight fields matched under the null-aware rule above.
        return true;	
    }
    
    @Override
    public int hashCode()
    {
    	// Starts at 0, so an object with every field null hashes to 0, the same as any other
    	// all-null instance.
    	int result = 0;
    	
    	// A null field adds nothing. Addition is commutative and wraps on int overflow, so pre "X"
    	// / post "" and pre "" / post "X" give equal hashes although equals tells them apart.
    	if (_f_ItComponentVectorCurrent != null)
    	{
    		result += _f_ItComponentVectorCurrent.hashCode();
    	}        	
    	
    	if (_f_ItComponentVectorTarget != null)
    	{
    		result += _f_ItComponentVectorTarget.hashCode();
    	}        	
    	
    	if (_f_ItNotes != null)
    	{
    		result += _f_ItNotes.hashCode();
    	}        	
    	
    	if (_f_IvConsiderNoteStatus != null)
    	{
    		result += _f_IvConsiderNoteStatus.hashCode();
    	}        	
    	
    	if (_f_IvOnlineDownloadPossible != null)
    	{
    		result += _f_IvOnlineDownloadPossible.hashCode();
    	}        	
    	
    	if (_f_IvPostprocQueue != null)
    	{
    		result += _f_IvPostprocQueue.hashCode();
    	}        	
    	
    	if (_f_IvPreprocQueue != null)
    	{
    		result += _f_IvPreprocQueue.hashCode();
    	}        	
    	
    	if (_f_IvReqid != null)
    	{
    		result += _f_IvReqid.hashCode();
    	}        	
    	
    	return result;	
    }
}
