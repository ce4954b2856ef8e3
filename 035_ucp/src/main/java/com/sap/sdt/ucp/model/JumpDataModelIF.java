package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.ucp.admin.FileSystemIF;

/** This interface collects all JumpDataModel tree elements used in the UCP
 * persistence data model.
 */
public interface JumpDataModelIF extends DataModelIF
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/JumpDataModelIF.java#1 $";

   /** Provides the <code>FileSystemIF</code> instance that is used by the
    * <code>JumpDataModel</code> being represented by this interface.
    * @return The file system object.
    */
   public FileSystemIF getFileSystem();

   /** Provides the UCP-specific root element of this data model.
    * @return The root element of this UCP-specific <code>JumpDataModel</code>.
    */
   public RootJumpElementIF getRootJumpElement();
}
