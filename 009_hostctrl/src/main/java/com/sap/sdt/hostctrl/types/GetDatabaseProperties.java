/*
 * Wraps one request argument, an array of Property named aArguments in the urn:SAPHostControl
 * namespace, together with the static metadata GeneratedComplexType uses to describe it. The
 * static block runs initFields and initAttribs when the class loads. On its first call, _getFields
 * merges the superclass descriptors into FIELDINFO, and the remaining methods report sizes from
 * these static arrays.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class GetDatabaseProperties extends GeneratedComplexType {
	// Class def info.
	public String _d_originalUri() { 
		return "urn:SAPHostControl" ; 
	}
	public String _d_originalLocalName() { 
		return "" ; 
	}
	
	private static AttributeInfo ATTRIBUTEINFO[] ;
	
	private static synchronized void initAttribs() {
		if ( ATTRIBUTEINFO != null ) return ;
		ATTRIBUTEINFO = new AttributeInfo[0] ;
	}
	
	private static FieldInfo FIELDINFO[] ;
	
	private static synchronized void initFields() {
		if ( FIELDINFO != null ) return ;
		// One entry: aArguments, required once, not nillable, of type ArrayOfProperty.
		FIELDINFO = new FieldInfo[1] ;
		FieldInfo fi ;
		
		fi = new FieldInfo() ;
		FIELDINFO[0] = fi ;
		fi.defaultValue = null ;
		fi.fieldJavaName = "AArguments" ;
		fi.fieldLocalName = "aArguments" ;
		fi.fieldModel = 1 ;
		fi.fieldUri = "" ;
		fi.isSoapArray = false ;
		fi.maxOccurs = 1 ;
		fi.minOccurs = 1 ;
		fi.nillable = false ;
		fi.soapArrayDimensions = 0 ;
		fi.soapArrayItemTypeJavaName = null ;
		fi.soapArrayItemTypeLocalName = null ;
		fi.soapArrayItemTypeUri = null ;
		fi.typeJavaName = "com.sap.sdt.hostctrl.types.Property[]" ;
		fi.typeLocalName = "ArrayOfProperty" ;
		fi.typeUri = "urn:SAPHostControl" ;
		// These strings name the accessors below, so a rename of getAArguments or setAArguments
		// must be repeated here.
		fi.getterMethod = "getAArguments" ;
		fi.setterMethod = "setAArguments" ;
		fi.checkMethod = "hasAArguments" ;
	}
	

	
	public int _getModelType() { return 3 ; }  
	
	private Property[] _f_AArguments ;
	public void setAArguments(Property[] _AArguments) { _f_AArguments = _AArguments; }
	public Property[] getAArguments() { return _f_AArguments ; }
	
	
	
	static { // static initializer for the class
		initFields() ;
		initAttribs() ;
	}
	
	
	private static boolean init = false ;
	public synchronized FieldInfo[] _getFields() {
		if ( init == false ) {
			FieldInfo superFieldInfos[] = super._getFields() ;
			// The merged array replaces FIELDINFO for the whole class, so every instance sees it
			// afterwards.
			FIELDINFO = _insertFieldInfo(superFieldInfos, FIELDINFO);
			init = true ;
		}
		return FIELDINFO ;
	}
	public int _getNumberOfFields() { 
		return FIELDINFO.length + super._getNumberOfFields() ;  
	}
	
	
	
	public AttributeInfo[] _getAttributes() {
		return ATTRIBUTEINFO ;
	}
	public int _getNumberOfAttributes() {
		// Returns 0, as no attributes are defined.
		return ATTRIBUTEINFO.length ;
	}
	
}
