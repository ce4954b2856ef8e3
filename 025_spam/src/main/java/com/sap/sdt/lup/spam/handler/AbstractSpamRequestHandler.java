package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatistics;
import com.sap.sdt.lup.stat.SDTRequestHandlerStatisticsIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Abstract handler for SPAM related upgrade requests.
 *
 * This abstract handler handles upgrade requests of the type:
 * <ul>
 *        <li>SpamRequest;</li>
 *        <li>SpamUpdateRequest;</li>
 *        <li>MtTpMaintainRequest</li>
 * </ul>
 *
 */
public abstract class AbstractSpamRequestHandler extends AbstractSDTRequestHandler implements SpamRequestHandlerIF {

  //
  // Constructors
  //

  protected AbstractSpamRequestHandler (LoggerIF log) {
    super(log);
  }

  protected AbstractSpamRequestHandler() {
  }

  //
  // Request Handler Dispatcher
  //

  /**
   * Creates an new request instance for the given request type.
   *
   */
  public SDTRequestIF parseSDTRequest(XMLElementIF elem) throws SpamParseFailedException {
    try {
      // The type attribute alone selects the concrete request class. An unknown type raises
      // SpamParseFailedException carrying that type, and a failure to read the attribute is
      // reported with the element.
      String requestType = elem.getAttrString("type");
      if ( requestType.equals("abapSPRequest") ) {
        return new SpamRequest(elem);
      } else
        if ( requestType.equals("spamUpdateRequest") ) {
          return new SpamUpdateRequest(elem);
        } else
          if ( requestType.equals("tpMaintainRequest") ) {
            return new MtTpMaintainRequest(elem);
          }
      throw new SpamParseFailedException(requestType);

    } catch (DiagException e) {
      throw new SpamParseFailedException(elem, e);
    }
  }

  //
  // Request Dispatcher Methods
  //

  protected SDTRequestHandlerStatisticsIF statistics = null;

  /**
   * Runs the first step of the extract phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initExtract (SDTRequestIF req) throws SpamInitializationFailedException {

    try {
      // A statistics failure is tolerated: the field is set to null and the phase still runs, just
      // without statistics.
      statistics = new SDTRequestHandlerStatistics(log, req, getStatistics(req));
    }
    catch (DiagException e) {
      statistics = null;
    }

    try {
      // The cast picks the type-specific overload at compile time. If a request implemented
      // several of these interfaces, the first matching branch would win, so keep this order.
      if ( req instanceof SpamRequestIF ) {
        initExtract( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initExtract( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initExtract( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }

    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    } finally {
      // Runs whether the phase succeeded or failed, so the statistics of a failed phase are still
      // written back.
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }
  }


  /**
   * Runs the first step of the check phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initCheck (SDTRequestIF req) throws SpamInitializationFailedException {

    try {
      statistics = new SDTRequestHandlerStatistics(log, req, getStatistics(req));
    }
    catch (DiagException e) {
      statistics = null;
    }

    try {
      if ( req instanceof SpamRequestIF ) {
        initCheck ( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initCheck ( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initCheck ( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }
    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    } finally {
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }
  }


  /**
   * Runs the first step of the execute phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initExecute (SDTRequestIF req) throws SpamInitializationFailedException {

    try {
      statistics = new SDTRequestHandlerStatistics(log, req, getStatistics(req));
    }
    catch (DiagException e) {
      statistics = null;
    }

    try {
      if ( req instanceof SpamRequestIF ) {
        initExecute( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initExecute( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initExecute( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }
    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    } finally {
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }
  }


  /**
   * Runs the first step of the revokeExtract phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initRevokeExtract (SDTRequestIF req) throws SpamInitializationFailedException {

    // The three revoke init methods share the same initRevoke overloads. They create no statistics
    // and update none.
    try {
      if ( req instanceof SpamRequestIF ) {
        initRevoke( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initRevoke( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initRevoke( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }

    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    }
  }


  /**
   * Runs the first step of the revokeCheck phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initRevokeCheck (SDTRequestIF req) throws SpamInitializationFailedException {

    try {
      if ( req instanceof SpamRequestIF ) {
        initRevoke( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initRevoke( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initRevoke( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }

    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    }
  }


  /**
   * Runs the first step of the revokeExecute phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void initRevokeExecute (SDTRequestIF req) throws SpamInitializationFailedException {

    try {
      if ( req instanceof SpamRequestIF ) {
        initRevoke( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          initRevoke( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            initRevoke( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }

    } catch (DiagException e) {
      throw new SpamInitializationFailedException(this.getClass(), e);
    }
  }


  /**
   * Runs the second step of the extract phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void extract (SDTRequestIF req) throws SpamExtractionFailedException {

    // The second step does not create statistics. It only updates the object left by the latest
    // init call on this handler, and it skips the update when that call left the field null.
    try {
      if ( req instanceof SpamRequestIF ) {
        extract( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          extract( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            extract( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }
    } catch (SpamExtractionFailedException e) {
      throw e;
    } catch (DiagException e) {
      // This key equals MsgIdConstants.MSPAMHDL_E019 ("msg.spam.handler." + "E019"), so renaming
      // one requires renaming the other.
      throw new SpamExtractionFailedException("msg.spam.handler.E019", new String[0], e);
    } finally {
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }

  }


  /**
   * Runs the second step of the check phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void check (SDTRequestIF req) throws SpamCheckFailedException {

    try {
      if ( req instanceof SpamRequestIF ) {
        check( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          check( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            check( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }

    } catch (SpamCheckFailedException e) {
      throw e;
    } catch (DiagException e) {
      // Same key as MSPAMHDL_E007; keep the two in step.
      throw new SpamCheckFailedException("msg.spam.handler.E007", new String[0], e);
    } finally {
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }
  }


  /**
   * Runs the second step of the execute phase
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void execute (SDTRequestIF req) throws SpamExecutionFailedException {

    try {
      if ( req instanceof SpamRequestIF ) {
        execute( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          execute( (SpamUpdateRequestIF)req );
        } else
          if ( req instanceof MtTpMaintainRequestIF ) {
            execute( (MtTpMaintainRequestIF)req );
          } else {
            throw new SpamInitializationFailedException(req.getType());
          }
    } catch (SpamExecutionFailedException e) {
      throw e;
    } catch (DiagException e) {
      // Same key as MSPAMHDL_E013; keep the two in step.
      throw new SpamExecutionFailedException("msg.spam.handler.E013", new String[0], e);
    } finally {
      if (statistics != null) updateStatistics(req, statistics.serialize());
    }
  }


  /**
   * Specifies whether the upgrade request can be revoked after the extract phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final boolean canRevokeExtract (SDTRequestIF request) {
    // Revoking after extract is allowed for every request type.
    return true;
  }


  /**
   * Specifies whether the upgrade request can be revoked after the check phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final boolean canRevokeCheck (SDTRequestIF request) throws SpamCanRevokeFailedException {

    // A tp-maintain request is never passed to canRevoke, because canRevoke rejects that type.
    if ( request instanceof MtTpMaintainRequestIF) {
      return true;
    } else {
      return canRevoke(request);
    }
  }


  /**
   * Specifies whether the upgrade request can be revoked after the execute phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final boolean canRevokeExecute (SDTRequestIF request, boolean completed) throws SpamCanRevokeFailedException {

    // Decision table: tp-maintain gives false. A completed tool request gives true, and any other
    // completed request gives false. An incomplete request is decided by the type-specific
    // canRevoke.
    if ( request instanceof MtTpMaintainRequestIF) {
      return false;
    } else {
      if (completed) {
        if (request.isToolRequest()){
          return true;
        }
        else {
          return false;
        }
      }
      else {
        return canRevoke(request);
      }
    }
  }


  /**
   * Revokes processing of the upgrade request during the extract phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void revokeExtract (SDTRequestIF request) throws SpamRevokeFailedException {

    // Revoking during extract only marks the request complete with the progress observer; nothing
    // is undone here.
    getProgressInfoObserver().complete(request);
  }


  /**
   * Revokes processing of the upgrade request during the check phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void revokeCheck (SDTRequestIF request) throws SpamRevokeFailedException {

    // Mirrors canRevokeCheck: tp-maintain requests are only marked complete.
    if ( request instanceof MtTpMaintainRequestIF) {
      getProgressInfoObserver().complete(request);
    } else {
      revoke(request);
    }
  }


  /**
   * Revokes processing of the upgrade request during the execute phase.
   * see {@link com.sap.sdt.lup.handler.SDTRequestHandlerIF} for details
   *
   */
  public final void revokeExecute (SDTRequestIF request, boolean completed) throws SpamRevokeFailedException {

    // Mirrors canRevokeExecute: where that method returns false, this one throws, and where it
    // returns true, this one completes or revokes.
    if ( request instanceof MtTpMaintainRequestIF) {
      throw new SpamRevokeFailedException(request, false);
    } else {
      if (completed) {
        if (request.isToolRequest()) {
          getProgressInfoObserver().complete(request);
        }
        else {
          throw new SpamRevokeFailedException(request, true);
        }
      }
      else {
        revoke(request);
      }
    }
  }


  // ---------------------------------------------------------------------

  /**
   * Dispatches a revoke (after execute) request, indicates whether upgrade request
   * can be revoked.
   *
   */
  public final boolean canRevoke (SDTRequestIF req) throws SpamCanRevokeFailedException {

    // Only SpamRequestIF and SpamUpdateRequestIF are dispatched here. Callers must route
    // tp-maintain requests elsewhere, as the revoke-phase methods above do.
    try {
      if ( req instanceof SpamRequestIF ) {
        return canRevoke( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          return canRevoke( (SpamUpdateRequestIF)req );
        } else {
          throw new SpamInitializationFailedException(req.getType());
        }

    } catch (SpamCanRevokeFailedException e) {
      throw e;
    } catch (DiagException e) {
      throw new SpamCanRevokeFailedException(req, e);
    }
  }


  /**
   * Dispatches a revoke (after execute) request.
   *
   */
  public final void revoke (SDTRequestIF req) throws SpamRevokeFailedException {

    // Handles the same two request types as canRevoke; any other type fails.
    try {
      if ( req instanceof SpamRequestIF ) {
        revoke( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          revoke( (SpamUpdateRequestIF)req );
        } else {
          throw new SpamInitializationFailedException(req.getType());
        }
    } catch (SpamRevokeFailedException e) {
      throw e;
    } catch (DiagException e) {
      throw new SpamRevokeFailedException(req, e);
    }
  }


  /**
   * Dispatches a reset request.
   *
   */
  public final void reset (SDTRequestIF req) throws SpamResetFailedException {
    // Handles the same two request types as canRevoke; any other type fails.
    try {
      if ( req instanceof SpamRequestIF ) {
        reset( (SpamRequestIF)req );
      } else
        if ( req instanceof SpamUpdateRequestIF ) {
          reset( (SpamUpdateRequestIF)req );
        } else {
          throw new SpamInitializationFailedException(req.getType());
        }
    } catch (SpamResetFailedException e) {
      throw e;
    } catch (DiagException e) {
      throw new SpamResetFailedException(req, e);
    }
  }
}
