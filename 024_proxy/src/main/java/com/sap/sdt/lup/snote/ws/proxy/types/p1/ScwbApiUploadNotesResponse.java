/*
 * Carries the outputs of an upload call: one message, a table of note numbers reported missing and
 * an int return code. All three take part in equality and hashing. The message and the table
 * compare through their own equals, and the code by int value.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * Response of SCWB_API_UPLOAD_NOTES: the notes whose files were not found (rc 4), the message and the return code.
 */
public class ScwbApiUploadNotesResponse implements Serializable
{
	private static final long serialVersionUID = -3245543716131107517L;
	
	private ScwbApiMsg _f_EsMsg;
	/**
	 * Same table type as the request's note list, so the missing notes arrive in the same form the
	 * request sent them.
	 */
	private TableOfScwbApiNotenumber _f_EtMissingNotes;
	/**
	 * Defaults to 0 on a new instance. Being primitive it is never null, so equals compares it
	 * directly.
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
        
        if (!(object instanceof ScwbApiUploadNotesResponse))
        {
        	return false;
        }

        ScwbApiUploadNotesResponse typed = (ScwbApiUploadNotesResponse)object;
        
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
        
        // Two responses that differ only in the return code, say 0 and 4, are unequal.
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
    	
    	if (_f_EtMissingNotes != null)
    	{
    		result += _f_EtMissingNotes.hashCode();
    	}        	
    	
    	// For example, a null message, a missing-notes table hashing to 100 and rc 4 give 104.
    	result += _f_EvRc;
    	
    	return result;	
    }
}
