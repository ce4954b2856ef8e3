package com.sap.sdt.tools.model;

/**
 * Identifies an array element being assigned: the name of the array's class and the element's
 * position in it. Both fields stay mutable after construction.
 */
public class ArrayElementData {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/ArrayElementData.java#1 $"; //$NON-NLS-1$

    private String arrayClassName;
    private int index;

    /**
     * Gets the arrayClassName.
     * @return arrayClassName
     */
    public String getArrayClassName() {
        return arrayClassName;
    }

    /**
     * Sets the arrayClassName.
     * @param arrayClassName Value to set
     */
    public void setArrayClassName(String arrayClassName) {
        this.arrayClassName = arrayClassName;
    }

    /**
     * Gets the index.
     * @return index
     */
    public int getIndex() {
        return index;
    }

    /**
     * Sets the index.
     * @param index Value to set
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayElementData(String className, int index) {
        this.arrayClassName = className;
        this.index = index;
    }

}
