package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTTreeTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

/**
* The serverside tree table control<br>
*/
public class SDTTreeTable extends SDTComponent {
  /**
   * The RCS tag<br>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTTreeTable.java#2 $";

  /**
  * Constructor
  */
  public SDTTreeTable() {
    super();
    // Columns and the root node are kept locally so createDelegate can replay them onto a new
    // delegate.
    columns = new ArrayList();
  }

  /**
  * @see SDTComponent#getType()
  */
  public int getType() {
    return 28;
  }

  /**
  * Add a column to the tree table
  *
  * @param column The column to add
  */
  public void addColumn (SDTTableColumn column) {
    columns.add(column);
    
    if (delegate != null) {
      delegate().addColumn(column);
    }
  }

  /**
  * Set the root node for the tree table
  *
  * @param data The node to set as the root of the tree table
  */
  public void setData (SDTTreeTableNode data) {
    this.data = data;
    
    if (delegate != null) {
      // A null root is forwarded to a live delegate, but createDelegate skips a null root.
      delegate().setData(data);
    }
  }

  /**
   * @see SDTControl#createDelegate()
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createTreeTable();

    // Columns are added before the root node is set.
    for (int i=0; i < columns.size(); i++) {
      delegate().addColumn((SDTTableColumn) columns.get(i));
    }

    if (data != null) {
      delegate().setData(data);
    }

    // Called last, after the columns and data have reached the new delegate.
    super.createDelegate();
  }

  /**
  * Get the delegate embedded in this object
  *
  * @return Delegate embedded in this object
  */
  private final SDTTreeTableIF delegate() {
    return (SDTTreeTableIF) delegate;
  }

  private List columns = null;  
  
  private String caption = null;
  
  private SDTTreeTableNode data = null;
}
