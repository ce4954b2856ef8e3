/*
 * Holds twelve string fields that together describe one correction instruction, each read and
 * written through its own setter and getter with no checks or conversion. A new instance starts
 * with every field null, so two freshly built objects are equal and both hash to 0. Equality
 * compares all twelve fields by value, with null matching only null. The hash is the sum of the
 * hashes of the non-null fields, so it reads the same fields that equals compares.
 */
package com.sap.sdt.lup.snote.ws.proxy.types.p1;

import java.io.Serializable;

/**
 * The class is mutable and has only the default constructor, so callers fill an instance field by
 * field through the setters.
 */
public class ScwbApiCorrectionInstr implements Serializable
{
	/**
	 * Java serialization checks this identifier, so changing it makes streams written under the
	 * old value fail to read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5269482062562232883L;
	
	/**
	 * Every field is a String, even NoteNumber, Versno and Index, so values are stored and
	 * compared exactly as given and never parsed; "001" and "1" are different values here.
	 */
	private String _f_Id;
	private String _f_Insta;
	private String _f_Pakid;
	private String _f_Aleid;
	private String _f_Versno;
	private String _f_NoteNumber;
	private String _f_NoteVersno;
	private String _f_Type;
	private String _f_Index;
	private String _f_ManualActivity;
	private String _f_ConfirmActivity;
	private String _f_Inactive;
    
	/**
	 * Stores the reference as given and accepts null. A null Id later makes equals require a null
	 * Id on the other side too.
	 */
	public void setId(String _Id)
	{
		_f_Id = _Id;
	}

   
	public String getId()
	{
		return _f_Id;
	}   
    
	public void setInsta(String _Insta)
	{
		_f_Insta = _Insta;
	}

   
	public String getInsta()
	{
		return _f_Insta;
	}   
    
	public void setPakid(String _Pakid)
	{
		_f_Pakid = _Pakid;
	}

   
	public String getPakid()
	{
		return _f_Pakid;
	}   
    
	public void setAleid(String _Aleid)
	{
		_f_Aleid = _Aleid;
	}

   
	public String getAleid()
	{
		return _f_Aleid;
	}   
    
	public void setVersno(String _Versno)
	{
		_f_Versno = _Versno;
	}

   
	public String getVersno()
	{
		return _f_Versno;
	}   
    
	public void setNoteNumber(String _NoteNumber)
	{
		_f_NoteNumber = _NoteNumber;
	}

   
	public String getNoteNumber()
	{
		return _f_NoteNumber;
	}   
    
	public void setNoteVersno(String _NoteVersno)
	{
		_f_NoteVersno = _NoteVersno;
	}

   
	public String getNoteVersno()
	{
		return _f_NoteVersno;
	}   
    
	public void setType(String _Type)
	{
		_f_Type = _Type;
	}

   
	public String getType()
	{
		return _f_Type;
	}   
    
	public void setIndex(String _Index)
	{
		_f_Index = _Index;
	}

   
	public String getIndex()
	{
		return _f_Index;
	}   
    
	public void setManualActivity(String _ManualActivity)
	{
		_f_ManualActivity = _ManualActivity;
	}

   
	public String getManualActivity()
	{
		return _f_ManualActivity;
	}   
    
	public void setConfirmActivity(String _ConfirmActivity)
	{
		_f_ConfirmActivity = _ConfirmActivity;
	}

   
	public String getConfirmActivity()
	{
		return _f_ConfirmActivity;
	}   
    
	public void setInactive(String _Inactive)
	{
		_f_Inactive = _Inactive;
	}

   
	public String getInactive()
	{
		return _f_Inactive;
	}   
    
    /**
     * Checks the twelve fields in declaration order and returns false at the first mismatch, so no
     * later field is read once one differs.
     */
    @Override
    public boolean equals(Object object)
    {
        // A null argument gives false instead of throwing, as the Object.equals contract requires.
        if (object == null)
        {
        	return false;
        }
        
        // Any object that is not a ScwbApiCorrectionInstr is unequal, and passing this check means
        // the cast below cannot fail.
        if (!(object instanceof ScwbApiCorrectionInstr))
        {
        	return false;
        }

        ScwbApiCorrectionInstr typed = (ScwbApiCorrectionInstr)object;
        
        // Every field uses the same three-way check. Both null counts as a match, and exactly one
        // null is a mismatch. Otherwise String.equals decides, and it is case-sensitive, so "A"
        // and "a" differ.
        if (_f_Id != null)
        {
        	if (typed._f_Id == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Id.equals(typed._f_Id))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Id != null)
        {
        	return false;
        }
        
        if (_f_Insta != null)
        {
        	if (typed._f_Insta == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Insta.equals(typed._f_Insta))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Insta != null)
        {
        	return false;
        }
        
        if (_f_Pakid != null)
        {
        	if (typed._f_Pakid == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Pakid.equals(typed._f_Pakid))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Pakid != null)
        {
        	return false;
        }
        
        if (_f_Aleid != null)
        {
        	if (typed._f_Aleid == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Aleid.equals(typed._f_Aleid))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Aleid != null)
        {
        	return false;
        }
        
        if (_f_Versno != null)
        {
        	if (typed._f_Versno == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Versno.equals(typed._f_Versno))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Versno != null)
        {
        	return false;
        }
        
        if (_f_NoteNumber != null)
        {
        	if (typed._f_NoteNumber == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_NoteNumber.equals(typed._f_NoteNumber))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_NoteNumber != null)
        {
        	return false;
        }
        
        // The comparison is on text and not on numeric value, so a NoteVersno of "1" does not
        // match "01".
        if (_f_NoteVersno != null)
        {
        	if (typed._f_NoteVersno == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_NoteVersno.equals(typed._f_NoteVersno))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_NoteVersno != null)
        {
        	return false;
        }
        
        if (_f_Type != null)
        {
        	if (typed._f_Type == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Type.equals(typed._f_Type))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Type != null)
        {
        	return false;
        }
        
        if (_f_Index != null)
        {
        	if (typed._f_Index == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Index.equals(typed._f_Index))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Index != null)
        {
        	return false;
        }
        
        if (_f_ManualActivity != null)
        {
        	if (typed._f_ManualActivity == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ManualActivity.equals(typed._f_ManualActivity))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ManualActivity != null)
        {
        	return false;
        }
        
        if (_f_ConfirmActivity != null)
        {
        	if (typed._f_ConfirmActivity == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_ConfirmActivity.equals(typed._f_ConfirmActivity))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_ConfirmActivity != null)
        {
        	return false;
        }
        
        if (_f_Inactive != null)
        {
        	if (typed._f_Inactive == null)
        	{
        		return false;
        	}
        	else
        	{
        		if (!_f_Inactive.equals(typed._f_Inactive))
        		{
        			return false;
        		}
        	}
        }
        else if (typed._f_Inactive != null)
        {
        	return false;
        }
        
        // This line is reached only when all twelve fields matched, counting fields that are null
        // on both sides.
        return true;	
    }
    
    /**
     * Adds the String hash of each non-null field. Addition does not depend on order, so the
     * sequence of blocks does not change the sum, and int addition wraps silently when it
     * overflows.
     */
    @Override
    public int hashCode()
    {
    	// Starting from 0 means an instance with every field null hashes to 0.
    	int result = 0;
    	
    	if (_f_Id != null)
    	{
    		// With Id "a" (hash 97), Insta "b" (hash 98) and all other fields null, the result is
    		// 195. Id "b" with Insta "a" also gives 195 even though equals says the two differ, a
    		// collision the hashCode contract allows.
    		result += _f_Id.hashCode();
    	}        	
    	
    	if (_f_Insta != null)
    	{
    		result += _f_Insta.hashCode();
    	}        	
    	
    	if (_f_Pakid != null)
    	{
    		result += _f_Pakid.hashCode();
    	}        	
    	
    	if (_f_Aleid != null)
    	{
    		result += _f_Aleid.hashCode();
    	}        	
    	
    	if (_f_Versno != null)
    	{
    		result += _f_Versno.hashCode();
    	}        	
    	
    	if (_f_NoteNumber != null)
    	{
    		result += _f_NoteNumber.hashCode();
    	}        	
    	
    	if (_f_NoteVersno != null)
    	{
    		result += _f_NoteVersno.hashCode();
    	}        	
    	
    	if (_f_Type != null)
    	{
    		result += _f_Type.hashCode();
    	}        	
    	
    	if (_f_Index != null)
    	{
    		result += _f_Index.hashCode();
    	}        	
    	
    	if (_f_ManualActivity != null)
    	{
    		result += _f_ManualActivity.hashCode();
    	}        	
    	
    	if (_f_ConfirmActivity != null)
    	{
    		result += _f_ConfirmActivity.hashCode();
    	}        	
    	
    	// A field summed here must also be compared in equals, or two equal objects could get
    	// different hashes.
    	if (_f_Inactive != null)
    	{
    		result += _f_Inactive.hashCode();
    	}        	
    	
    	return result;	
    }
}
