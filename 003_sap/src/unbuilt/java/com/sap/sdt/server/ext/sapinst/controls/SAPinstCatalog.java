package com.sap.sdt.server.ext.sapinst.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstCatalogIF;
import com.sap.sdt.engine.ext.sapinst.controls.SAPinstNodeIF;
import com.sap.sdt.server.core.controls.SDTComponent;

/**
 * This class holds all relevant attributes and methods for a catalog control
 * for the server component of SAPinst.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstCatalog.java#2 $
 */
public class SAPinstCatalog
      extends SDTComponent
      implements SAPinstConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/controls/SAPinstCatalog.java#2 $";

  /** Constructor */
  public SAPinstCatalog()
  {
    // The root node exists from construction on, so getRootNode never returns null and callers can
    // build the tree before any delegate is created.
    rootNode = new SAPinstNode();
  }
  
  /** @return The type of the control (one of the constants defined in SAPinstConstants) */
  public int getType()
  {
    return SAPINST_CATALOG;
  }

  /** @return The root node of the catalog tree */
  public SAPinstNode getRootNode()
  {
    return rootNode;
  }

  /** @return The ID of the selected (leaf) node of the catalog tree */
  public String getSelectedID()
  {
    // Holds the value read in the last updateControl call; null until then.
    return selectedID;
  }
  
  /** Check for interaction with the client and synchronize locally if necessary */
  public void updateControl()
  {
    // Synchronize user input
    selectedID = delegate().getSelectedID();
  }

  protected void createDelegate()
  {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    // The root node's delegate is attached right after creation; nodes added later reach the
    // client through their own node delegates.
    delegate = factory.createSAPinstCatalog();
    // catalog info can only be set initially, for now
    delegate().setRootNode((SAPinstNodeIF) rootNode.getDelegate());
  }

  protected void deleteDelegate()
  {
  }
  
  private final SAPinstCatalogIF delegate()
  {
    return (SAPinstCatalogIF)delegate;
  }
  
  private SAPinstNode rootNode = null;
  private String      selectedID = null;
}
