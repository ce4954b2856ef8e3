package com.sap.sdt.j2ee.tools.db;

import com.sap.sdt.db.dmtif.desc.DescriptorFactory;
import com.sap.sdt.db.dmtif.desc.DescriptorFactoryIF;
import com.sap.sdt.db.dmtif.desc.DescriptorIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.phases.PhaseContextIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * DBA version of DMT properties.
 *
 */
public class DbaDMTProperties extends J2eeDMTProperties {

  /**
   * Constructor.
   *
   * @param context
   *          The phase context
   */
  public DbaDMTProperties(PhaseContextIF context) {
    super(context);
  } // DbaDMTProperties

  /**
   * Constructor.
   */
  public DbaDMTProperties(J2EEDataModelIF j2eeDataModel,
      JumpDataModelIF jumpDataModel, VariableHandlerIF varHandler,
      FileSystemIF fs, LoggerIF logger) {
    super(j2eeDataModel, jumpDataModel, varHandler, fs, logger);
  } // DbaDMTProperties

  /**
   * Get the DMT descriptor.
   *
   * @param isShadowConnect
   *          If true, the shadow exists and we should attempt to use it
   * @return The DMT descrtiptor
   */
  @Override
  public String getDescriptor(boolean isShadowConnect) {
    // The shadow flag is not used here; the DBA descriptor name always comes from the database
    // system in the data model.
    String descName = getDataModel().getRootJ2EEElement().getDbSystem()
        .getDbaDMTDescriptor();

    return descName;
  } // getDescriptor

  /**
   * Get the connect username
   *
   * @return The username
   */
  @Override
  public String getConnectUsername() {
    // Connects as the DBA user of the database system.
    return getDatabaseSystem().getDbaUser().getUserName();
  } // getConnectUsername

  /**
   * Get the connect password
   *
   * @return The password
   */
  @Override
  public String getConnectPassword() {
    // the DBA user password in the data model may be null
    if (getDatabaseSystem().getDbaUser().getPassword() != null)
      return getDatabaseSystem().getDbaUser().getPassword().toString();
    return null;
  } // getConnectPassword

  /**
   * Load the DMT descriptor.
   *
   * @param isShadowConnect
   *          If true, the shadow exists and we should attempt to use it
   * @return The DMT descriptor
   * @exception DiagException
   *     if the descriptor can not be loaded
   */
  @Override
  protected DescriptorIF loadDescriptor(boolean isShadowConnect)
      throws DiagException {
    String descName = getDescriptor(isShadowConnect);
    // The descriptor file is the descriptor name plus ".xml" in the parameter directory, so for
    // name X the file read is X.xml there.
    String descFileName = descName + ".xml";
    File descFile = new File(getFileSystem().getParamDir(), descFileName);
    DescriptorFactoryIF descFactory = new DescriptorFactory();
    // The file is loaded as a native SQL descriptor, and a load failure surfaces as a
    // DiagException.
    DescriptorIF desc = descFactory.getNativeSqlDescriptor(descFile);
    return desc;
  } // loadDescriptor

} // DbaDMTProperties
