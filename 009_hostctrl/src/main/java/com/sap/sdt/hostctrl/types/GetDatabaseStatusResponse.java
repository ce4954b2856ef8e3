/*
 * Carries two reply values, an array of DatabaseComponent under result and a String under status,
 * both in the urn:SAPHostControl namespace, and describes them to GeneratedComplexType with static
 * descriptor arrays. The static block builds a two-entry field array when the class loads, with
 * index 0 for result and index 1 for status. On its first call, _getFields merges in the
 * superclass descriptors and keeps the merged array for every instance.
 */
package com.sap.sdt.hostctrl.types;

import com.sap.engine.services.webservices.jaxrpc.encoding.AttributeInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.FieldInfo;
import com.sap.engine.services.webservices.jaxrpc.encoding.GeneratedComplexType;

public class GetDatabaseStatusResponse extends GeneratedComplexType {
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
		// Two descriptors, one per member field; adding a field means growing this array and
		// filling the next index.
		FIELDINFO = new FieldInfo[2] ;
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
		fi.typeJavaName = "com.sap.sdt.hostctrl.types.DatabaseComponent[]" ;
		fi.typeLocalName = "ArrayOfDatabaseComponent" ;
		fi.typeUri = "urn:SAPHostControl" ;
		fi.getterMethod = "getResult" ;
		fi.setterMethod = "setResult" ;
		fi.checkMethod = "hasResult" ;
		
		fi = new FieldInfo() ;
		FIELDINFO[1] = fi ;
		fi.defaultValue = null ;
		fi.fieldJavaName = "Status" ;
		fi.fieldLocalName = "status" ;
		fi.fieldModel = 1 ;
		fi.fieldUri = "" ;
		fi.isSoapArray = false ;
		fi.maxOccurs = 1 ;
		// Like result, status is required exactly once and may not be nil.
		fi.minOccurs = 1 ;
		fi.nillable = false ;
		fi.soapArrayDimensions = 0 ;
		fi.soapArrayItemTypeJavaName = null ;
		fi.soapArrayItemTypeLocalName = null ;
		fi.soapArrayItemTypeUri = null ;
		// The schema type is DatabaseStatus, but the value is held in Java as a plain String.
		fi.typeJavaName = "java.lang.String" ;
		fi.typeLocalName = "DatabaseStatus" ;
		fi.typeUri = "urn:SAPHostControl" ;
		fi.getterMethod = "getStatus" ;
		fi.setterMethod = "setStatus" ;
		fi.checkMethod = "hasStatus" ;
		
	}
	

	
	public int _getModelType() { return 3 ; }  
	
	private DatabaseComponent[] _f_Result ;
	public void setResult(DatabaseComponent[] _Result) { _f_Result = _Result; }
	public DatabaseComponent[] getResult() { return _f_Result ; }
	
	
	private String _f_Status ;
	/**
	 * Any String is accepted; the value is not checked against the DatabaseStatus type.
	 */
	public void setStatus(String _Status) { _f_Status = _Status; }
	public String getStatus() { return _f_Status ; }
	
	
	static { // static initializer for the class
		initFields() ;
		initAttribs() ;
	}
	
	
	private static boolean init = false ;
	public synchronized FieldInfo[] _getFields() {
		if ( init == false ) {
			FieldInfo superFieldInfos[] = super._getFields() ;
			FIELDINFO = _insertFieldInfo(superFieldInfos, FIELDINFO);
			init = true ;
		}
		return FIELDINFO ;
	}
	public int _getNumberOfFields() { 
		// Before the first merge FIELDINFO has 2 entries, so the count is 2 plus the superclass
		// count.
		return FIELDINFO.length + super._getNumberOfFields() ;  
	}
	
	
	
	public AttributeInfo[] _getAttributes() {
		return ATTRIBUTEINFO ;
	}
	public int _getNumberOfAttributes() {
		// Returns 0, since no attributes are declared.
		return ATTRIBUTEINFO.length ;
	}
	
}
