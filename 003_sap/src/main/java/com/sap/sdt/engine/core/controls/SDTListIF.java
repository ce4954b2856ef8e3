/*
 * Contract for a list control that takes its items as a Vector and reads and writes the selection
 * as index arrays.
 */
package com.sap.sdt.engine.core.controls;

import java.util.Vector;

public interface SDTListIF extends SDTComponentIF
{
	public void setListData(Vector values);
    
    public void setSingleSelection(boolean singleSelection);
    
    public void setSelectedIndices(int[] indices);
    
    public int[] getSelectedIndices();
}
