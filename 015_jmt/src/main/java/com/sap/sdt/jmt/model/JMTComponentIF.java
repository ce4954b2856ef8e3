/*
 * Declares the contract for a component record: nine string properties, each with a getter and a
 * setter, plus the key constants that name them in the data model. Component implements it and
 * pairs each key with its property in getPropertyPairs.
 */
package com.sap.sdt.jmt.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface JMTComponentIF extends DataModelElementIF{
 
    /**
     * Each key pairs with one property name in Component.getPropertyPairs, for example COMP_TYPE
     * "Type" with "type" and COMP_NAME with "componentName".
     */
    public static final String COMP_NAME = "ComponentName";
    public static final String VENDOR = "Vendor";
    public static final String PROVIDER = "Provider";
    public static final String RELEASE = "Release";
    public static final String SP_LEVEL = "SPLevel";
    public static final String PATCH_LEVEL = "PatchLevel";
    public static final String COUNTER = "Counter";
    public static final String COMP_TYPE = "Type";
    public static final String ARCHIVE_LOCATION ="ArchiveLocation";
 
    public  String getComponentName();   
    public  void setComponentName(String s);    
    public  String getVendor();    
    public  void setVendor(String s) ;    
    public  String getProvider();    
    public  void setProvider(String s);    
    public  String getRelease();    
    public  void setRelease(String s);    
    public  String getSpLevel();    
    public  void setSpLevel(String s);   
    public  String getPatchLevel();   
    public  void setPatchLevel(String s);   
    public  String getCounter();   
    public  void setCounter(String s);   
    public  String getType();   
    public  void setType(String s);   
    public String getArchiveLocation();
    public void setArchiveLocation(String s) ;
}
