package com.sap.sdt.j2ee.tools.portalsetup.model;

import com.sap.sdt.j2ee.tools.portalsetup.MsgIdConstants;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupException;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupProperties;
import com.sap.sdt.j2ee.tools.portalsetup.PortalSetupTraceIF;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupAddProperty;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupAddString;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupChangeOwner;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCommandIF;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupCreateFolder;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupDeleteFile;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupExecuteJar;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupRemoveProperty;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupRemoveString;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupRenameFile;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupRenameFolder;
import com.sap.sdt.j2ee.tools.portalsetup.model.command.PortalSetupReplaceProperty;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.StringPair;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Parser for setup file, builds model 
 *   
 *
 */

public class PortalSetupParser
       implements LoggingEnabledIF, MsgIdConstants, PortalSetupTraceIF
{
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portalsetup/model/PortalSetupParser.java#1 $";
  // Section enumeration
  // simple variables
  private static final String GENERAL_SECTION = "";
  // pre 
  private static final String PRE_SECTION = "[Pre]";
  // post 
  private static final String POST_SECTION = "[Post]";
  // commands in the setup /simple variables /
  // separator for file with input data
  private static final String SEPARATOR = "ParametersSeparator";
  // shows patch version / yes / no /
  private static final String SHOW_PATCH_LEVEL = "PatchVersion";
  // is deploing all jars allowed? / yes / no / 
  private static final String CHECK_ALL_DEPLOYMENT = "CheckForAllSDAsDeployment";
  // is forcing deploing  allowed? / yes / no / 
  private static final String FORCE_DEPLOYMENT = "forceDeployment";
  // minimum version of j2ee
  private static final String MIN_J2EE_VERSION = "J2EEVersion";
  // minimum patch level
  private static final String MIN_J2EE_PATCH_LEVEL = "J2EEPatchLevel";
  // minimum portal version
  private static final String MIN_PORTAL_VERSION = "PortalVersion";
  // date from which patch engine will be installed
  private static final String DATE_ENGINE = "PatchEngineFromDate";
  // commands in the setup /commands with parameters/
  private static final String RENAME_FOLDER = "RenameFolder";
  private static final String RENAME_FILE = "RenameFile";
  private static final String ADD_PROPERTY = "AddPropertyToFile";
  private static final String DELETE_FILE = "DeleteFile";
  private static final String REMOVE_PROPERTY = "RemovePropertyFromFile";
  private static final String REPLACE_PROPERTY_VALUE = "ReplacePropertyValueInFile";
  private static final String EXECUTE_JAR = "ExcecuteJarFile";
  private static final String REMOVE_STRING = "RemoveStringFromFile";
  private static final String ADD_STRING = "AddStringToFile";
  private static final String CREATE_FOLDER = "CreateFolder";
  private static final String CHANGE_OWNER = "ChangeOwnerToSIDADM";
  // begin of setup message
  private static final String BEGIN_MESSAGE = "InstallationBegin";
  // end message
  private static final String END_MESSAGE = "InstallationEnd";
  // all commands list
  private static final StringArray arrListStringCommand = new StringArray();

  // static initialization
  static {
        // list with commands
        arrListStringCommand.add(SEPARATOR);
        arrListStringCommand.add(SHOW_PATCH_LEVEL);
        arrListStringCommand.add(CHECK_ALL_DEPLOYMENT);
        arrListStringCommand.add(FORCE_DEPLOYMENT);
        arrListStringCommand.add(MIN_J2EE_VERSION);
        arrListStringCommand.add(MIN_J2EE_PATCH_LEVEL);
        arrListStringCommand.add(MIN_PORTAL_VERSION);
        arrListStringCommand.add(DATE_ENGINE);
        arrListStringCommand.add(BEGIN_MESSAGE);
        arrListStringCommand.add(END_MESSAGE);
        // Index 10 starts the commands. updateModel treats indexes 0 to 9 as simple variables and
        // 10 to 20 as commands, and its switch cases use the same numbers, so these add calls must
        // keep their order and a new entry must go at the end with a matching case.
        arrListStringCommand.add(RENAME_FOLDER);
        arrListStringCommand.add(RENAME_FILE);
        arrListStringCommand.add(ADD_PROPERTY);
        arrListStringCommand.add(DELETE_FILE);
        arrListStringCommand.add(REMOVE_PROPERTY);
        arrListStringCommand.add(REPLACE_PROPERTY_VALUE);
        arrListStringCommand.add(EXECUTE_JAR);
        arrListStringCommand.add(REMOVE_STRING);
        arrListStringCommand.add(ADD_STRING);
        arrListStringCommand.add(CREATE_FOLDER);
        arrListStringCommand.add(CHANGE_OWNER);
  }
      // end of command list    

  // system variables
  private static final String J2EE_INSTANCE = "<J2EEInstanceRoot>";
  /**
   * These placeholders are replaced literally across the whole file text before parsing, comment
   * lines included.
   */
  private static final String SID = "<SAP_SYSTEM_ID>";
  private static final String JAVA_HOME = "<JAVA_HOME>";
  private static final String ADMIN = "<J2EEAdministratorUserName>";
  private static final String PASSWORD = "<J2EEAdministratorPassword>";
  private static final String PORT = "<J2EEAdministratorPort>";
  private static final String JAR_DIR = "<JarsFolderInCD>";
  
  //patch model
  private PortalSetupModel model = null;
    
  // properties
  private PortalSetupProperties portalProp = null;
  // logger
  private LoggerIF logger = null;
  // tracer
  private TracerIF tracer = null;      

  /**
   * Disabled access to no arguments constructor
   */ 
  private PortalSetupParser() {
  }
  /**
   * Initialization of portal Setup model
   * 
   * @param portalProp PortalSetupProperties propertes     
   */
  public PortalSetupParser(PortalSetupProperties portalProp) {
    SDT.check(portalProp != null, "portalProp!= null");
    this.portalProp = portalProp;
    this.logger = portalProp.getLogger();
    this.tracer = TracerAdmin.getTracer();
  }

  /**
   * Sets logger    
   * 
   * @param logger logger
   */
  public void setLogger(LoggerIF logger) {
    SDT.check(logger != null, "logger!= null");
    this.logger = logger;
  }

  /**
   * Gets logger
   * @return logger
   */
  public LoggerIF getLogger()  {
    return logger;
  }

  /**
   * Sets tracer
   * @param tracer
   */
  public void setTracer(TracerIF tracer)  {
    SDT.check(tracer != null, "tracer!= null");
    this.tracer = tracer;
  }

  /**
   * Gets tracer
   * @return tracer
   */
  public TracerIF getTracer() {
    return tracer;
  }
  
  /**
   * Reads the content of the file with instructions for patch
   * @return fileContent content of file
   * @throws PortalSetupException Failed getting content from Portal Setup File 
   */
  private String getSetupFileContent() throws PortalSetupException  {
    this.tracer.debug(this.getClass(), "Get the content of {0} file", new String[] {this.portalProp.getPathSetup()});
    String fileContent = null;
    BufferedReader reader = null;
    String currLine = null;
    String separator = ",";
    
    try  {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(new SdtFile(this.portalProp.getPathSetup())),"UTF-8"));
      fileContent = "";
      while ((currLine = reader.readLine()) != null) {
        int indexEqualSign = currLine.indexOf('=');
        if (indexEqualSign != -1 && currLine.substring(0, indexEqualSign).trim().equals(SEPARATOR)) {
          separator = currLine.substring(indexEqualSign + 1).trim();
        }
        // insert the Java home placeholder after the first separator of a jar execution line
        if (currLine.indexOf(EXECUTE_JAR) != -1) {
          // Example: "1=ExcecuteJarFile,x.jar" becomes "1=ExcecuteJarFile,<JAVA_HOME> x.jar", and
          // substitution later puts in the Java home. The match is on the text anywhere in the
          // line and the split is on the separator read so far, a comma by default; with no
          // separator, indexOf gives -1 and the placeholder goes at the start of the line.
          currLine = currLine.substring(0, currLine.indexOf(separator) + 1) + JAVA_HOME + " " + currLine.substring(currLine.indexOf(separator) + 1, currLine.length());
        }
        // Lines are rejoined with '\n' whatever their original ending, so parse splits them into
        // the same lines again.
        fileContent += currLine + '\n';
      }
    }
    catch( FileNotFoundException ex ) {
      // FileNotFoundException must be caught before IOException, its superclass, so that a missing
      // file gets its own message.
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.02", new String[] { this.portalProp.getPathSetup() }, ex );
    }
    catch( IOException ex ) {
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[] { this.portalProp.getPathSetup() }, ex );
    }
    finally  {
      if( reader != null ) {
        try {
          reader.close();
        }
        catch( IOException ioex ) {
          // Thrown from finally and without the cause, this takes the place of any exception
          // raised in the try block.
          throw new PortalSetupException("msg.j2ee.tools.portalsetup.13", new String[] { this.portalProp.getPathSetup() } );
        }
      }
    }     
    // end of try/catch
    this.tracer.debug(this.getClass(), "The content of {0} file successfuly got", new String[] {this.portalProp.getPathSetup()});
    return fileContent;
  }
  
  /**
   * Replaces system variables with its real values
   * @param  fileContent real content of setup file with command for patch 
   * @return subFileContent modified content of file
   */
  private String substSystemVars(String fileContent)  {
    // If a value contains a placeholder that comes later in this list, that placeholder is
    // replaced too.
    ArrayList arrListVarPair = new ArrayList();
    String subFileContent = fileContent;
      
    // filling system variables array
    arrListVarPair.add(new StringPair(J2EE_INSTANCE,  this.portalProp.getJ2eeInstance()) );
    arrListVarPair.add(new StringPair(SID, this.portalProp.getSID()));
    arrListVarPair.add(new StringPair(JAVA_HOME, this.portalProp.getJavaHome()));
    arrListVarPair.add(new StringPair(ADMIN, this.portalProp.getAdmin()));
    arrListVarPair.add(new StringPair(PASSWORD, this.portalProp.getPassword()));
    arrListVarPair.add(new StringPair(PORT, this.portalProp.getPort()));
    arrListVarPair.add(new StringPair(JAR_DIR, this.portalProp.getJarDir()));
      
    //all variables in the command file are substitutted with its values
    for( int i = 0; i < arrListVarPair.size(); i++ ) {
      // literal replacement, so backslashes and dollar signs in values are kept
      subFileContent = subFileContent.replace(((StringPair) arrListVarPair.get(i)).getLeft(), ((StringPair) arrListVarPair.get(i)).getRight());
    }
    // end of loop
    this.tracer.debug(this.getClass(), "Substitution of system variable values successfuly performed in {0} file", 
        new String[]{this.portalProp.getPathSetup()});
    return subFileContent;
  } 
  
  /**
   * Get pure commands' parameters, which are separated in the setup file
   * @param currLine full command (with the name of command and parameters      
   * @param indexCommand position of command (see arrListStringCOmmand)     
   * @return resultParams pure commands' parameters 
   * @throws PortalSetupException illegal parameter (s)            
   */
  private StringArray takeOutParams(String currLine, int indexCommand) throws PortalSetupException {
    SDT.check(this.model.getSeparator() != null, "this.model.getSeparator()!= null");
    int indexNextSeparator;
    StringArray resultParams = null;
    
    indexNextSeparator = currLine.indexOf(this.model.getSeparator());
    // If there is no separator, or the separator ends the line, no parameters follow, and both
    // cases raise message 05.
    if( indexNextSeparator == -1 || indexNextSeparator + 1 == currLine.length() ) {
        throw new PortalSetupException("msg.j2ee.tools.portalsetup.05", new String[] { this.portalProp.getPathSetup() } );
    }
    // This drops the number, '=', the command name and the first separator together. With
    // separator ",", "2=RenameFile, a.txt , b.txt" leaves " a.txt , b.txt".
    currLine = currLine.substring(indexNextSeparator + 1);
    resultParams = new StringArray();
    // all parameters except parameters of chown command 
    if (indexCommand != arrListStringCommand.indexOf(CHANGE_OWNER)) {
      while (true) {
        // Splits on every separator and trims each part, keeping empty parts. " a.txt , b.txt"
        // gives [a.txt, b.txt], and "a,,b" gives [a, "", b].
        indexNextSeparator = currLine.indexOf(this.model.getSeparator());
        if( indexNextSeparator == -1 ) {
          break;
        }
        resultParams.add(currLine.substring(0, indexNextSeparator).trim());
        currLine = currLine.substring(indexNextSeparator + 1);
      }
      resultParams.add(currLine.trim());
      return resultParams;
    }
    else {
        // ChangeOwnerToSIDADM takes the whole remainder as one parameter, so its argument may
        // itself contain the separator.
        resultParams.add(currLine.trim());
        return resultParams;
    }
  }
  
  /**
   * Updates patch model by a current string, which symbollizes simple variable of setup commands
   * @param currSection current section (currSection)      
   * @param indexCommand position of command in global list of commands     
   * @param currLine current between symbols = 
   * @param indexLineEqualSign position of sign =    
   * @throws PortalSetupException illegal parameter (s)     
   */
  private void updateModel(String currSection, int indexCommand, String currLine, int indexLineEqualSign) throws PortalSetupException {
    // Indexes 0 to 9 take the text after the first '=' as the value; indexes 10 to 20 split
    // parameters with takeOutParams.
    String valueSimpleVar = null;
    PortalSetupCommandIF command = null;
    StringArray arrListParams = null;
      
      //if simple variable or command
    if( indexCommand >= 0 && indexCommand <= 9 ) {  // from separator to end messages  
      // it is a simple variable
      valueSimpleVar = currLine.substring(indexLineEqualSign + 1, currLine.length()).trim();
    }
    else if( indexCommand >= 10 && indexCommand <= 20 ) {  // it is a command and it is not unique
        // getting command parameters
        // exceptions are thrown
        arrListParams = takeOutParams(currLine, indexCommand);
    }
    
    // getting command or simple variable
    switch (indexCommand) {
      case 0:    // Separator 
             this.model.setSeparator(valueSimpleVar);
             break;
      case 1:    // PatchVersion 
             this.model.setShowPatchLevel(valueSimpleVar);
             break;
      case 2:    // check for all sda deployment 
             // Any value other than a case-insensitive yes sets false, an empty value included.
             if(valueSimpleVar.equalsIgnoreCase("yes")) {
               this.model.setCheckAllDeployment(true);
             }
             else {
               this.model.setCheckAllDeployment(false);
             } 
             break;               
      case 3:    // force deployment 
             if(valueSimpleVar.equalsIgnoreCase("yes")) {
               this.model.setForceDeployment(true);
             }
             else {
               this.model.setForceDeployment(false);
             } 
             break;               
      case 4:    // J2EE version  
             this.model.setMinJ2eeVersion(valueSimpleVar);
             break;         
      case 5:    // J2EE Patch level 
             this.model.setMinJ2eePatchLevel(valueSimpleVar);
             break;         
      case 6:    // Portal version  
             this.model.setMinPortalVersion(valueSimpleVar);
             break;         
      case 7:    // Patch engine from date  
             this.model.setDateEngine(valueSimpleVar);
             break;
      case 8:    // Installation begin message 
             this.model.setBeginMessage(valueSimpleVar);
             break;
      case 9:    // Installation end message
             this.model.setEndMessage(valueSimpleVar);
             break;
      case 10:    // Rename Folder command
             // Each command accepts a fixed parameter count or range. Outside it, command stays
             // null.
             if( arrListParams != null && arrListParams.size() >= 2 && arrListParams.size() <= 4 ) {
               command = PortalSetupRenameFolder.createCommand( arrListParams, this.logger );
             }
             break;
      case 11:  // Rename file command
             if( arrListParams != null && arrListParams.size() >= 2 && arrListParams.size() <= 4 ) {
               command = PortalSetupRenameFile.createCommand( arrListParams, this.logger );
             }
             break;
      case 12:   // Add Property to File command
             if( arrListParams != null && arrListParams.size() == 3 ) {
               command = PortalSetupAddProperty.createCommand( arrListParams, this.logger );
             }
             break;
      case 13:   // Delete file command
             if( arrListParams != null && arrListParams.size() == 1 ) {
               command = PortalSetupDeleteFile.createCommand( arrListParams, this.logger );
             }
             break;
      case 14:   // Remove property from file command
             if( arrListParams != null && arrListParams.size() >= 2 && arrListParams.size() <= 3 ) {
               command = PortalSetupRemoveProperty.createCommand( arrListParams, this.logger );
             }
             break;
      case 15:
             // Replace property command
             if( arrListParams != null && arrListParams.size() == 3 ) {
               command = PortalSetupReplaceProperty.createCommand( arrListParams, this.logger );
             }
             break;
      case 16:
             // Execute jar command
             if( arrListParams != null && arrListParams.size() == 1 ) {
               command = PortalSetupExecuteJar.createCommand( arrListParams, this.logger );
             }
             break;
      case 17:
             // Remove String command
             if( arrListParams != null && arrListParams.size() >= 2 && arrListParams.size() <= 3 ) {
               command = PortalSetupRemoveString.createCommand( arrListParams, this.logger );
             }
             break;
      case 18: 
             // Add String command
             if( arrListParams != null && arrListParams.size() == 2 ) {
               command = PortalSetupAddString.createCommand( arrListParams, this.logger );
             }
             break;
      case 19: 
             // Create Folder command
             if( arrListParams != null && arrListParams.size() == 1 ) {
               command = PortalSetupCreateFolder.createCommand( arrListParams, this.logger );
             }
             break;
      case 20: 
             // Change Owner command
             if( arrListParams != null && arrListParams.size() == 1 ) {
               command = PortalSetupChangeOwner.createCommand( arrListParams, this.logger );
             }
             break;
       default:   // unknown command
             break;
    }
        
    // Simple variables only set model fields and are never added to the command lists.
    if( indexCommand >= 0 && indexCommand <= 9 ) { // it is variable and it is needed to add it to the model 
      this.logger.info(this.getClass(), "msg.j2ee.tools.portalsetup.07",  new String[] {arrListStringCommand.get(indexCommand), this.portalProp.getPathSetup(), valueSimpleVar});
    }
    else if( indexCommand >= 10 && indexCommand <= 20 ) {  // it is command and it is needed to add it to the model
        // Commands go into the list of the current section in file order. The leading number is
        // only checked to be an integer and is used neither for ordering nor for uniqueness.
        if( command == null ) {
          throw new PortalSetupException("msg.j2ee.tools.portalsetup.05", new String[] { this.portalProp.getPathSetup() } );
        }
        if( currSection.equalsIgnoreCase("[Pre]") ) {
          (this.model.getPreCommands()).add(command);
        }
        else if( currSection.equalsIgnoreCase("[Post]") ) {
          (this.model.getPostCommands()).add(command); 
        }
      this.logger.info( this.getClass(), "msg.j2ee.tools.portalsetup.09",  
                        new String[] {arrListStringCommand.get(indexCommand), currSection, this.portalProp.getPathSetup()});
    }
  }
      
  /** 
   * Parses parsing the file with patch commands
   * @param fileContent content is parsed
   * @throws PortalSetupException setup file doesn't corespond to setup specification
   */ 
  private void parse( String fileContent )  throws PortalSetupException {
    this.tracer.debug(this.getClass(),  "Parsing {0} file started", new String[] {this.portalProp.getPathSetup()});
      
    // current section which is enumerated in an enumerator
    String currSection = null;

    // current command
    String currLine = null;
    String wordBeforeEqualSign = null;
    String command = null;
    // is it simple variable or setup command 
    BufferedReader reader = new BufferedReader (new StringReader(fileContent));
    // Line forms are "[Pre]" or "[Post]" as the whole line with case ignored, "Name=value" for a
    // simple variable, and "N=Command<sep>params" with an integer N for a command. Lines without
    // '=' are skipped.
    try  {
      // all lines of file are process line by line
      while( (currLine = reader.readLine()) != null ) {
        // do not process comments
	if (currLine.startsWith(";")) {
	  // Only a ';' in the first column marks a comment, so an indented ';' line is parsed.
	  continue;
	}
        // checking for pre commands section
        if( currLine.equalsIgnoreCase(PRE_SECTION) ) {
          currSection = PRE_SECTION;
          this.tracer.debug( this.getClass(), "Section {0} of {1} file starts", new String[] {currSection, this.portalProp.getPathSetup()} );
        }
        else   {
          // checking for post commands section
          if( currLine.equalsIgnoreCase(POST_SECTION) ) {
            currSection = POST_SECTION;
            this.tracer.debug( this.getClass(), "Section {0} of {1} file starts", new String[] {currSection, this.portalProp.getPathSetup()} );
          }  // end simple variable or setup command 
          else {
            int indexLineEqualSign; 
            // the current line with number
            if( (indexLineEqualSign = currLine.indexOf('=')) == -1 ) {
              // there is no =. And this line can be ignored
              continue;
            }
	    // is it real line with equal sign or it is just a equal sign with number in the name of some parameters
            wordBeforeEqualSign = currLine.substring(0, indexLineEqualSign).trim();
            try {
                // is there a number before equal sign
                Integer.parseInt(wordBeforeEqualSign);
            }
            catch(NumberFormatException ex) {
                // A key that is not an integer ends any section, so commands after a simple
                // variable need a new [Pre] or [Post] header. Otherwise their number is taken as
                // the name and rejected with message 05.
                currSection = GENERAL_SECTION;
            }

            // For a command, the name lies between '=' and the first separator, so the separator
            // must follow '=' on that line and must already be known.
            if( currSection.equalsIgnoreCase(GENERAL_SECTION) ) {
              // it is simple variable
              command = currLine.substring(0, indexLineEqualSign).trim();
            }
            else {
              // it is command
              command = currLine.substring(indexLineEqualSign + 1, currLine.indexOf(this.model.getSeparator())).trim();
            }
            // Every line with '=' in it must use a name from arrListStringCommand. An unknown name
            // aborts the parse with message 05, and values and commands from earlier lines stay in
            // the model.
            if(arrListStringCommand.contains( command) ) {
              String password = this.portalProp.getPassword();
              String logLine = (password == null || password.length() == 0) ? currLine : currLine.replace(password, PASSWORD);
              this.logger.info( this.getClass(), "msg.j2ee.tools.portalsetup.04", new String[] {logLine, this.portalProp.getPathSetup(), command} );
              updateModel( currSection, arrListStringCommand.indexOf(command), currLine, indexLineEqualSign );
            }
            else {
              throw new PortalSetupException("msg.j2ee.tools.portalsetup.05", new String[] { this.portalProp.getPathSetup() } );
            }
          }
        }
      }
    } 
    catch( IOException ex ) {
      throw new PortalSetupException("msg.j2ee.tools.portalsetup.03", new String[] { this.portalProp.getPathSetup() }, ex);
    }
  }
  
  /**
   * Parses the command file and create the PortalSetupModel object
   * @throws PortalSetupException parsing of a command file - failed  
   */
  public void parseFileContent(PortalSetupModel model) throws PortalSetupException {
    SDT.check(model != null, "model!= null");
    // The model is stored first because takeOutParams and parse read the separator from it.
    this.model = model;
    // parsing of a command file
    String fileContent = null;
    // The steps must run in this order. Reading inserts the <JAVA_HOME> placeholder, substitution
    // then resolves it with the other placeholders, and only then are lines parsed, so names and
    // parameters are already resolved.
    this.logger.info(this.getClass(), "msg.j2ee.tools.portalsetup.01", new String[] { this.portalProp.getPathSetup() } );
      
    // reading in the content of file with commands for patching
    fileContent = getSetupFileContent();
      
    // substitution system variabl with its real values
    fileContent = substSystemVars(fileContent);
      
    // parsing the file with commands and filling in PortalSetupModel
    parse(fileContent);
    this.logger.info( this.getClass(), "msg.j2ee.tools.portalsetup.06", new String[] {this.portalProp.getPathSetup()});
  }
}
