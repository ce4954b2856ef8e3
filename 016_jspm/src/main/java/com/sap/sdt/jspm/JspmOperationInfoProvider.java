package com.sap.sdt.jspm;

import com.sap.sdt.j2ee.cfg.J2eeOperationInfoProvider;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.util.diag.SDT;

import java.util.Map;

/**
 * 
 * Provides additional information from JSPM to the task executor.
 *
 */
public class JspmOperationInfoProvider
      extends J2eeOperationInfoProvider
{
  public static final String RCSINFO
        = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/JspmOperationInfoProvider.java#1 $";
  
  private static final TracerIF trc      = TracerAdmin.getTracer();

  //-----------------
  //Methods
  //-----------------
  
  /**
   * Construct an instance of JspmOperationInfoProvider. This is simply a convenience
   * method for getting additional operation info from JspmPhaseContext.
   * @param pcx the pce context as abstract interface (never null)
   */
  public JspmOperationInfoProvider(ContextIF pcx)
  {
    super(pcx);
  }

  public Map getInfo()
  {
    Map info = super.getInfo();
    // The parent's map is extended in place, so a null map is rejected before any entry is added.
    SDT.check( info != null,
               "info != null");
    
    // The cast requires that the context given to the constructor is a JspmPhaseContextIF; any
    // other context raises ClassCastException.
    J2EEDataModelIF j2eeModel = ( (JspmPhaseContextIF) getContext()).getJ2EEDataModel();
    
    //put the directory of the workers for finding the executables
    info.put("EXE_DIR",
             j2eeModel.getRootJ2EEElement()
                      .getStandardSystem()
                      .getCentralInstance()
                      .getExecutableDirectoryAsString());

    JspmDataModelIF jspmModel = ( (JspmPhaseContextIF) getContext()).getJspmDataModel();
    //put the jspm filesystem specific info
    info.put("LOG_ID_SUFFIX", "");
    info.put("LOG_DIR", jspmModel.getJspmRootNode().getJspmFileSystem().getLogDir() );
    
    trc.debug(getClass(), "getInfo() returning {0}", info);

    return info;
  }
}
