package com.sap.sdt.jspm.tools.eval;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerFactoryIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerIF;
import com.sap.sdt.j2ee.tools.statistics.StatisticsScannerProperties;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.JspmSessionInformationIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.comp.DBInfoIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;
import com.sap.sdt.util.xml.XSLTUtilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;

/**
 * <p>Title: JspmEvaluation</p>
 * <p>Description: Creates the XSLTUtilities form. It transform the evaluation
 * using JspmEvalForm.tem and JspmAnalysis.xsl into a HTML file to view in a web
 * browser.</p>
 */
public class JspmEvaluation implements LoggingEnabledIF, JspmEvaluationIF, MsgIdConstants
{
   // RCS Version Info 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/eval/JspmEvaluation.java#1 $";

   // Tracer
   private static final TracerIF trc = TracerAdmin.getTracer();

   // Constants
   private static final String DIRECTORY_HTDOC = "htdoc";
   /**
    * The XML and statistics HTML names below are resolved in the evaluation directory; the XSL,
    * the template and the presentation HTML are resolved in the htdoc directory under the JSPM
    * root.
    */
   private static final String EVALUAION_XML_NAME = "JspmEvaluation.xml";
   private static final String STATISTICS_XSLT_NAME = "JspmAnalysis.xsl";
   private static final String STATISTICS_HTML_NAME = "JspmAnalysis.html";
   private static final String PRESENTATION_HTML_NAME = "JspmResults.html";
   private static final String PRESENTATION_TMPL_NAME = "JspmEvalForm.tem";
   /**
    * A template line must equal a marker exactly, as a whole line with its spacing, to be replaced
    * by the evaluation XML or the statistics HTML.
    */
   private static final String INCLUDE_EVAL_LINE = "<!-- INCLUDE-EVALUATION -->";
   private static final String INCLUDE_STAT_LINE = "<!-- INCLUDE-STATISTICS -->";
   private static final String JSPM_ROOT_DIR = "<JSPM_ROOT_DIR>";
   /**
    * Scenario value that selects CreateRAPIJspmEvaluation instead of CreateJspmEvaluation.
    */
   public static final String RAPI_SCENARIO = "RAPI_SCENARIO";
   /** The JSPM root directory. */
   private File jspmRootDirectory;
   /** The JSPM evaluation directory. */
   private File jspmEvaluationDirectory;
   /** The JSPM data model. */
   private JspmDataModelIF jspmDataModel;
   /** The JUP data model. */
   private JumpDataModelIF jumpDataModel;
   /** The JSPM recorder. */
   private PhaseRecorderIF jspmRecorder;
   /** Is set true, if ERP patches are included */
   private boolean erpPatchesIncluded;
   /** The JSPM logger. */
   private LoggerIF log;
   /** scenario the initial solution was designed for */
   private String scenario;
   
   /** "show details" flag for components view in JspmEvalForm.tem template */
   private boolean showDetails = false;
   
   /**
    * Constructor, creates an initialized instance of the JspmEvaluation.
    * @param jspmRootDirectory        the JSPM root directory.
    * @param jspmEvaluationDirectory  the JSPM evaluation directory
    * @param jspmDataModel            the JSPM data model
    * @param jumpDataModel            the JUMP data model
    * @param jspmRecorder             the JSPM recorder
    * @param log                      the JSPM logger
    * @param scenario                 the scenario of the deployment
    */
   public JspmEvaluation(File jspmRootDirectory, 
                         File jspmEvaluationDirectory, 
                         JspmDataModelIF jspmDataModel,
                         JumpDataModelIF jumpDataModel, 
                         boolean patchesIncluded, 
                         PhaseRecorderIF jspmRecorder, 
                         boolean showDetails, 
                         LoggerIF log, 
                         String scenario)
   {
      this.jspmRootDirectory       = jspmRootDirectory;
      this.jspmEvaluationDirectory = jspmEvaluationDirectory;
      this.jspmDataModel           = jspmDataModel;
      this.jumpDataModel           = jumpDataModel;
      this.jspmRecorder            = jspmRecorder;
      this.showDetails             = showDetails;
      this.erpPatchesIncluded      = patchesIncluded;
      this.log                     = log;
      // scenario is compared with equals in createJspmEvaluation, so it must not be null; the
      // shorter constructor passes an empty string, which selects the default evaluation.
      this.scenario                = scenario;
   }
   
   /**
    * Constructor, creates an initialized instance of the JspmEvaluation without using a scenario
    * @param jspmRootDirectory        the JSPM root directory.
    * @param jspmEvaluationDirectory  the JSPM evaluation directory
    * @param jspmDataModel            the JSPM data model
    * @param jumpDataModel            the JUMP data model
    * @param jspmRecorder             the JSPM recorder
    * @param log                      the JSPM logger
    */
   public JspmEvaluation(File jspmRootDirectory, 
                         File jspmEvaluationDirectory, 
                         JspmDataModelIF jspmDataModel,
                         JumpDataModelIF jumpDataModel, 
                         boolean patchesIncluded, 
                         PhaseRecorderIF jspmRecorder, 
                         boolean showDetails, 
                         LoggerIF log)
   {
      this(jspmRootDirectory, jspmEvaluationDirectory, jspmDataModel, jumpDataModel, patchesIncluded, jspmRecorder, showDetails, log, "");
   }

   /* (non-Javadoc)
    * @see com.sap.sdt.jspm.tools.eval.JspmEvaluationIF#createEvaluationResults(com.sap.sdt.jspm.model.DeploymentQueueIF)
    */
   public EvaluationResultsIF createEvaluationResults(DeploymentQueueIF queue)
   {
      // Returns null on any failure; errors are logged as a warning plus the error and never reach
      // the caller.
      EvaluationResultsIF result = null;

      try
      {
         XMLElementIF elem = createJspmEvaluation(queue);
         // The XML file, the statistics HTML and the presentation HTML are all written inside this
         // call.
         result = createEvaluationResults(elem);
      }
      catch (DiagException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), e);
      }
      catch (RuntimeException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), new JavaException(e));
      }

      return result;

   }
   
   /**
    * Creates the evaluation XML file for the given queue.
    * @param queue the deployment queue
    * @return the File object representing the generated XML file, return <code>null</code> if the evaluation could not be created.
    */
   public File createEvaluationXmlFile(DeploymentQueueIF queue)
   {
      // Returns null on failure; DiagException and RuntimeException are logged, not thrown.
      File result = null;

      try
      {
         XMLElementIF elem = createJspmEvaluation(queue);
         result = createEvaluationXmlFile(elem);
      }
      catch (DiagException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), e);
      }
      catch (RuntimeException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), new JavaException(e));
      }


      return result;
   }

   /**
    * Writes the passed <code>XMLElementIF</code> into a file.
    * @param evaluation     <code>XMLElementIF</code> object representing 
    *                       the evaluation XML.
    * @return the File object representing the generated XML file.
    */
   private File createEvaluationXmlFile(XMLElementIF evaluation)
   {
      // generate the name of the evaluation file
      File evaluationFile = createUniqueFile(jspmEvaluationDirectory, EVALUAION_XML_NAME);

      trc.info(getClass(), "Writing XML evaluation to {0}", 
               evaluationFile.getAbsolutePath());

      try
      {
         // PrintWriter does not throw on write errors, so the IOException branch covers opening
         // the file; toXML failures arrive as XMLException.
         PrintWriter out = new PrintWriter(new FileOutputStream(evaluationFile));
         evaluation.toXML(out);
         out.close();
      }
      catch (IOException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_002, evaluationFile.getAbsolutePath());
         log.error(getClass(), new JavaException(e));
         // A null return makes createEvaluationResults skip the statistics and presentation steps.
         evaluationFile = null;
      }
      catch (XMLException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_002, evaluationFile.getAbsolutePath());
         log.error(getClass(), e);
         evaluationFile = null;
      }
      
      if (evaluationFile != null)
      {
         // The success message is logged only when the file was written.
         log.info(getClass(), MSG_JSPM_EVAL_006, evaluationFile.getAbsolutePath());
      }

      return evaluationFile;
   }

   private XMLElementIF createJspmEvaluation(DeploymentQueueIF queue) throws DiagException
   {
      trc.debug(getClass(), "Creating JSPM evaluation for queue {0}...", 
                            (queue == null ? null : queue.getQueueName()));

      RootJ2EEElementIF j2eeModel = jspmDataModel.getRootJ2EEElement();

      String sid    = j2eeModel.getStandardSystem().getSapSystemName();
      String sapHost = j2eeModel.getSapGlobalHost();
      String dbHost = j2eeModel.getDbSystem().getSystemHome();
      DBInfoIF dbInfo = j2eeModel.getDbInfo();

      //
      // get the initial component vectors
      //
      JspmSessionInformationIF jspmSessionInformation = jspmDataModel.getJspmRootNode().getJspmSessionInformation();
      // The initial vector is passed on as the source components and the last known vector as the
      // current components.
      ManagedComponentIF [] sourceComponents  = jspmDataModel.getJspmRootNode().getJspmSessionInformation().getInitialComponentVector();
      ManagedComponentIF [] currentComponents = jspmDataModel.getJspmRootNode().getJspmSessionInformation().getLastKnownComponentVector();
      
      String startRelease = getReleasePart("7.31.4.0");
      String destRelease  = jumpDataModel.getRootJumpElement().getERCode().toString();
      
      //
      // create the statistics scanner
      //
      StatisticsScannerFactoryIF scannerfactory = J2eeFactoryManager.getStatisticsScannerFactory(j2eeModel.getStandardSystem().getVersion());
      StatisticsScannerProperties properties = createProperties();
      StatisticsScannerIF scanner = scannerfactory.createStatisticsScanner(properties);
      CreateJspmEvaluation crEval;
      // Any value other than RAPI_SCENARIO, including the empty string, selects the default
      // evaluation.
      if(scenario.equals(RAPI_SCENARIO))
         crEval = new CreateRAPIJspmEvaluation(sid,
                                            sapHost,
                                            dbHost,
                                            dbInfo,
                                            sourceComponents,
                                            currentComponents,
                                            queue, startRelease, destRelease,
                                            jumpDataModel, erpPatchesIncluded,
                                            jspmSessionInformation,
                                            showDetails,  jspmRecorder ,
                                            scanner, log);
      else
         crEval = new CreateJspmEvaluation(sid,
               sapHost,
               dbHost,
               dbInfo,
               sourceComponents,
               currentComponents,
               queue, startRelease, destRelease,
               jumpDataModel, erpPatchesIncluded,
               jspmSessionInformation,
               showDetails, 
               jspmRecorder, 
               scanner, log);
      
      return crEval.createEvaluation("0");
   }

   /**
    * Creates the statistics properties object.
    * @return the statistics properties object.
    */
   private StatisticsScannerProperties createProperties()
   {
      StatisticsScannerProperties properties = new StatisticsScannerProperties(log);
      return properties;
   }
   
   /**
    * Computes start group or destination release needed by scanner from composite version
    * string, e.g. for "7.30.SP03.004" returns "7.30"
    * @param version the composite version string
    * @return the composite version's primary descriptor
    */
   private String getReleasePart(String version)
   {
      // Get position of second dot
      int i = version.indexOf('.');

      // The search continues past the first dot only if characters follow it; for "7." i stays 1
      // and the result is "7".
      if (i>=0 && i+1 < version.length())
      {
         i = version.indexOf('.', i+1);
      }
    
      // Without a second dot i is -1 and the whole string comes back: "7.31" gives "7.31", "7"
      // gives "7".
      return ( i>=0 ? version.substring(0,i) : version );
   }

   /**
    * Creates the evaluation results and returns them.
    * @param evaluation the evaluation XML
    * @return the evaluation
    */
   private EvaluationResultsIF createEvaluationResults(XMLElementIF evaluation)
   {
      EvaluationResults evaluationResult = null;
      File statisticsFile   = null;
      File presentationFile = null;

      // create the evaluation file
      File evaluationFile = createEvaluationXmlFile(evaluation);

      // The statistics and presentation files are attempted only after the XML file exists,
      // because both are built from it.
      if (evaluationFile != null)
      {
         // create the statistics file
         statisticsFile = createUniqueFile(jspmEvaluationDirectory, STATISTICS_HTML_NAME);

         // create the statistics transformation
         File htdocDir  = new File(jspmRootDirectory, DIRECTORY_HTDOC);
         File xsltFile  = new File(htdocDir, STATISTICS_XSLT_NAME);


         // If the XSL is missing, the transformation is skipped without a log message.
         if (xsltFile.exists())
         {
            trc.debug(getClass(), "Transforming {0} into {1} using {2}.", 
                                  new Object[] {evaluationFile, statisticsFile, xsltFile});

            try
            {
               // The stylesheet receives an empty parameter map.
               XSLTUtilities.transformFile(evaluationFile, xsltFile, statisticsFile, new HashMap<String, String>());
               log.info(getClass(), MSG_JSPM_EVAL_007, statisticsFile.getAbsolutePath());
            }
            catch (JavaException e)
            {
               log.warning(getClass(), MSG_JSPM_EVAL_003, statisticsFile.getAbsolutePath());
               log.error(getClass(), e);
               // With statisticsFile null, copyInsertFile copies the statistics marker line of the
               // template unchanged.
               statisticsFile = null;
            }
         }
         else
         {
            statisticsFile = null;
         }

         // copy the evaluation htm template
         File evalTempl = new File(htdocDir, PRESENTATION_TMPL_NAME);
         if (evalTempl.exists())
         {
            // The presentation file goes into htdoc, not the evaluation directory, because the
            // HTTP path built below points at /htdoc/.
            presentationFile = createUniqueFile(htdocDir, PRESENTATION_HTML_NAME);

            try
            {
               copyInsertFile(evalTempl, 
                              presentationFile,
                              new File[] {evaluationFile, statisticsFile},
                              new String [] {INCLUDE_EVAL_LINE, INCLUDE_STAT_LINE});
            }
            catch (IOException e)
            {
               log.warning(getClass(), MSG_JSPM_EVAL_004, presentationFile.getAbsolutePath());
               log.error(getClass(), new JavaException(e));
               presentationFile = null;
            }
         }
      }

      // Results exist only when the presentation file was written; a missing template or a failed
      // copy gives null even if the XML and statistics files exist.
      if (presentationFile != null)
      {
         log.info(getClass(), MSG_JSPM_EVAL_005, presentationFile.getAbsolutePath());
         evaluationResult = new EvaluationResults();
         evaluationResult.setEvaluationFile(evaluationFile);
         evaluationResult.setStatisticsFile(statisticsFile);
         evaluationResult.setPresentationFile(presentationFile);

         evaluationResult.setPresentationFileHttpPath(generatePresentationFileHttpPath(presentationFile));
         evaluationResult.setPresentationFileLocation(presentationFile.getAbsolutePath());

         trc.debug(getClass(), "{0}", evaluationResult);
      }

      return evaluationResult;
   }

   /**
    * Generates the presentation file http path.
    * @param presentationFile the presentation file
    * @return the http path
    */
   private String generatePresentationFileHttpPath(File presentationFile)
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append("http://");

      RootJ2EEElementIF j2eeModel = jspmDataModel.getRootJ2EEElement();
      buffer.append(j2eeModel.getSapGlobalHost());
      // The instance ID is inserted as text between "5" and "19", so an ID rendered as "00" gives
      // port 50019.
      buffer.append(":5" + j2eeModel.getStandardSystem().getCentralInstance().getInstanceID() + "19");
      buffer.append("/htdoc/");
      buffer.append(presentationFile.getName());

      return buffer.toString();
   }

   /**
    * Generates the presentation file location.
    * @param presentationFile the presentation file
    * @return the presentation file location
    */
   @SuppressWarnings("unused")
   private String generatePresentationFileLocation(File presentationFile)
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append(JSPM_ROOT_DIR);
      buffer.append(File.separator);
      buffer.append(DIRECTORY_HTDOC);
      buffer.append(File.separator);
      buffer.append(presentationFile.getName());

      return buffer.toString();
   }

   /**
    * Copies in to out and inserts in the files at the lines where replaceString is found
    */
   private static void copyInsertFile(File in, File out,
                                      File [] insertFiles, String [] replaceStrings)
   throws IOException
   {
      trc.debug(JspmEvaluation.class, "copyInsertFile: in={0} out={1} insertFiles={2} replaceStrings={3}",
                                      new Object [] {in, out, Arrays.toString(insertFiles), Arrays.toString(replaceStrings)});

      // Each template line is copied as is, unless it equals a marker whose insert file is
      // non-null; then the whole insert file is written in its place.
      BufferedReader reader = new BufferedReader(new FileReader(in));
      BufferedWriter writer = new BufferedWriter(new FileWriter(out));

      String line;
      while ((line = reader.readLine()) != null)
      {
         for (int i=0; i<replaceStrings.length; i++)
         {
            // The insert file is reopened for every template line and every marker, and closed
            // again on a mismatch, so a marker that appears several times gets the full file each
            // time.
            BufferedReader insrd = (insertFiles[i] != null ? new BufferedReader(new FileReader(insertFiles[i]))
                                                           : null);

            if (line.equals(replaceStrings[i]))
            {
               // With a null insert file a matching marker falls through and is copied unchanged.
               if (insrd != null)
               {
                  while ((line = insrd.readLine()) != null)
                  {
                     writer.write(line); writer.newLine();
                  }

                  insrd.close();
                  // A null line keeps the marker itself out of the output; break skips the
                  // remaining markers for this line.
                  line = null;
                  break;
               }
            }
            else
            {
               if (insrd != null)
               {
                  insrd.close();
               }
            }
         }

         if (line != null)
         {
            writer.write(line); writer.newLine();
         }
      }

      writer.close();
      reader.close();
   }

   /* (non-Javadoc)
    * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
    */
   public LoggerIF getLogger()
   {
      return this.log;
   }

   /* (non-Javadoc)
    * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
    */
   public void setLogger(LoggerIF logger)
   {
      this.log = logger;
   }

   /**
    * Creates the evaluation XML.
    * @param queue the deployment queue
    * @return the evaluation XML
    */
   public XMLElementIF createEvaluationXml(DeploymentQueueIF queue)
   {
      // Returns null on failure; errors are logged, not thrown.
      XMLElementIF elem = null;

      try
      {
         elem = createJspmEvaluation(queue);
      }
      catch (DiagException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), e);
      }
      catch (RuntimeException e)
      {
         log.warning(getClass(), MSG_JSPM_EVAL_001);
         log.error(getClass(), new JavaException(e));
      }

      return elem;
   }

   /**
    * Creates a unique file.
    * @param directory the directory
    * @param name the file name
    * @return the created file
    */
   private File createUniqueFile(File directory, String name)
   {
      // If the name is taken, one alternative from SdtFile.getNextFileWithName is used; that
      // alternative is not checked again here.
      SdtFile result = new SdtFile(directory, name);
      result.setLogger(getLogger());

      if (result.exists())
      {
         result = new SdtFile(SdtFile.getNextFileWithName(result.getAbsolutePath()));
         // The replacement is a new SdtFile instance, so the logger has to be set again.
         result.setLogger(getLogger());
      }

      return result;
   }
}
