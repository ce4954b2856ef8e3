package com.sap.sdt.jspm;

import com.sap.sdt.j2ee.J2eePhaseContext;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.main.Version;
import com.sap.sdt.jspm.model.JspmDataModel;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.var.NameSpace;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.model.RootJumpElement;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.phases.PhaseContextException;
import com.sap.sdt.util.secstore.SecureStoreException;
import com.sap.sdt.util.vers.IllegalPackageReleaseException;

/**
 * Class which builds together all pce data needed for the sap cluster
 * instance node.
 *
 */
public class JspmPhaseContext
          extends J2eePhaseContext
          implements JspmPhaseContextIF,
                     JspmVariableNamesIF,
                     MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/JspmPhaseContext.java#1 $";

  private JspmDataModelIF jspmDataModel;
  /**
   * Static, so PackageInfo.initialize runs once for all instances; it is not synchronized, so
   * concurrent first constructions may both run it.
   */
  private static boolean initialized                                            = false;
  private UseCaseUnit useCaseUnit;

  //---------------------------
  //Constructors
  //---------------------------

  /**
   * Creates a new JspmPhaseContext object
   *
   * @param pcxBuild     build context
   * @param actionBuild  build action
   * @exception VariableHandlerException  handling variable exception
   * @exception PhaseContextException     phasecontext build exception
   * @exception SecureStoreException      encryption problem
   * @exception IllegalPackageReleaseException  if a pce build use api with wrong version is started
   * @exception DataModelException  if a data model problem occurs
   */
  public JspmPhaseContext(ContextIF pcxBuild, ActionIF actionBuild)
                           throws VariableHandlerException,
                                  PhaseContextException,
                                  SecureStoreException,
                                  IllegalPackageReleaseException,
                                  DataModelException
  {
    super(pcxBuild, actionBuild);
    // Runs before the data model is built, so a release mismatch stops construction before any
    // file is loaded.
    initialize();
    
    //add jspmnamespace to variable handler
    NameSpace nsParent = pcxBuild.getVariableHandler().getNameSpace();
    NameSpace nsJspm = pcxBuild.getVariableAdmin().getNameSpace(nsParent, "JSPM");
    VariableHandlerIF jspmVarHandler = pcxBuild.getVariableAdmin().getVariableHandlerE(nsJspm);
    // From here on this context uses a handler scoped to the JSPM child of the build context's
    // namespace, whose name is passed to the data model.
    setVariableHandler(jspmVarHandler);
    
    //add jspm hierarchy node
    jspmDataModel = new JspmDataModel(getJ2EEDataModel(),
                                      getJspmFileSystem(),
                                      getEncryptedProperties(),
                                      jspmVarHandler.getNameSpace().toString());
    // A LoadException thrown here escapes the constructor; JspmPhaseContextBuilder catches it and
    // may retry after truncating a corrupted file.
    jspmDataModel.load();
    ((RootJumpElement)getJumpDataModel().getRootJumpElement()).setMainVersion(Version.getJSPMToolVersion());
    // The main version is set on the jump root element before the jump model is attached to the
    // JSPM model.
    jspmDataModel.add( getJumpDataModel() );
  }

  //---------------------------------------
  //Other public methods
  //---------------------------------------
  public JspmDataModelIF getJspmDataModel()
  {
    return jspmDataModel;
  }

  public FileSystemIF getJspmFileSystem()
  {
    // The cast requires that the file system created by the parent implements FileSystemIF.
    return (FileSystemIF) getFileSystem();
  }

  private static void initialize() throws IllegalPackageReleaseException
  {
    if (initialized)
    {
      return;
    }

    PackageInfo.initialize();
    // Set only after initialization succeeds, so a failed check is repeated on the next
    // construction.
    initialized = true;
  }

  /**
   * Returns the PCE context information relevant
   * for the PCEs as JspmPceContextInfoIF.
   */
  public JspmPceContextInfoIF getJspmPceContextInfo()
  {
    return (JspmPceContextInfoIF) getExecutionInfo();
  }

  public OperationInfoProviderIF getOperationInfoProvider()
  {
    // A new provider is built on every call, so each getInfo reflects the current models.
    return new JspmOperationInfoProvider(this);
  }

  public UseCaseUnit getUseCaseUnit()
  {
    return useCaseUnit;
  }

  public void setUseCaseUnit(UseCaseUnit useCaseUnit)
  {
    this.useCaseUnit = useCaseUnit;
  }
}
