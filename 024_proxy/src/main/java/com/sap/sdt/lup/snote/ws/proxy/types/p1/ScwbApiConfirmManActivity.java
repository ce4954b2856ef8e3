/*
 * A serializable value object for one request, holding the queue of manual activities and the
 * request ID. equals compares both fields, null-aware, and hashCode sums their hashes.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Request of SCWB_API_CONFIRM_MAN_ACTIVITY: the manual activities to confirm and the request ID.
 */
public class ScwbApiConfirmManActivity implements Serializable
{
	/**
	 * A fixed serialization version; changing it makes earlier serialized requests unreadable.
	 */
	private static final long serialVersionUID = -7570821912127891707L;
	
	private TableOfScwbApiCorrectionInstr _f_ItDspQueue;
	private String _f_IvReqid;
    
	/**
	 * The queue uses the single-line correction type's table, not the type carried by the queue
	 * response; the reference is kept, not copied.
	 */
	public void setItDspQueue(TableOfScwbApiCorrectionInstr _ItDspQueue)
	{
		_f_ItDspQueue = _ItDspQueue;
	}

   
	public TableOfScwbApiCorrectionInstr getItDspQueue()
	{
		return _f_ItDspQueue;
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
        
        if (!(object instanceof ScwbApiConfirmManActivity))
        {
        	return false;
        }

        ScwbApiConfirmManActivity typed = (ScwbApiConfirmManActivity)object;
        
        // Both null counts as equal, one null does not, otherwise the queue's own equals decides.
        if (_f_ItDspQueue != null)
        {
        	if (typed._f_ItDspQueue == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ItDspQueue.equals(typed._f_ItDspQueue))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ItDspQueue != null)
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
    	// A null field adds nothing, so a request with only the ID set hashes the same as that ID
    	// string alone.
    	int result = 0;
    	
    	if (_f_ItDspQueue != null)
    	{
    		result += _f_ItDspQueue.hashCode();
    	}        	
    	
    	if (_f_IvReqid != null)
    	{
    		result += _f_IvReqid.hashCode();
    	}        	
    	
    	return result;	
    }
}
