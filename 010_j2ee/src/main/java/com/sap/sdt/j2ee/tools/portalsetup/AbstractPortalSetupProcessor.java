package com.sap.sdt.j2ee.tools.portalsetup;

import com.sap.sdt.j2ee.tools.portalsetup.model.PortalSetupModel;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * Base processor: parseSetupFile builds the model from the properties, then executePreSteps and
 * executePostSteps run its command lists. A subclass only has to supply a constructor.
 */
public abstract class AbstractPortalSetupProcessor implements PortalSetupProcessorIF {

  // ----================= Constants =================----
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/AbstractPortalSetupProcessor.java#1 $";

  /**
   * Instance of {@link PortalSetupProperties PortalSetupProperties}, which contains the properties of the portal setup.
   */
  private PortalSetupProperties portalProps = null;
  /**
   * Instance of internal logger to trace certain elements of execution.
   */
  private LoggerIF logger = null;
  /**
   * Instance of internal tracer to trace certain elements of execution.
   */
  private TracerIF tracer = null;

  /**
   * AbstractPortalSetupProcessor Constructor with input parameter {@link PortalSetupProperties PortalSetupProperties}, which
   * contains the properties of the portal setup.
   *
   * @param portalProps Input parameter which contains the properties of the portal setup.
   */
  public AbstractPortalSetupProcessor( PortalSetupProperties portalProps ) {
    // portalProps is used right after this check to fetch the logger.
    SDT.check( portalProps != null, "portalProps!= null" );

    this.portalProps = portalProps;
    // The logger starts as the one held by the properties. setLogger replaces it only in this
    // processor, not in portalProps.
    this.logger = portalProps.getLogger();
    this.tracer = TracerAdmin.getTracer();
  } // AbstractPortalSetupProcessor()

  public void setLogger( LoggerIF logger ) {
    SDT.check( logger != null, "logger!= null" );

    this.logger = logger;
  } // setLogger()

  public LoggerIF getLogger() {
    return logger;
  } // getLogger()

  public void setTracer( TracerIF tracer ) {
    SDT.check( tracer != null, "tracer!= null" );

    this.tracer = tracer;
  } // setTracer()

  public PortalSetupModel parseSetupFile() throws PortalSetupException {

    // A new model is created on every call, and nothing is kept between calls.
    PortalSetupModel portalModel = new PortalSetupModel( portalProps );
    portalModel.loadFromFile();

    return portalModel;
  } // parseSetupFile()

  /**
   * Executes the pre commands of the given model.
   *
   * @param portalModel the parsed setup model.
   *
   * @throws PortalSetupException if any error occur during execution.
   */
  public void executePreSteps( PortalSetupModel portalModel ) throws PortalSetupException {
    SDT.check( portalModel != null, "model!= null" );

    logger.info( getClass(), MsgIdConstants.MSG_PORTALSETUP_35, new String[]{"[PRE]"} );
    // Commands run in list order. The first one that throws ends the loop, so later commands do
    // not run and message 36 is not logged. An empty list logs only the start and end messages.
    for( int i = 0; i < portalModel.getPreCommands().size(); i++ ) {
      PortalSetupCommandIF command = (PortalSetupCommandIF)portalModel.getPreCommands().get( i );
      command.execute();
    }
    logger.info( getClass(), MsgIdConstants.MSG_PORTALSETUP_36, new String[]{"[PRE]"} );
  } // executePreSteps()

  /**
   * Executes the post commands of the given model.
   *
   * @param portalModel the parsed setup model.
   *
   * @throws PortalSetupException if any error occur during execution.
   */
  public void executePostSteps( PortalSetupModel portalModel ) throws PortalSetupException {
    SDT.check( portalModel != null, "model!= null" );

    logger.info( getClass(), MsgIdConstants.MSG_PORTALSETUP_35, new String[]{"[POST]"} );
    // Same order and failure rules as executePreSteps, tagged "[POST]".
    for( int i = 0; i < portalModel.getPostCommands().size(); i++ ) {
      PortalSetupCommandIF command = (PortalSetupCommandIF)portalModel.getPostCommands().get( i );
      command.execute();
    }
    logger.info( getClass(), MsgIdConstants.MSG_PORTALSETUP_36, new String[]{"[POST]"} );

  } // executePostSteps()

} // class AbstractPortalSetupProcessor
