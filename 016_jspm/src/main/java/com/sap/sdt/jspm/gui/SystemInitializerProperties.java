package com.sap.sdt.jspm.gui;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.misc.ProgressObserverIF;

/**
 * SystemInitializerProperties aggregates the properties needed
 * while creating SystemInitializer instances.
 */
public class SystemInitializerProperties
{
  /**
   * Every field starts as null and stays null until its setter is called. No setter checks its
   * argument or how fields relate to each other, so consumers must cope with properties that were
   * never set.
   */
  private LoggerIF logger;
  /**
   * Stored apart from the logger, and nothing here ties the two together. Setting a new logger
   * leaves logID unchanged.
   */
  private String logID;
  private TracerIF tracer;
  private EventListenerIF eventListener;

  /**
   * File system access for the initializer is taken from this property. It is kept separate from
   * the data models so each can be set on its own.
   */
  private FileSystemIF fileSystem;
  
  private J2EEDataModelIF j2eeDataModel;
  private JspmDataModelIF jspmDataModel;
  private JspmPceContextInfoIF jspmPceContextInfo;
  private JumpDataModelIF jumpDataModel;
  private OperationInfoProviderIF operationInfoProvider;
  /**
   * Like the other properties, this has no default. Whoever reads it gets null unless
   * setProgressObserver was called first.
   */
  private ProgressObserverIF progressObserver;
  private UseCaseUnit useCaseUnit;

  /**
   * Getting the value for property <code>logger</code>.
   * @return The property's current value.
   */
  public LoggerIF getLogger()
  {
    // Getters return the stored reference itself. Any object changed through it is the same one
    // every other holder of these properties sees.
    return logger;
  }

  /**
   * Setting the value for property <code>logger</code>.
   * @param logger The value to be set.
   */
  public void setLogger(LoggerIF logger)
  {
    // Setting a property again replaces the earlier value with no notice to anyone who already
    // read it.
    this.logger = logger;
  }

  /**
   * Getting the value for property <code>logID</code>.
   * @return The property's current value.
   */
  
  public String getLogID()
  {
    return logID;
  }

  /**
   * Setting the value for property <code>logID</code>.
   * @param logID The value to be set.
   */
  public void setLogID(String logID)
  {
    this.logID = logID;
  }
  
  /**
   * Getting the value for property <code>tracer</code>.
   * @return The property's current value.
   */
  public TracerIF getTracer()
  {
    return tracer;
  }

  /**
   * Setting the value for property <code>tracer</code>.
   * @param tracer The value to be set.
   */
  public void setTracer(TracerIF tracer)
  {
    this.tracer = tracer;
  }
    
  /**
   * Set the value for property <code>eventListener</code>.
   * @param eventListener The value to be set.
   */
  public void setEventListener(EventListenerIF eventListener)
  {
    this.eventListener = eventListener;
  }

  /**
   * Getting the value for property <code>eventListener</code>.
   * @return The value of the property.
   */
  public EventListenerIF getEventListener()
  {
    return eventListener;
  }
  
  /**
   * Sets the value for property <code>fileSystem</code>.
   * @param fileSystem The value to be set.
   */
  public void setFileSystem(FileSystemIF fileSystem)
  {
    this.fileSystem = fileSystem;
  }

  /**
   * Getting the value for property <code>fileSystem</code>.
   * @return The value of the property.
   */
  public FileSystemIF getFileSystem()
  {
    return fileSystem;
  }
  
  
  /**
   * Sets the value for property <code>j2eeDataModel</code>.
   * @param j2eeDataModel The value to be set.
   */
  public void setJ2eeDataModel(J2EEDataModelIF j2eeDataModel)
  {
    this.j2eeDataModel = j2eeDataModel;
  }
  
  /**
   * Getting the value for property <code>j2eeDataModel</code>.
   * @return The value of the property.
   */
  public J2EEDataModelIF getJ2eeDataModel()
  {
    return j2eeDataModel;
  }

  /**
   * Set the value for property <code>jspmDataModel</code>.
   * @param jspmDataModel The value to be set.
   */
  public void setJspmDataModel(JspmDataModelIF jspmDataModel)
  {
    this.jspmDataModel = jspmDataModel;
  }

  /**
   * Getting the value for property <code>jspmDataModel</code>.
   * @return The value of the property.
   */
  public JspmDataModelIF getJspmDataModel()
  {
    return jspmDataModel;
  }

  /**
   * Set the value for property <code>jspmPceContextInfo</code>.
   * @param jspmPceContextInfo The value to be set.
   */
  public void setJspmPceContextInfo(JspmPceContextInfoIF jspmPceContextInfo)
  {
    this.jspmPceContextInfo = jspmPceContextInfo;
  }

  /**
   * Getting the value for property <code>jspmPceContextInfo</code>.
   * @return The value of the property.
   */
  public JspmPceContextInfoIF getJspmPceContextInfo()
  {
    return jspmPceContextInfo;
  }
  
  /**
   * Set the value for property <code>jumpDataModel</code>.
   * @param jumpDataModel The value to be set.
   */
  public void setJumpDataModel(JumpDataModelIF jumpDataModel)
  {
    this.jumpDataModel = jumpDataModel;
  }

  /**
   * Getting the value for property <code>jumpDataModel</code>.
   * @return The value of the property.
   */
  public JumpDataModelIF getJumpDataModel()
  {
    return jumpDataModel;
  }
  
  /**
   * Sets the value for property <code>operationInfoProvider</code>.
   * @param operationInfoProvider The value to be set.
   */
  public void setOperationInfoProvider(OperationInfoProviderIF operationInfoProvider)
  {
    this.operationInfoProvider = operationInfoProvider;
  }

  /**
   * Getting the value for property <code>operationInfoProvider</code>.
   * @return The value of the property.
   */
  public OperationInfoProviderIF getOperationInfoProvider()
  {
    return operationInfoProvider;
  }
  
  /**
   * Getting the value for property <code>useCaseUnit</code>.
   * @return The value of the property.
   */
  public UseCaseUnit getUseCaseUnit()
  {
    return useCaseUnit;
  }

  /**
   * Sets the value for property <code>useCaseUnit</code>.
   * @param useCaseUnit The value to be set.
   */
  public void setUseCaseUnit(UseCaseUnit useCaseUnit)
  {
    this.useCaseUnit = useCaseUnit;
  }
  
  /**
   * Setting the value for property <code>progressObserver</code>.
   * @param observer The value to be set.
   */
  public void setProgressObserver(ProgressObserverIF observer)
  {
    // The parameter name differs from the field, so no "this." qualifier is needed. If the
    // parameter were renamed to progressObserver, the assignment would need "this." or it would
    // only assign the parameter to itself.
    progressObserver = observer;
  }

  /**
   * Getting the value for property <code>progressObserver</code>.
   * @return The property's current value.
   */  
  public ProgressObserverIF getProgressObserver()
  {
    return progressObserver;
  }
}
