package com.sap.sdt.lup.lc;

import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.handler.CheckFailedException;
import com.sap.sdt.lup.handler.ExecutionFailedException;
import com.sap.sdt.lup.handler.ExtractionFailedException;
import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.handler.PostExecutionFailedException;
import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * The class AbstractLiveCacheRequestHandler defines the abstract basis for all
 * liveCache lifecycle management requests.<br>
 */
public abstract class AbstractLiveCacheRequestHandler
  extends
    AbstractSDTRequestHandler
  implements
    LiveCacheRequestHandlerIF {

  /** XMLElementIF which is the root for the request XML **/
  public XMLElementIF localElem;
  
  /**
   * The profile directory of the installed liveCache system to be updated or upgraded.
   */
  private File profileDir;

  /**
   * Create a new instance of class AbstractLiveCacheRequestHandler.
   * 
   * @param log
   *          assigned {@link LoggerIF} for logging during execution
   */
  protected AbstractLiveCacheRequestHandler(LoggerIF log) {
    super(log);
  }

  /**
   * Create a new instance of class AbstractLiveCacheRequestHandler without a logger.
   */
  protected AbstractLiveCacheRequestHandler() {
  }

  /**
   * Parse the given liveCache lifecycle management request within the handler itself.
   * 
   * @param elem
   *          {@link XMLElementIF} which is the root for the request XML.
   * 
   * @return unspecific parsed representation of request information ({@link SDTRequestIF}).
   */
  public SDTRequestIF parseSDTRequest(XMLElementIF elem)
      throws LiveCacheParseFailedException {
    // Create result and specific handler for requests
    // parsing the generic request and create the specific one.
    try {
      // The element is stored before the type is read, so localElem holds it even when parsing
      // throws.
      localElem=elem;
      // The type match is exact and case-sensitive. Any value other than the two below raises
      // LiveCacheParseFailedException carrying only the type string.
      String requestType = elem.getAttrString("type");
      if (requestType.equals("liveCachePatchRequest")) {
        log.info(
          getClass(),
          "msg.lup.lc.L004",
          requestType);
        // Both branches log the same message key with the type as argument, so the log shows which
        // request class was built.
        return new LiveCachePatchRequest(elem, log);
      }
      else if (requestType.equals("liveCacheUpgradeRequest")) {
    	log.info(
    	  getClass(),
        "msg.lup.lc.L004",
        requestType);
        return new LiveCacheUpgradeRequest(elem, log);
      }
      else { 
          throw new LiveCacheParseFailedException(
            requestType);
      }
    }
    catch (DiagException e) {
      // A DiagException from reading the attribute or building the request is wrapped together
      // with the element. An unknown type is reported by the type string alone.
      throw new LiveCacheParseFailedException(
        elem, e);
    }
  }

  /**
   * Yield the request type strings handled by this liveCache patch handler.
   * 
   * @return assigned request type strings
   */
  public final String[] getRequestTypes() {
    // A new array is built on every call, so a caller that changes it cannot affect this handler.
    return new String[] { "liveCachePatchRequest", "liveCacheUpgradeRequest" };
  }

  /**
   * Yield the internal version of this liveCache patch request handler.
   * 
   * @return Version (of class {@link PackageInfo}).
   */
  public final VersionIF getVersion() {
    // The version comes from the package info, so every handler in this package reports the same
    // version.
    return PackageInfo.info.getVersion();
  }

  /**
   * The final method <code>canRevokeExtract</code> implements the method for checking the
   * revocability of data extraction of the request handler interface {@link RequestHandlerIF}.
   * 
   * @param request
   *          to be analyzed liveCache patching request
   * 
   * @return true, iff extracted data can be removed.
   */
  public final boolean canRevokeExtract(SDTRequestIF request)
      throws CanRevokeFailedException {
    return canRevokeExtract((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>revokeExtract</code> implements the method for revoking data extraction
   * of the request handler interface {@link RequestHandlerIF}, e.g. because the patch request has
   * failed.
   * 
   * @param request
   *          to be revoked liveCache patching request
   */
  public final void revokeExtract(SDTRequestIF request) throws RevokeFailedException {
    revokeExtract((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>canRevokeCheck</code> implements the method for checking the
   * revocability of the pre-patcher of the request handler interface {@link RequestHandlerIF}.
   * 
   * @param request
   *          to be analyzed liveCache patching request
   * 
   * @return true, iff extracted data can be removed.
   */
  public final boolean canRevokeCheck(SDTRequestIF request)
      throws CanRevokeFailedException {

    return canRevokeCheck((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>revokeCheck</code> implements the method for revoking the pre-patcher of
   * the request handler interface {@link RequestHandlerIF}, e.g. because the patch request has
   * failed.
   * 
   * @param request
   *          to be revoked liveCache patching request
   */
  public final void revokeCheck(SDTRequestIF request) throws RevokeFailedException {
    revokeCheck((LiveCachePatchRequestIF)request);

  }

  /**
   * The final method <code>canRevokeExecute</code> implements the method for checking the
   * revocability of data execution of the request handler interface {@link RequestHandlerIF}.
   * 
   * @param request
   *          to be analyzed liveCache patching request
   * @param completed
   *          completion state of the execution
   * 
   * @return true, iff extracted data can be removed.
   */
  public final boolean canRevokeExecute(SDTRequestIF request, boolean completed)
      throws CanRevokeFailedException {

    // The completion flag is passed to the typed overload unchanged.
    return canRevokeExecute((LiveCachePatchRequestIF)request, completed);
  }

  /**
   * The final method <code>revokeExecute</code> implements the method for revoking data execution
   * of the request handler interface {@link RequestHandlerIF}, e.g. because the patch request has
   * failed.
   * 
   * @param request
   *          to be revoked liveCache patching request
   * @param completed
   *          completion state of the execution
   */
  public final void revokeExecute(SDTRequestIF request, boolean completed)
      throws RevokeFailedException {
    revokeExecute((LiveCachePatchRequestIF)request, completed);
  }

  /**
   * The final method <code>initExtract</code> implements the method for initializing the data
   * extraction of the request handler interface {@link RequestHandlerIF}; the initialization is
   * based on a liveCache patching request.
   * 
   * @param request
   *          to be parsed liveCache patching request
   */
  public final void initExtract(SDTRequestIF request) throws InitializationFailedException {
    initExtract((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>extract</code> implements the method for extracting patch files of the
   * request handler interface {@link RequestHandlerIF}; the extraction is based on a liveCache
   * patching request.
   * 
   * @param request
   *          to be parsed DBTech patching request
   */
  public final void extract(SDTRequestIF request) throws ExtractionFailedException {
    extract((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initRevokeExtract</code> implements the method for initializing the
   * revocation of data extraction of the request handler interface {@link RequestHandlerIF}; the
   * initialization is based on a liveCache patching request.
   * 
   * @param request
   *          to be revoked liveCache patching request
   */
  public final void initRevokeExtract(SDTRequestIF request)
      throws InitializationFailedException {
    initRevokeExtract((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initCheck</code> implements the method for the initialization of the
   * pre-patcher of the request handler interface {@link RequestHandlerIF}.
   * 
   * @param request
   *          the request ifself
   */
  public final void initCheck(SDTRequestIF request) throws InitializationFailedException {
    initCheck((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>check</code> implements the method for pre-patching of the request
   * handler interface {@link RequestHandlerIF}.
   * 
   * @param request
   *          the request itself
   */
  public final void check(SDTRequestIF request) throws CheckFailedException {
    check((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initRevokeCheck</code> implements the method for initializing the
   * revocation of pre-patching of the request handler interface {@link RequestHandlerIF}; the
   * initialization is based on a liveCache patching request.
   * 
   * @param request
   *          the request itself
   */
  public final void initRevokeCheck(SDTRequestIF request)
      throws InitializationFailedException {
    initRevokeCheck((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initExecute</code> implements the method for initializing the data
   * execution of the request handler interface {@link RequestHandlerIF}; the initialization is
   * based on a liveCache patching request.
   * 
   * @param request
   *          to be parsed liveCache patching request
   */
  public final void initExecute(SDTRequestIF request) throws InitializationFailedException {
    initExecute((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>execute</code> implements the method for executing patch files of the
   * request handler interface {@link RequestHandlerIF}; the extraction is based on a liveCache
   * patching request.
   * 
   * @param request
   *          to be parsed DBTech patching request
   */
  public final void execute(SDTRequestIF request) throws ExecutionFailedException {
    execute((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initRevokeExecute</code> implements the method for initializing the
   * revocation of data execution of the request handler interface {@link RequestHandlerIF}; the
   * initialization is based on a liveCache patching request.
   * 
   * @param request
   *          to be revoked liveCache patching request
   */
  public final void initRevokeExecute(SDTRequestIF request)
      throws InitializationFailedException {
    initRevokeExecute((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initPostExecute</code> implements the method for initializing the post
   * execution actions of the request handler interface {@link RequestHandlerIF}; the initialization
   * is based on a liveCache patching request.
   * 
   * @param request
   *          to be parsed liveCache patching request
   */
  public final void initPostExecute(SDTRequestIF request)
      throws InitializationFailedException {
    initPostExecute((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>postExecute</code> implements the method for executing post execution
   * actions of the request handler interface {@link RequestHandlerIF}; the extraction is based on a
   * liveCache patching request.
   * 
   * @param request
   *          to be parsed DBTech patching request
   */
  public final void postExecute(SDTRequestIF request)
      throws PostExecutionFailedException {
    postExecute((LiveCachePatchRequestIF)request);
  }

  /**
   * The final method <code>initRevokePostExecute</code> implements the method for initializing the
   * revocation of post execution actions of the request handler interface {@link RequestHandlerIF};
   * the initialization is based on a liveCache patching request.
   * 
   * @param request
   *          to be revoked liveCache patching request
   */
  public final void initRevokePostExecute(SDTRequestIF request)
      throws InitializationFailedException {
    initRevokePostExecute((LiveCachePatchRequestIF)request);
  }

  /**
   * Yield the profile directory (see {@link #setProfileDir(MinimalFileSystemIF)}).
   * 
   * @return profileDir
   */
  protected final File getProfileDir() {
    // This is null until setProfileDir has returned normally.
    return this.profileDir;
  }
  
  /**
   * Just set the profile directory.<br>
   * 
   * @param fileSystem
   *          under investigation
   * 
   * @return identifier for UPDATE or UPGRADE execution ["UPGRADE" | "UPDATE"]
   */
  protected String setProfileDir(MinimalFileSystemIF fileSystem) {
    String context = null;
    // The parent of the root directory decides the context. For example, root /a/B/global/x gives
    // "global", so the context is UPDATE and the profile is /a/B/profile. Root /a/B/upg/x gives
    // "upg", so the context is UPGRADE and the profile is the sibling /a/B/SYS/profile.
    File globalDir = fileSystem.getRootDir().getParentFile();
    // getParentFile yields null when the root has no parent, hence the null checks here and in
    // both branches.
    log.info (getClass(), "msg.lup.lc.L200", "globalDir="+(globalDir != null ? globalDir.getAbsolutePath() : null));
    File sysDir = null;
    // The directory name must equal "global" exactly, with case counting.
    if (globalDir != null && "global".equals(globalDir.getName())) {
      log.info (getClass(), "msg.lup.lc.L200", "LiveUpdate indicator found");
      context = "UPDATE";
      sysDir = globalDir.getParentFile();
    }
    else if (globalDir != null && "upg".equals(globalDir.getName())) {
      log.info (getClass(), "msg.lup.lc.L200", "LiveUpgrade indicator found");
      context = "UPGRADE";
      // For an upgrade the system directory is the fixed sibling "SYS" of the "upg" directory, not
      // the directory above it.
      sysDir = new File(globalDir.getParentFile(), "SYS");
    }
    if (sysDir != null) {
      this.profileDir = new File(sysDir, "profile");
      log.info (getClass(), "msg.lup.lc.L200", "profileDir="+this.profileDir.getAbsolutePath());
    }
    else {
      // If neither indicator is found, an unchecked exception is thrown and profileDir keeps its
      // previous value. So the method never returns a null context.
      throw new DevelopmentSupportRequiredException("Unable to determine the profile directory");
    }
    // The result is always "UPDATE" or "UPGRADE".
    return context;
  }

}
