package com.sap.sdt.j2ee.tools.tasksequences;

import com.sap.sdt.tools.cfg.BuildException;
import com.sap.sdt.tools.cfg.ConfigurationBuilder;
import com.sap.sdt.tools.cfg.ConfigurationBuilderIF;
import com.sap.sdt.tools.cfg.ConfigurationIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates {@link com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF} objects.<br>
 */
public class TaskSequencesProvider implements LoggingEnabledIF {

  private static final String      ROOT_ELEM        = "setup";
  private static final String      TASK_DEF_ATTR    = "taskDef";
  private static final String      SEQUENCE_ELEM    = "sequence";
  private static final String      TASK_ELEM        = "task";
  private static final String      NAME_ATTR        = "name";

  private File                     sequencesFile;
  private Map                      operationInfo;
  private LoggerIF                 logger;

  /**
   * Creates a <b>TaskSequencesProvider</b> object.
   * @param sequencesFile the task sequences definition file.
   * @param operationInfo key -> value variables to use during task sequences execution.
   * May be empty but not null.
   */
  public TaskSequencesProvider(File sequencesFile, Map operationInfo) {
    // Both arguments are required. An empty operationInfo map is allowed.
    SDT.check(sequencesFile != null, "sequencesFile != null");
    SDT.check(operationInfo != null, "operationInfo != null");
    this.sequencesFile = sequencesFile;
    this.operationInfo = operationInfo;
    }
  
  public LoggerIF getLogger() {
    return logger;
    }

  public void setLogger(LoggerIF logger) {
    this.logger = logger;
    }

  /**
   * Creates TaskSequencesIF object, using the macro provider, operating system and database code of the installation.
   * @param macroProvider macro provider.
   * @param os operating system code.
   * @param db database code.
   * @return new {@link com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF} object.
   * @throws XMLException if the task sequences definition is invalid.
   * @throws BuildException if build goes wrong.
   */
  public TaskSequencesIF createTaskSequences(MacroProviderIF macroProvider, OSCode os, DBCode db) throws XMLException, BuildException {
    // Uses the operationInfo given to the constructor.
    return createTaskSequences(macroProvider, os, db, operationInfo);
    }
  
  /**
   * Creates TaskSequencesIF object, using the macro provider, operating system and database code of the installation.
   * @param macroProvider macro provider.
   * @param os operating system code.
   * @param db database code.
   * @param operationInfo key -> value variables to use during task sequences execution.
   * @return new {@link com.sap.sdt.j2ee.tools.tasksequences.TaskSequencesIF} object.
   * @throws XMLException if the task sequences definition is invalid.
   * @throws BuildException if build goes wrong.
   */
  public TaskSequencesIF createTaskSequences(MacroProviderIF macroProvider, OSCode os, DBCode db, Map operationInfo) throws XMLException, BuildException {
    TaskSequences        result = new TaskSequences();
    
    XMLElementIF         root = XMLAdmin.createXMLElement(sequencesFile);
    // The root name is matched case-insensitively. Any other root yields an empty TaskSequences
    // with no error.
    if(root.getName().equalsIgnoreCase(ROOT_ELEM)) {
      
      // The taskDef attribute names the task definition file used to build the configuration.
      String           taskDef = root.getAttrString(TASK_DEF_ATTR);
      
      // The task definition file is resolved relative to the directory holding the sequences file.
      File             workingDir = sequencesFile.getParentFile(); //TODO: there should be a file system?
      
      ConfigurationBuilderIF configBuilder = ConfigurationBuilder.getInstance(); 
      // The provider's current logger is passed to the builder, so setLogger must be called before
      // this method for building to be logged.
      configBuilder.setLogger(logger);
      ConfigurationIF      configuration = configBuilder.buildGlobalConfiguration(new SdtFile(workingDir, taskDef), macroProvider, os, db, operationInfo);
      configuration.setLogger(logger);

      // Only "sequence" children are used. Other child elements are skipped.
      Iterator         it = root.getSubElements();
      while(it.hasNext()) {
        XMLElementIF elem = (XMLElementIF)it.next();
        if(elem.getName().equalsIgnoreCase(SEQUENCE_ELEM)) {
          Sequence        sequence = new Sequence();
          // Every sequence shares this provider's logger. Sequence.execute needs it to be set.
          sequence.setLogger(getLogger());
          // The name attribute becomes the map key, so two sequences with the same name leave only
          // the last one.
          sequence.setName(elem.getAttrString(NAME_ATTR));
          addTasks(sequence, elem, configuration);
          result.addSequence(sequence);
          }
        }
      }
    return result;
    }
  
  private void addTasks(Sequence sequence, XMLElementIF sequenceElem, ConfigurationIF configuration) throws XMLException {
    Iterator         it = sequenceElem.getSubElements();
    while(it.hasNext()) {
      XMLElementIF elem = (XMLElementIF)it.next();
      // Only "task" children count. Their document order becomes execution order.
      if(elem.getName().equalsIgnoreCase(TASK_ELEM)) {
        String        taskName = elem.getAttrString(NAME_ATTR);
        // Each task is resolved by name from the one global configuration, at creation time rather
        // than at execution.
        sequence.addTask(configuration.getTask(taskName));
        }
      }
    }
  
  public Map getOperationInfo() {
    // A read-only view. Callers cannot change it, but they see later changes to the underlying
    // map.
    return Collections.unmodifiableMap(operationInfo);
    }
  }
