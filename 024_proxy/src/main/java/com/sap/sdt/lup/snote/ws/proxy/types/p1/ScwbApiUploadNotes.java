/*
 * Holds the inputs of an upload call: a table of file names, a table of note numbers and a request
 * ID. The setters store whatever they get. Equality and hashing cover all three fields by value,
 * and each null field matches only a null field.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of SCWB_API_UPLOAD_NOTES: the note files, the note numbers in the same order, and the request ID.
 */
public class ScwbApiUploadNotes implements Serializable
{
	private static final long serialVersionUID = 8951500286082430419L;
	
	/**
	 * Nothing here checks that this table and the note table have the same length or line up by
	 * index. That pairing depends entirely on the caller filling both consistently.
	 */
	private TableOfScwbApiFilename _f_ItFilename;
	private TableOfScwbApiNotenumber _f_ItNotes;
	private String _f_IvReqid;
    
	public void setItFilename(TableOfScwbApiFilename _ItFilename)
	{
		_f_ItFilename = _ItFilename;
	}

   
	public TableOfScwbApiFilename getItFilename()
	{
		return _f_ItFilename;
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
        
        if (!(object instanceof ScwbApiUploadNotes))
        {
        	return false;
        }

        ScwbApiUploadNotes typed = (ScwbApiUploadNotes)object;
        
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (_f_ItFilename != null)
        {
        	if (typed._f_ItFilename == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItFilename.equals(typed._f_ItFilename))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItFilename != null)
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
    	int result = 0;
    	
    	// Sum of the three field hashes, with a null field adding 0. A request with only a request
    	// ID set therefore hashes like that ID string.
    	if (_f_ItFilename != null)
    	{
    		result += _f_ItFilename.hashCode();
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
