/*
 * Bundles one TableOfScwbApiNotenumber with three strings in a serializable bean that callers fill
 * through setters. Equality and hashing cover all four fields. For the table field, both methods
 * defer to TableOfScwbApiNotenumber's own equals and hashCode. Whether two instances with
 * matching-looking tables compare equal therefore depends on how that type defines equality.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

public class ScwbApiNotesCanRevoke implements Serializable
{
	private static final long serialVersionUID = -384274417221007496L;
	
	/**
	 * The field is held by reference: the setter stores, and the getter returns, the very same
	 * TableOfScwbApiNotenumber instance. Any change made through that instance is seen here and
	 * feeds into later equals and hashCode results.
	 */
	private TableOfScwbApiNotenumber _f_ItNotes;
	private String _f_IvPostprocQueue;
	private String _f_IvPreprocQueue;
	private String _f_IvReqid;
    
	/**
	 * Passing null clears the field. After that, equals matches only instances whose ItNotes is
	 * also null, and the hash gets nothing from this field.
	 */
	public void setItNotes(TableOfScwbApiNotenumber _ItNotes)
	{
		_f_ItNotes = _ItNotes;
	}

   
	public TableOfScwbApiNotenumber getItNotes()
	{
		return _f_ItNotes;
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
        if (object == null)
        {
        	return false;
        }
        
        if (!(object instanceof ScwbApiNotesCanRevoke))
        {
        	return false;
        }

        ScwbApiNotesCanRevoke typed = (ScwbApiNotesCanRevoke)object;
        
        // The table is compared with its own equals method, so the result for this field is
        // whatever TableOfScwbApiNotenumber defines.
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
        
        // IvReqid is compared last, and a differing IvReqid alone makes otherwise identical
        // instances unequal.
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
    	int result = 0;
    	
    	// The table adds its own hashCode and each non-null string adds its String hash. The four
    	// parts are summed with int wrap-around on overflow.
    	if (_f_ItNotes != null)
    	{
    		result += _f_ItNotes.hashCode();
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
