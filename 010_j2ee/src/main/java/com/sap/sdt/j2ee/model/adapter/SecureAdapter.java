/*
 * Persists variables through the inherited XML element handler, but keeps values that arrive as
 * EncryptedValueIF in a separate encrypted-properties store under the variable's name. The
 * variable file then holds only the marker _ENCRIPTED_. On read, loadProperty sees the marker and
 * swaps in the store's entry for the same name. With no store supplied, marked values load as null
 * and encrypted writes are dropped without touching the file.
 */
package com.sap.sdt.j2ee.model.adapter;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.adapter.XmlElementHandlerAdapter;
import com.sap.sdt.tools.var.StringPairVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.secstore.EncryptedPropertiesIF;
import com.sap.sdt.util.secstore.NoSuchPropertyException;
import com.sap.sdt.util.value.EncryptedValueIF;
import com.sap.sdt.util.value.StringPair;

public class SecureAdapter extends XmlElementHandlerAdapter implements MsgIdConstants
{
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/adapter/SecureAdapter.java#1 $";

	/**
	 * Stored as the right-hand value in place of the secret; loadProperty compares against it
	 * exactly.
	 */
	public static final String ENCRIPTED_PROPERTY_VALUE = "_ENCRIPTED_";
	
	/**
	 * May be null; both methods check for that before every store access.
	 */
	private EncryptedPropertiesIF encryptedProperties = null; 

	public SecureAdapter(SdtFile varFile, EncryptedPropertiesIF props)
	{
		super(varFile);
		this.encryptedProperties = props;
	}

	/**
	 * Loads the property; values marked as encrypted are read from the encrypted properties store.
	 */
	protected StringPair loadProperty(String name) throws DataModelException
	{
		VariableIF var = getVariable(name);
		if (var == null)
			return null;

		// The cast to StringPair below relies on this check holding.
		SDT.check(var instanceof StringPairVariable, "var instanceof StringPairVariable");

		StringPair sp = (StringPair)var.getValue();
		if(ENCRIPTED_PROPERTY_VALUE.equals(sp.getRight()) ){
			// Without a store the marker itself is never returned, so callers cannot mistake it
			// for a real value.
			if( this.encryptedProperties == null ) return null;
			String encValue; 
			try {
				encValue = this.encryptedProperties.getProperty(name);
			} 
			catch (DiagException e) {
				throw new DataModelException("msg.tools.model.adapter.E004", name, e);
			}
			// Keeps the left part of the stored pair and replaces only the marker with the store's
			// value.
			sp = new StringPair(sp.getLeft(), encValue);
		}
		return sp;
	}

	/* (non-Javadoc)
     * @see com.sap.sdt.tools.model.adapter.XmlElementHandlerAdapter#updateVariable(java.lang.String, java.lang.String, java.lang.Object)
     */
    protected void updateVariable(String name, String description, Object value) throws DataModelException
    {
        try {
        	if( value instanceof  EncryptedValueIF ){
        		if( this.encryptedProperties == null ){ 
        			return;
        		}
        		boolean propIsLoaded = false;
        		// exception throws in case of not existing property
        		try {
        			// A missing entry may show up either as NoSuchPropertyException or as a null
        			// result; both leave propIsLoaded false and lead to addProperty.
        			propIsLoaded = this.encryptedProperties.getProperty(name) != null;
        		}
        		catch(NoSuchPropertyException t){}
        		if(!propIsLoaded){
        			this.encryptedProperties.addProperty(name, value.toString());
        		}
        		else this.encryptedProperties.updateProperty(name, value.toString());
        		// From here the plain value is gone and only the marker reaches the variable file.
        		value = ENCRIPTED_PROPERTY_VALUE;
        	}
            	
			super.updateVariable(name, description, value.toString());
		}
        catch (DiagException e) {
        	// Store failures and failures in the inherited write both surface here, tagged with
        	// the variable name.
        	throw new DataModelException("msg.tools.model.adapter.E003", name, value.toString(), e);
		}
    }
}
