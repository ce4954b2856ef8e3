package com.sap.sdt.util.usecaseexec.persistance;

import com.sap.sdt.util.diag.DiagException;

import java.util.List;

/**
 * Properties are addressed by both name and scope, so the same name in two scopes is two separate
 * properties. Every method throws DiagException, so callers handle storage failures at each call,
 * not only in save() and load().
 */
public interface PersistanceMapperIF 
{	
	/**
	 * Retrieves the single value of the property with the given propertyName 
	 * @param aPropertyName Unique name of the property.
	 * @param aScope Scope the property belongs to.
	 * @return Property value or null if not present. 
	 */
	String getProperty(String aPropertyName, String aScope) throws DiagException;
	
	/**
	 * Retrieves the collection of values of the property with the given propertyName 
	 * @param aPropertyName Unique name of the property.
	 * @param aScope Scope the property belongs to.
	 * @return Property collection or null if not present or has been set as single value. 
	 */
	List<String> getPropertyList(String aPropertyName, String aScope) throws DiagException;	
	
	/**
	 * The method sets the property with given propertyName to the value.
	 * If the property is set with null value, then it is removed. 
	 * @param aPropertyName Property name to be set
	 * @param aValue Value of the property to be set.
	 * @param aScope Scope the property belongs to.
	 */
	void setProperty(String aPropertyName, String aValue, String aScope) throws DiagException;
	
	/**
	 * The method sets the properties with given propertyNames to the value list. The name of the each 
	 * property is propertyName + index of the value in the listToSave. 
	 * If the collection or collection is empty, then property list definition is removed. 
	 * @param aPropertyNameBase Base name of the properties.
	 * @param aValueList List of values. 
	 * @param aScope Scope the properties belong to.
	 */
	void setPropertyList(String aPropertyNameBase, List<String> aValueList, String aScope) throws DiagException;
	
	/**
	 * The method sets the password properties with given propertyNames to the value list. The name of the each 
	 * property is propertyName + index of the value in the listToSave. The values are saved in the scrambled form.
	 * @param aPropertyName Name of the property.
	 * @param aValueList List of values. 
	 * @param aScope Scope the properties belong to.
	 */
	void setSecurePropertyList(String aPropertyName, List<String> aValueList, String aScope) throws DiagException;
	
	/**
	 * The method sets the password properties with given propertyNames to the value. The value is saved in 
	 * the scrambled form.
	 * @param aPropertyName Name of the property.
	 * @param aValue Value to be scrambled and saved. 
	 * @param aScope Scope the property belongs to.
	 */
	void setSecureProperty(String aPropertyName, String aValue, String aScope) throws DiagException;
	
	void save() throws DiagException;
	
	void load() throws DiagException;
	
	/**
	 * setRestorePoint() and restore() belong together. Call setRestorePoint() before changes that
	 * restore() may later have to take back.
	 */
	void setRestorePoint() throws DiagException;
	
	void restore() throws DiagException;
	
}
