/*
 * Pairs one deployment item with the successor units offered for its component and the successor
 * later picked from them. The item and the successor list are fixed when the object is built,
 * while the selection is set afterwards and stays null until then. The component queries read
 * through the item's component rather than keeping their own copies.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;

import java.util.List;

public class ModifiedComponentInfo
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/ModifiedComponentInfo.java#1 $";

  private final DeploymentItemIF deploymentItem;

  private final List<SDTDeliveryUnitIF> successors;

  // the selected successor
  private SDTDeliveryUnitIF selectedSuccessor;

  /**
   * Package-private, so only classes in this package create instances; the successors list
   * reference is stored as given and handed back unchanged by getSuccessors.
   */
  ModifiedComponentInfo( DeploymentItemIF deploymentItem,
                         List<SDTDeliveryUnitIF> successors )
  {
    this.deploymentItem = deploymentItem;
    this.successors = successors;
  }

  public DeploymentItemIF getDeploymentItem()
  {
    return deploymentItem;
  }

  public boolean isNewModified()
  {
    return getDeploymentItem().getComponent().isNewModified();
  }

  public ManagedTypeIF getComponent()
  {
    // Returns the component's new unit, the same unit whose archive location toString prints
    // first.
    return getDeploymentItem().getComponent().getNewUnit();
  }

  public List<SDTDeliveryUnitIF> getSuccessors()
  {
    return successors;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer();
    s.append( '{' );
    s.append( deploymentItem.getComponent()
                            .getNewUnit()
                            .getArchiveLocation() );
    // The successor list is printed only for new-modified components, but the selected part is
    // appended in both branches and shows null before setSelectedSuccessor runs.
    if( isNewModified() ) {
      s.append( " successors " );
      s.append( getSuccessors() );
    }
    else {
      s.append( " not modified" );
    }
    s.append( " selected " + selectedSuccessor );
    s.append( '}' );

    return s.toString();
  }

  /**
   * @param selectedSuccessor
   *            The selectedSuccessor to set.
   */
  public void setSelectedSuccessor( SDTDeliveryUnitIF selectedSuccessor )
  {
    this.selectedSuccessor = selectedSuccessor;
  }

  /**
   * @return Returns the selectedSuccessor.
   */
  public SDTDeliveryUnitIF getSelectedSuccessor()
  {
    return selectedSuccessor;
  }
}
