package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * <p>
 * 
 * Description: remembers the last loaded element and the current subelement name
 * </p>
 */

public class ElementLocation
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/ElementLocation.java#1 $";

    private DataModelElementIF dataModelElement = null;
    
    private String propertyName = null;
    
    private boolean isArray = false;
    
    private String arrayClassName = null;
    
    /**
     * -1 means no index was given.
     */
    private int index = -1;
    
    /**
     * Records where a referenced object must be assigned once loading ends: the owning element,
     * its property name, and, for array entries, the array class name and index.
     */
    public ElementLocation(DataModelElementIF element, String propName, boolean isArray, String arrayClassName, int index)
    {
        dataModelElement = element;
        propertyName = propName;
        this.isArray = isArray;
        this.arrayClassName = arrayClassName;
        this.index = index;
    }

    /**
     * @return the dataModelElement
     */
    public DataModelElementIF getDataModelElement()
    {
        return dataModelElement;
    }

    /**
     * @param dataModelElement the dataModelElement to set
     */
    public void setDataModelElement(DataModelElementIF dataModelElement)
    {
        this.dataModelElement = dataModelElement;
    }

    /**
     * @return the propertyName
     */
    public String getPropertyName()
    {
        return propertyName;
    }

    /**
     * @param propertyName the propertyName to set
     */
    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    /**
     * @return the isArray
     */
    public boolean isArray()
    {
        return isArray;
    }

    /**
     * @param isArray the isArray to set
     */
    public void setArray(boolean isArray)
    {
        this.isArray = isArray;
    }

    /**
     * @return the arrayClassName
     */
    public String getArrayClassName()
    {
        return arrayClassName;
    }
    
    public int getIndex()
    {
        return index;
    }
    
    public void setIndex(int index)
    {
        this.index = index;
    }

}
