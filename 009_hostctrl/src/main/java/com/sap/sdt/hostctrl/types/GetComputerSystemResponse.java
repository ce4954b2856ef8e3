/*
 * Carries one value, a single CIMObject under the element result in the urn:SAPHostControl
 * namespace, and publishes that layout to GeneratedComplexType through static descriptor arrays.
 * Class loading runs initFields and initAttribs, and the null checks in both make any repeat call
 * do nothing. On its first call, _getFields swaps in the merged array of superclass and own field
 * descriptors.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class GetComputerSystemResponse extends GeneratedComplexType {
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
		FIELDINFO = new FieldInfo[1] ;
		FieldInfo fi ;
		
		fi = new FieldInfo() ;
		FIELDINFO[0] = fi ;
		fi.defaultValue = null ;
		fi.fieldJavaName = "Result" ;
		fi.fieldLocalName = "result" ;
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
		// Unlike the array-valued results, this field is typed as one CIMObject, so typeLocalName
		// is CIMObject rather than an ArrayOf name.
		fi.typeJavaName = "com.sap.sdt.hostctrl.types.CIMObject" ;
		fi.typeLocalName = "CIMObject" ;
		fi.typeUri = "urn:SAPHostControl" ;
		fi.getterMethod = "getResult" ;
		fi.setterMethod = "setResult" ;
		fi.checkMethod = "hasResult" ;
	}
	

	
	public int _getModelType() { return 3 ; }  
	
	private CIMObject _f_Result ;
	/**
	 * Replaces any earlier value; null is stored as given.
	 */
	public void setResult(CIMObject _Result) { _f_Result = _Result; }
	public CIMObject getResult() { return _f_Result ; }
	
	
	
	static { // static initializer for the class
		initFields() ;
		initAttribs() ;
	}
	
	
	private static boolean init = false ;
	public synchronized FieldInfo[] _getFields() {
		// Only the first call merges; after that the stored merged array is returned directly.
		if ( init == false ) {
			FieldInfo superFieldInfos[] = super._getFields() ;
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
		// Always 0, since initAttribs allocates an empty array.
		return ATTRIBUTEINFO.length ;
	}
	
}
