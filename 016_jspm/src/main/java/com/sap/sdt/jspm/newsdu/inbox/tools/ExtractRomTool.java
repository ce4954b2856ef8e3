package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.tools.dda.RomConfiguration;
import com.sap.sdt.tools.dda.RomManager;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.MacroHandler;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.tools.dda.FreshTOCVariableHandlerProvider;
import com.sap.sdt.ucp.tools.dda.RomExtractor;
import com.sap.sdt.ucp.tools.dda.RomExtractorIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.NoSuchOsNameException;
import com.sap.sdt.util.comp.NoSuchOsTribeException;
import com.sap.sdt.util.comp.OSInfoIF;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringArray;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Extracts the DVD images found at a source path into a target directory, and acts as the provider
 * of fresh TOC variable handlers for the extractor it creates.
 */
public class ExtractRomTool extends AbstractInboxTool implements FreshTOCVariableHandlerProvider
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/ExtractRomTool.java#1 $";
  
  private static final String FILE_REQUIRED_DVDS = "RequiredDVDs.xml";
  
  private static final String J2EE_DVD_PATTERN = "J2EE-DVD_PATTERN";
  private static final String SAP_KERNEL_DVD_PATTERN = "SAP_KERNEL-DVD_PATTERN";
  
  public static final String KERNEL_DIR = "kernel";
  public static final String IGS_DIR = "igs";
  public static final String JVMS_DIR = "jvms";
  public static final String SAPHOSTAGENT_DIR = "saphostagent";
  public static final String INSTALL_DIR = "install";
  public static final String OFFLINE_DIR = "offline";
  
  private static final String NETWEAVER_INTERNAL_CDS_PRODUCT = "NetWeaver_Internal";
  private static final String NETWEAVER_CUSTOMER_CDS_PRODUCT = "NetWeaver_Customer";

  /**
   * These three paths are static, so constructing any instance replaces them for every instance in
   * the JVM.
   */
  private static String rootExtractDirPath; 
  private static String javaDVDExtractPath;
  private static String kernelDVDExtractPath;
  
  private File fileExtractCfg;
  
  private OSInfoIF osSystem;
  private DBCode dbCode;
  private Map operationInfo;
  private boolean isContextUpdate;

  private String targetDir;
  
  public ExtractRomTool(FileSystemIF fileSystem, OSInfoIF osSystem, DBCode dbCode, Map operationInfo, boolean isContextUpdate, LoggerIF logger)
    throws NoSuchOsNameException
  {
    super(logger);
    
    this.osSystem = osSystem;
    this.dbCode = dbCode;
    this.operationInfo = operationInfo;
    this.isContextUpdate = isContextUpdate;

    this.fileExtractCfg =
      new File(fileSystem.getConfigDir(), FILE_REQUIRED_DVDS);

    // Written through this but static; the two DVD paths are derived from it once, so it must be
    // set before the init calls below.
    this.rootExtractDirPath = fileSystem.getArchivesDir().getAbsolutePath();
    initJavaDVDExtractPath();
    initKernelDVDExtractPath();
  }

  private String getLogId()
  {
    return "";
  }
  
  public void logBegin(String source, String target)
  {
    logger.info(getClass(), "msg.jspm.sduprovider.061", new String[] { source, target });
  }

  public void logEnd(String source, String target)
  {
    logger.info(getClass(), "msg.jspm.sduprovider.062", new String[] { source, target });
  }
  
  /**
   * Only changes the root used for later sub directories; the java and kernel DVD paths keep the
   * root given at construction.
   */
  public void setRootExtractDirPath(String rootExtractDirPath)
  {
    SDT.check(
      rootExtractDirPath != null,
      "rootExtractDirPath!= null");
   
    this.rootExtractDirPath = rootExtractDirPath;
  }
  
  /**
   * Extracts will be performed in separate directories, one for each update,
   * using a unique identifier. This method initializes a new extract directory
   * and returns it absolute path.
   * 
   * @return - absolute path of the root directory, where extracts will be
   *         performed.
   */
  public String initSubExtractDirPath()
  {
    String subExtractDir = getUniqueSubDir(rootExtractDirPath);
 
    logger.info(getClass(), "msg.jspm.sduprovider.030", new String[] {subExtractDir});

    return subExtractDir;
  }

  /**
   * Calculates a sub directory of the given path. The name of the directory
   * will use time stamp.
   * 
   * @param pathDir - root path where the new sub directory will be created.
   * @return - new sub directory path.
   */
  public static String getUniqueSubDir(String pathDir)
  {
    // The stamp has second resolution, so two calls within the same second build the same base
    // name, root/inbox_yyyy_MM_dd_HH_mm_ss, before getUniqueFile is applied.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    String timeStamp = dateFormat.format(Calendar.getInstance().getTime());

    String pathSubDir = pathDir + File.separator + "inbox_" + timeStamp;
    pathSubDir = SapLoggingAdmin.getUniqueFile(new File(pathSubDir)).getAbsolutePath();

    return pathSubDir;
  }

  /**
   * Init the java dvd extract path that is stored in static field and use it in
   * current processing.
   */
  private void initJavaDVDExtractPath()
  {
    String pathSubDir = rootExtractDirPath + File.separator + "javadvd";

    javaDVDExtractPath = new File(pathSubDir).getAbsolutePath();
  }

  /**
   * Init the kernel dvd extract path that is stored in static field and use it
   * in current processing.
   */
  private void initKernelDVDExtractPath()
  {
    String pathSubDir = rootExtractDirPath + File.separator + "kerneldvd";

    kernelDVDExtractPath = new File(pathSubDir).getAbsolutePath();
  }

  public void process(String source, String target)
    throws InboxOperationException
  {
    try
      {
        // Must be stored first: the no-argument getTocVariableHandler(), reached through this
        // object as provider, builds its handler from this directory.
        this.targetDir = target;
        
        // Clears the target so each extraction starts from an empty directory.
        createExtractDir(target);

        logger.info(getClass(), "msg.jspm.sduprovider.031", new String[] { source, target });

        // get the variable handler
        LocalVariableHandlerIF vhToc = getTocVariableHandler(target);

        //detect the product
        String[] products = detectProducts();

        // init the rom
        RomConfiguration configuredCDs = new RomConfiguration(
          fileExtractCfg,
          products,
          new MacroHandler(vhToc));

        RomManager manager = new RomManager(configuredCDs);
        manager.setLogger(logger);
        // call initialize with the images files parameters
        manager.initialize(new StringArray(source));

        RomExtractorIF extractor = new RomExtractor(vhToc, manager, operationInfo, null, null);
        extractor.setFreshVariableHandlerProvider(this);
        extractor.setLogger(logger);
        extractor.setLogId(getLogId());
        extractor.extract(false);
        
        logger.info(getClass(), "msg.jspm.sduprovider.032", new String[] { source, target });
      }
    catch (DiagException exChild)
      {
        // Only DiagException is wrapped and logged here; runtime exceptions pass through
        // unchanged.
        InboxOperationException ex =
          new InboxOperationException(
            "msg.jspm.sduprovider.060",
            new String[] { source, target },
            exChild);
        logger.error(getClass(), ex);

        throw ex;
      }
  }

  /**
   * Get the toc variable handler.
   * @param extractDirPath directory to be used for the extraction.
   * 
   * @return LocalVariableHandlerIF - The generated handler
   */
  private LocalVariableHandlerIF getTocVariableHandler(String extractDirPath)
  {
    // set the variable handler to use
    LocalVariableHandlerIF vhToc =
      VariableAdmin.getInstance().getLocalVariableHandler("TOC");

    //set the archive directory
    vhToc.setVariable(new StringVariable("DIR/ARCH", extractDirPath));
    //set the directory where the kernel sub directory is
    vhToc.setVariable(
      new StringVariable(
        "DIR/KERN",
        extractDirPath + File.separator + KERNEL_DIR));

    vhToc.setVariable(
      new StringVariable(
        "DIR/IGS",
        extractDirPath + File.separator + IGS_DIR));

    vhToc.setVariable(
      new StringVariable(
        "DIR/SAPHOSTAGENT",
        extractDirPath + File.separator + SAPHOSTAGENT_DIR));

    vhToc.setVariable(
      new StringVariable(
        "DIR/JVMS",
        extractDirPath + File.separator + JVMS_DIR));

    vhToc.setVariable(
      new StringVariable(
        "DIR/INSTALL",
        extractDirPath + File.separator + INSTALL_DIR));

    vhToc.setVariable(
      new StringVariable(
        "DIR/ARCH/OFFLINE",
        extractDirPath + File.separator + OFFLINE_DIR));

    vhToc.setVariable(
      new StringVariable("OS/TYPE", osSystem.getOsType().toString()));

    vhToc.setVariable(
      new StringVariable("OS/NAME", osSystem.getOsName().toString()));

    vhToc.setVariable(
      new StringVariable("OS/FAMILY", osSystem.getOsFamily().toString()));

    vhToc.setVariable(
      new StringVariable("OS/ARCH", osSystem.getOsArchitecture().toString()));

    String unicode = osSystem.isUnicode() ? "UC" : "NUC";

    vhToc.setVariable(new StringVariable("OS/UNICODE", unicode));

    try
      {
        // An OS family without a tribe is only traced; OS/TRIBE then stays unset and the handler
        // is still returned.
        OSTribe osTribe = OSTribe.get(osSystem.getOsFamily());
        vhToc.setVariable(new StringVariable("OS/TRIBE", osTribe.toString()));
      }
    catch (NoSuchOsTribeException e)
      {
        tracer.error(getClass(), e);
      }

    // DB/CODE is set only when a database code was supplied.
    if (dbCode != null)
      {
        vhToc.setVariable(new StringVariable("DB/CODE", dbCode.toString()));
      }

    return vhToc;
  }

  private String[] detectProducts()
  {
    List<String> products = new ArrayList<String>();
    // Always exactly one product: the internal set for a context update, the customer set
    // otherwise.
    if (isContextUpdate)
    {
      products.add(NETWEAVER_INTERNAL_CDS_PRODUCT);
    }
    else
    {
      products.add(NETWEAVER_CUSTOMER_CDS_PRODUCT);
    }
      
    // convert the list of products in an string array
    String[] result = new String[products.size()];
    result = products.toArray(result);
      
    return result;
  }
  
  /**
   * Create the extract dir, deleting it if already exists.
   * @param extractDirPath path to the extract dir
   */
  private void createExtractDir(String extractDirPath)
  {
    SdtFile extractDir = new SdtFile(extractDirPath);
    // Only an existing directory is deleted; a plain file at this path is left in place.
    if (extractDir.exists() && extractDir.isDirectory())
      {
        extractDir.delete();
      }

    extractDir.mkdirs();
  }
  
  /**
   * Provider callback; it uses the target of the last process call, and targetDir is null until
   * process has run.
   */
  public LocalVariableHandlerIF getTocVariableHandler()
  {
    return getTocVariableHandler(targetDir);
  }

  /**
   * Fixed at construction as root/javadvd; setRootExtractDirPath does not change it.
   */
  public String getJavaDVDExtractPath()
  {
    return javaDVDExtractPath;
  }

  public String getKernelDVDExtractPath()
  {
    return kernelDVDExtractPath;
  }

}
