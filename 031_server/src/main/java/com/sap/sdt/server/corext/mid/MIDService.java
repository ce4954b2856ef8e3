/*
 * Keeps a persisted MXP scope of attached data carriers and resolves logical data unit IDs to
 * files. attach and dispose change the scope and a map from canonical carrier path to carrier ID,
 * then write both to storage, where init reads them back. A lookup answered by a carrier request
 * throws DataCarrierRequestException; a located path that no longer exists makes the service
 * dispose every carrier, attach the recorded paths again, store the result and retry once. init
 * must run first, as it sets the storage manager, scope and map used by every other method.
 */
package com.sap.sdt.server.corext.mid;

import com.sap.mid.mxp.DataCarrierId;
import com.sap.mid.mxp.Issue;
import com.sap.mid.mxp.LogicalItemId;
import com.sap.mid.mxp.MXP;
import com.sap.mid.mxp.MXPException;
import com.sap.mid.mxp.Scope;
import com.sap.mid.mxp.SpecificDataCarrierRequest;
import com.sap.mid.mxp.UnspecificDataCarrierRequest;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MIDService extends BuiltinService {
  private static final String NAME = "MIDService";

  private static final String RESOURCES = "com.sap.sdt.server.corext.mid.resources.Resources";

  /**
   * Keys under which init reads and updateStorage writes the scope and the path map; changing
   * either makes init find nothing stored and start from an empty state.
   */
  private static final String MID_SCOPE_KEY = "ScopeKey";

  private static final String MID_PATH_KEY = "PathKey";

  private static MIDService instance = null;

  private MIDService() {
    super(NAME);
  }

  /**
   * Returns the only instance of this class.
   * 
   * @return The only instance of this class
   */
  public static MIDService getInstance() {
    if (instance == null) {
      instance = new MIDService();
    }
    return instance;
  }

  /**
   * A non-null kit ID makes locateDataUnit(Map) delegate to the kit-scoped search with the same
   * attributes.
   */
  public synchronized void setKitID(String kitID) {
    logger.info(this.getClass(), "Setting Kit ID to {0}", kitID);
    this.kitID = kitID;
  }

  /**
   * A directory is attached through the MID.XML file inside it, anything else as given; the map
   * stores the path from before this step, so rebuildScope applies it again.
   */
  private File getAttachPath(File path) {
    if (path.isDirectory()) {
      return new File(path, "MID.XML");
    }
    return path;
  }

  public synchronized void attach(File dataCarrierPath) throws MIDServiceException {
    try {
      logger.info(this.getClass(), "Attaching \"{0}\" ...", dataCarrierPath);
      // Canonical form lets differently spelled names of one carrier share a map key, for example
      // a relative path and its absolute form; isAttached and dispose canonicalize the same way.
      File path = dataCarrierPath.getCanonicalFile();
      DataCarrierId dcID = scope.attach(getAttachPath(path));
      pathToId.put(path, dcID);
      logger.info(this.getClass(), "Attached \"{0}\"\" with ID {1}.", path, dcID);
      // Scope issues are only logged as warnings and never fail the attach.
      logIssues();
      updateStorage();
    } catch (IOException ioE) {
      throw new MIDServiceException(new JavaException(ioE));
    } catch (MXPException mxpE) {
      throw new MIDServiceException(new JavaException(mxpE));
    }
  }

  /**
   * False by default, so dispose(File) detaches unless setUseDispose(true) was called.
   */
  private boolean doDispose = false;

  public void setUseDispose(boolean doDispose) {
    this.doDispose = doDispose;
  }

  public synchronized void dispose(File dataCarrierPath) throws MIDServiceException {
    dispose(dataCarrierPath, doDispose);
  }

  public synchronized void dispose(File dataCarrierPath, boolean dispose) throws MIDServiceException {
    try {
      if (dispose) {
        logger.info(this.getClass(), "Disposing \"{0}\" ...", dataCarrierPath);
      } else {
        logger.info(this.getClass(), "Detaching \"{0}\" ...", dataCarrierPath);
      }
      File path = dataCarrierPath.getCanonicalFile();
      // An unknown path throws DataCarrierNotInScopeException here, before the scope, map or
      // storage are touched.
      DataCarrierId dcID = getDataCarrierId(path);
      if (dispose) {
        scope.dispose(dcID);
      } else {
        scope.detach(dcID);
      }
      pathToId.remove(path);
      if (dispose) {
        logger.info(this.getClass(), "\"{0}\" with ID {1} disposed.", path, dcID);
      } else {
        logger.info(this.getClass(), "\"{0}\" with ID {1} detached.", path, dcID);
      }
      // Storage is rewritten after each change so the persisted scope and map match the ones in
      // memory.
      updateStorage();
    } catch (IOException ioE) {
      throw new MIDServiceException(new JavaException(ioE));
    }
  }

  public synchronized boolean isAttached(File dataCarrierPath) throws MIDServiceException {
    try {
      return pathToId.containsKey(dataCarrierPath.getCanonicalFile());
    } catch (IOException ioE) {
      throw new MIDServiceException(new JavaException(ioE));
    }
  }

  public synchronized File locateDataUnit(String duId) throws MIDServiceException {
    logger.info(this.getClass(), "Locating Data Unit with ID {0} ...", duId);
    LogicalItemId logicalDataUnitId = null;

    logicalDataUnitId = new LogicalItemId(duId);
    // A single-ID lookup may rebuild the scope once if the located path is gone.
    return getItemPath(logicalDataUnitId, true);
  }

  public synchronized File[] locateDataUnit(Map<String, String> attributes) throws MIDServiceException {
    if (kitID != null) {
      return locateDataUnit(kitID, attributes);
    }
    logger.info(this.getClass(), "Locating Data Unit ...");
    logAttrs(attributes);
    List ids = scope.getLogicalItems(attributes);
    List<File> files = new ArrayList<File>();
    for (int i = 0; i < ids.size(); i++) {
      LogicalItemId id = (LogicalItemId) ids.get(i);
      logger.info(this.getClass(), "Matching item ID {0}", id);
      try {
        // Only the first match may trigger a rebuild; a later missing path throws
        // IllegalScopeStateException, which ends the whole call, while a carrier request only
        // drops that item, so three matches with the second on an unattached carrier return two
        // files.
        files.add(getItemPath(id, i == 0));
      } catch (DataCarrierRequestException dcrE) {
        logger.info(this.getClass(), dcrE.getMessage());
      }
    }
    return files.toArray(new File[files.size()]);
  }

  public synchronized File[] locateDataUnit(String kitId, Map<String, String> attributes) throws MIDServiceException {
    logger.info(this.getClass(), "Locating Data Unit with Kit ID {0} ...", kitId);
    logAttrs(attributes);

    LogicalItemId kId = new LogicalItemId(kitId);
    // An unknown kit ID is only warned about; the search still runs.
    if (scope.getLogicalItem(kId) == null) {
      logger.warning(this.getClass(), "Kit ID not known in scope - missing master DVD?", kitId);
    }
    List ids = scope.getLogicalItems(kId, attributes);
    List<File> files = new ArrayList<File>();
    for (int i = 0; i < ids.size(); i++) {
      LogicalItemId id = (LogicalItemId) ids.get(i);
      logger.info(this.getClass(), "Matching item ID {0}", id);
      try {
        files.add(getItemPath(id, i == 0));
      } catch (DataCarrierRequestException dcrE) {
        logger.info(this.getClass(), dcrE.getMessage());
      }
    }
    return files.toArray(new File[files.size()]);
  }

  protected void init() throws ServiceException {
    super.init();
    sM = StorageService.getInstance().getStorageManager();
    logger.info(this.getClass(), "Reading scope from storage.");
    scope = (Scope) sM.get(MID_SCOPE_KEY);
    if (scope == null) {
      logger.info(this.getClass(), "No scope in storage - creating initial scope.");
      try {
        scope = MXP.createInitialScope();
      } catch (MXPException e) {
        throw new ServiceException(new JavaException(e));
      }
    }
    // The stored map is cast unchecked; a missing entry yields an empty map, so no carriers are
    // recorded as attached.
    pathToId = (Map<File, DataCarrierId>) sM.get(MID_PATH_KEY);
    if (pathToId == null) {
      pathToId = new HashMap<File, DataCarrierId>();
    }
  }

  protected void cleanup() {
    // Only the scope is dropped; init sets it, the storage manager and the map again from storage.
    scope = null;
    super.cleanup();
  }

  protected String getDefaultResources() {
    return RESOURCES;
  }

  /**
   * Expects a canonical path, since map keys were stored canonical; a non-canonical spelling of an
   * attached carrier is reported as not in scope.
   */
  private DataCarrierId getDataCarrierId(File dataCarrierPath) throws DataCarrierNotInScopeException {
    if (!pathToId.containsKey(dataCarrierPath)) {
      throw new DataCarrierNotInScopeException(dataCarrierPath);
    }
    return pathToId.get(dataCarrierPath);
  }

  private File getItemPath(LogicalItemId id, boolean rebuild) throws MIDServiceException {
    // The scope answers with null, a specific or unspecific carrier request, or the unit's File;
    // the first three all throw DataCarrierRequestException, the specific one also naming the
    // requested carrier.
    Object result = scope.locateDataUnit(id);
    if (result == null) {
      logger.info(this.getClass(), "Data Unit not found.");
      throw new DataCarrierRequestException(id.toString());
    } else if (result instanceof SpecificDataCarrierRequest) {
      logger.info(this.getClass(), "Data Unit not found.");
      SpecificDataCarrierRequest req = (SpecificDataCarrierRequest) result;
      throw new DataCarrierRequestException(id.toString(), req.getName(), req.getNamespace());
    } else if (result instanceof UnspecificDataCarrierRequest) {
      logger.info(this.getClass(), "Data Unit not found.");
      throw new DataCarrierRequestException(id.toString());
    }
    File path = (File) result;
    if (!path.exists()) {
      // Rebuild is false on the retry after a rebuild and for later matches in a list search, so a
      // missing path is fatal there.
      if (!rebuild) {
        logger.error(this.getClass(), "Data Unit path {0} does not exist.", path);
        throw new IllegalScopeStateException();
      }
      logger.warning(this.getClass(), "Data Unit path {0} does not exist.", path);
      // Disposing every carrier before attaching the recorded paths again gives them new IDs; the
      // retry below passes false, so a lookup rebuilds at most once.
      disposeScope();
      rebuildScope();
      updateStorage();
      path = getItemPath(id, false);
    }
    logger.info(this.getClass(), "Data Unit located under path {0}.", path);
    return path;
  }

  private void disposeScope() throws MIDServiceException {
    logger.info(this.getClass(), "Disposing scope ...");
    // The map is left unchanged because rebuildScope needs its paths; getDataCarrierId cannot
    // throw here since each key comes from the map itself.
    for (Iterator<File> it = pathToId.keySet().iterator(); it.hasNext();) {
      File path = it.next();
      logger.info(this.getClass(), "Disposing \"{0}\" ...", path);
      DataCarrierId dcID = getDataCarrierId(path);
      scope.dispose(dcID);
      logger.info(this.getClass(), "\"{0}\" with ID {1} disposed.", path, dcID);
    }
    logger.info(this.getClass(), "Scope disposed.");
  }

  private void rebuildScope() {
    logger.info(this.getClass(), "Rebuilding scope ...");
    Map<File, DataCarrierId> newPathToId = new HashMap<File, DataCarrierId>();
    for (Iterator<File> it = pathToId.keySet().iterator(); it.hasNext();) {
      try {
        File path = it.next();
        logger.info(this.getClass(), "Attaching \"{0}\" ...", path);
        // A path that fails to attach is logged and left out of the new map, so after
        // updateStorage it is no longer recorded as attached.
        DataCarrierId dcID = scope.attach(getAttachPath(path));
        newPathToId.put(path, dcID);
        logger.info(this.getClass(), "Attached \"{0}\"\" with ID {1}.", path, dcID);
      } catch (MXPException mxpE) {
        logger.error(this.getClass(), new JavaException(mxpE));
      } catch (IOException ioE) {
        logger.error(this.getClass(), new JavaException(ioE));
      }
    }
    logIssues();
    pathToId = newPathToId;
    logger.info(this.getClass(), "Scope rebuilt.");
  }

  private void logIssues() {
    Set msgs = scope.getIssues();
    for (Iterator it = msgs.iterator(); it.hasNext();) {
      Issue issue = (Issue) it.next();
      logger.warning(this.getClass(), issue.getMessage(scope));
    }
  }

  private void logAttrs(Map<String, String> attrs) {
    logger.info(this.getClass(), "Attributes:");
    for (Iterator<Map.Entry<String, String>> it = attrs.entrySet().iterator(); it.hasNext();) {
      Map.Entry<String, String> entry = it.next();
      logger.info(this.getClass(), "{0}={1}", entry.getKey(), entry.getValue());
    }
  }

  /**
   * Called after every change to the scope or map; a StorageException is wrapped so callers see
   * only MIDServiceException.
   */
  private void updateStorage() throws MIDServiceException {
    try {
      logger.info(this.getClass(), "Updating storage ...");
      sM.update(MID_SCOPE_KEY, scope);
      sM.update(MID_PATH_KEY, pathToId);
      logger.info(this.getClass(), "Storage updated.");
    } catch (StorageException e) {
      throw new MIDServiceException(e);
    }
  }

  private StorageManager sM = null;

  private Scope scope = null;

  private String kitID = null;

  /**
   * Keys are canonical carrier paths as callers gave them, directories rather than their MID.XML;
   * values are the IDs the scope returned on attach.
   */
  private Map<File, DataCarrierId> pathToId = null;
}
