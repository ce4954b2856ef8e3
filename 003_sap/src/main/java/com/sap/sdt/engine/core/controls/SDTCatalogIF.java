/*
 * Component contract for a catalog that is given a root CatalogNode, an info image as raw bytes,
 * label text and a next button, and that reports the ID of the current selection.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.controls.catalog.CatalogNode;

public interface SDTCatalogIF extends SDTComponentIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTCatalogIF.java#1 $";

    public void setRootNode(CatalogNode rootNode);
 
    public void setInfoImage(byte[] infoImage);
   
    public String getSelectedID();
    
    public void setNextButton(SDTButtonIF nextButton);
  
    public void setLabelText(String labelText);
}
