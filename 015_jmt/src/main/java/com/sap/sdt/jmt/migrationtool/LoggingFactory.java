/*
 * Sets up the logging categories and locations of a migration tool and the numbered files they
 * write to. A shared singleton holds the directory for log files. The static creators turn a
 * controller name and type into logging properties that route a category or location to a file
 * log, then apply them with PropertiesConfigurator and return the named category or location.
 * createJMTLogger reads the singleton, so createFactory must run first; the controller paths
 * create it on demand. getUniqueFile picks file names with a numeric suffix above any found on
 * disk and records each name in a shared set, which the server variant searches to reuse the
 * newest LOG or TRC file.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.PropertiesConfigurator;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class LoggingFactory
{

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/LoggingFactory.java#1 $";
    
    /**
     * Prefix of every name getCategory returns and of the severity and logs keys in the LOG branch
     * of createMigrationControllersLogingProperties; the two must agree for the configuration to
     * reach the returned category.
     */
    private static final String ROOT_CATEGORY = "/System/Server/Upgrade/";
   
    /**
     * Null until createFactory runs or a controller creator builds one; each later controller call
     * may move its directory.
     */
    private static LoggingFactory factory = null;
    
    /**
     * Names of all files handed out by getUniqueFile or getLastEditFile in this JVM. Kept as a
     * TreeSet so descendingIterator can walk them in reverse sorted order.
     */
    private static Set<String> uniqueFileNames = new TreeSet<String>();
    
    private String logLocation = null;
  
    /**
     * Only the directory is kept; createFactory applies the properties separately.
     */
    private LoggingFactory(String logLocation, Properties properties)
    {
        this.logLocation = logLocation;
    }                                                                                            
    
    public void setLogLocation(String loc){
        this.logLocation = loc;
    }
    
    public String getLogLocation(){
        return this.logLocation;
    }

    /**
     * The folder is created first because file logs configured for these categories write into it.
     * For example, "MTI" resolves to "/System/Server/Upgrade/MTI".
     */
    public Category getCategory(String name){
        this.createLogFolder();
        String catName = ROOT_CATEGORY + name;
        Category cat = Category.getCategory(catName);
        return cat;
    }
    
    public Category getSerrverCategory(){
        this.createLogFolder();
        Category cat =Category.getCategory("/System/Server");
        return cat;
    }
    
    public Location getLocation(String packageName){
        this.createLogFolder();
        // A null name falls back to the location "test".
        packageName = packageName == null ? "test" : packageName;
        Location loc = Location.getLocation(packageName);
        return loc;
    }
    
    public Location getErrLocation(String packageName){
        // Appends ".err", so "a.b" becomes "a.b.err" and null becomes "test.err"; going through
        // getLocation also creates the folder.
        packageName = packageName == null ? "test.err" : packageName + ".err";
        return this.getLocation(packageName);
    }
    
    public static LoggingFactory getFactory(){
        return LoggingFactory.factory;
    }
    
    private void createLogFolder(){
        // The whole directory chain is created when it is missing; an existing path is left alone.
        File log = new File(this.logLocation);
        if(!log.exists()){
            log.mkdirs();
        }
    }
    /**
     * Replaces any earlier singleton, then applies the given properties to the logging library as
     * a whole.
     */
    static void createFactory(String logLocation, Properties properties){
        LoggingFactory.factory = new LoggingFactory(logLocation, properties);
        PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);
        propsConfigurator.configure();
    }
    
    /**
     * Sets up the trace file for one controller's location, then the server trace for the same
     * controller, and returns the controller location.
     */
    private static Location createMCLocation(String trcLocation,
            String mcPackageName,
            String mcName,
            String mcType){
        if(factory == null){
            factory = new LoggingFactory(trcLocation, null);
        }
        
        // A non-null directory that differs from the current one moves the shared factory there,
        // so files created from now on land in it; null keeps the current directory.
        if(trcLocation != null 
                && !factory.getLogLocation().equals(trcLocation)){
            factory.setLogLocation(trcLocation);
        }
        // Dots become underscores here so the property keys and the location name built below use
        // the same form.
        mcName = mcName.replace(".", "_");
        
        if (mcPackageName != null && mcName != null && mcType != null) {
            Properties properties = factory.createMigrationControllersLogingProperties(mcName, mcPackageName, mcType, false);
            PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);    
           
            propsConfigurator.configure();
        }
        
        // For example, package "com.x", name "a.b", type "Post.Proc" give "com.x.a_b.post_proc",
        // the same key the non-error branch configured.
        Location mcLocation = factory.getLocation(mcPackageName + "." + mcName.replace("~", "_")  
                                        + "." + mcType.replace(".", "_").toLowerCase(Locale.ENGLISH));
        
        // Called only for its configuration; the server location it returns is discarded.
        createServerLocation(trcLocation, mcPackageName, mcName, mcType);
        
        return mcLocation;
    }
    
    /**
     * Category name joins the name and type with no separator. For example, "a.b" and "Post.Proc"
     * give "/System/Server/Upgrade/a_bpost_proc", matching the LOG-branch keys.
     */
    private static Category createMCCategory(String logLocation,
            String mcName,
            String mcType){
        if(factory == null){
             factory = new LoggingFactory(logLocation, null);
        } 
        
        if(logLocation != null 
                && !factory.getLogLocation().equals(logLocation)){
            factory.setLogLocation(logLocation);
        }
        mcName = mcName.replace(".", "_");
        
        if (mcName != null && mcType != null) {
            Properties properties = factory.createMigrationControllersLogingProperties(mcName, null, mcType, true);
            PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);    
           
            propsConfigurator.configure();
        }

        Category migCaf = factory.getCategory(mcName.replace("~", "_") 
                            + mcType.replace(".", "_").toLowerCase(Locale.ENGLISH));
        
        // Also routes "/System/Server" to a LOG file for this controller.
        createServerCategory(logLocation, mcName, mcType);
        
        return migCaf;
        
    }
    
    /**
     * Configures the "/System/Server" category to log at DEBUG into a LOG file for the controller,
     * reusing the newest recorded one if present.
     */
    private static Category createServerCategory(String logLocation,
            String mcName,
            String mcType){
        if(factory == null){
            factory = new LoggingFactory(logLocation, null);
        } 
        
        if(logLocation != null 
                && !factory.getLogLocation().equals(logLocation)){
            factory.setLogLocation(logLocation);
        }
        mcName = mcName.replace(".", "_");
        
        if (mcName != null && mcType != null) {
            Properties properties = factory.createServerControllersLogingProperties(mcName, null, mcType, true);
            PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);    
           
            propsConfigurator.configure();
        }

        return factory.getSerrverCategory();
        
    }
    
    
    /**
     * Each of the three calls may move the shared directory. The trace location follows
     * trcLocation, and the category and error location follow logLocation, which is where the
     * factory stays when it is non-null.
     */
    public static JMTLogger createMCLogger(String logLocation, String trcLocation, String mcPackageName, String sdaName, String mcType){
        Category mcCat = createMCCategory(logLocation, sdaName,  mcType);
        Location mcLoc = createMCLocation(trcLocation,  mcPackageName, sdaName,  mcType);
        Location mcErrLoc = createMCErrorLocation(logLocation, mcPackageName, sdaName,  mcType);
        
        
        return new JMTLogger(mcCat, mcLoc, mcErrLoc);
    }
    
    public static JMTLogger createJMTLogger(String packageName){
        // Relies on createFactory having run already; no factory is created here.
        Category mtiCategory = LoggingFactory.getFactory().getCategory("MTI");
        Location mtiLocation = LoggingFactory.getFactory().getLocation(packageName);
        Location mtiErrLocation = LoggingFactory.getFactory().getErrLocation(packageName);
        return new JMTLogger(mtiCategory, mtiLocation, mtiErrLocation);
    }
    
    /**
     * Same naming as createMCLocation with "err" appended to the type, e.g.
     * "com.x.a_b.post_procerr", matching the ERR branch's keys.
     */
    private static  Location createMCErrorLocation(String trcLocation,
            String mcPackageName,
            String mcName,
            String mcType) {

        if (factory == null) {
            factory = new LoggingFactory(trcLocation, null);
        }

        if (trcLocation != null && !factory.getLogLocation().equals(trcLocation)) {
            factory.setLogLocation(trcLocation);
        }
        mcName = mcName.replace(".", "_");

        if (mcPackageName != null && mcName != null && mcType != null) {
            Properties properties = factory.createMigrationControllersLogingProperties(mcName, mcPackageName, mcType, true);
            PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);

            propsConfigurator.configure();

        }

        // Error files are always new, since the ERR branch never searches the recorded names.
        return factory.getLocation(mcPackageName + "." + mcName.replace("~", "_") 
                                        + "." + mcType.replace(".", "_").toLowerCase(Locale.ENGLISH) + "err");
    }
    
    /**
     * Always returns the "com.sap.engine.engine_trc" location; with a package given, the
     * configuration sends it to a TRC file for this controller.
     */
    private static Location createServerLocation( String trcLocation,
            String mcPackageName,
            String mcName,
            String mcType) {

        if (factory == null) {
            factory = new LoggingFactory(trcLocation, null);
        }

        if (trcLocation != null && !factory.getLogLocation().equals(trcLocation)) {
            factory.setLogLocation(trcLocation);
        }
        mcName = mcName.replace(".", "_");

        if (mcPackageName != null && mcName != null && mcType != null) {
            Properties properties = factory.createServerControllersLogingProperties(mcName, mcPackageName, mcType, false);
            PropertiesConfigurator propsConfigurator = new PropertiesConfigurator(properties);

            propsConfigurator.configure();

        }

        return factory.getLocation("com.sap.engine.engine_trc");
    }
    
    /**
     * Picks one of three setups. With no package, "/System/Server" logs at DEBUG to a LOG file.
     * With a package and errLocation, "com.sap.engineerr" logs to a new ERR file. With a package
     * and no errLocation, the engine trace logs at ALL to a TRC file. The LOG and TRC files reuse
     * a recorded name when one matches.
     */
    private Properties createServerControllersLogingProperties(String controllerName, String packageName, String controllerType,
            boolean errLocation) {
        
        Properties migLogProperties = new Properties();

        String mcType = controllerType.replace(".", "_").toLowerCase(Locale.ENGLISH);
        controllerName.replace("~", "_");
        File logFile = null;
       
        if (packageName == null) {
            String logFileName = "";
            // reuse the newest log file already created for this controller, if any
            Iterator<String> iter = ((TreeSet)uniqueFileNames).descendingIterator();
            while (iter.hasNext()) {
                logFileName = iter.next();
                // Takes the first name, in reverse sorted order, that starts with e.g.
                // "MTI_A_B_POST_PROC" and ends in "LOG".
                if (logFileName != null && logFileName.startsWith("MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH))
                        && logFileName.endsWith("LOG")) {
                    logFile = new File(logLocation, logFileName);
                    break;
                }
            }
            // No recorded name matched, so a fresh numbered file is taken; getUniqueFile records
            // it for the next search.
            if(logFile == null){
               logFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH) + ".LOG"));   
            }
            
            migLogProperties.setProperty("/System/Server.severity", "DEBUG");
            migLogProperties.setProperty("/System/Server.logs", "log[ServerCategory]");
            migLogProperties.setProperty("log[ServerCategory]", "FileLog");
            migLogProperties.setProperty("log[ServerCategory].pattern", logFile.getAbsolutePath());
            migLogProperties.setProperty("log[ServerCategory].formatter", "TraceFormatter");
        }

       
        if (packageName != null && errLocation) {
           File errFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH) + ".ERR"));
           migLogProperties.setProperty("com.sap.engineerr.severity", "DEBUG");
           migLogProperties.setProperty("com.sap.engineerr.logs", "log[com.sap.engineErrLocation]");
           migLogProperties.setProperty("log[com.sap.engineErrLocation]", "FileLog");
           migLogProperties.setProperty("log[com.sap.engineErrLocation].pattern", errFile.getAbsolutePath());
           migLogProperties.setProperty("log[com.sap.engineErrLocation].formatter", "TraceFormatter");
        }

        if (packageName != null && !errLocation) {
            File trcFile = null;
            String trcFileName = "";
            // The same reverse search as the LOG branch, here for names ending in "TRC".
            Iterator<String> iter = ((TreeSet)uniqueFileNames).descendingIterator();
            while (iter.hasNext()) {
                trcFileName = iter.next();
                if (trcFileName.startsWith("MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH))
                        && trcFileName.endsWith("TRC")) {
                    trcFile = new File(logLocation, trcFileName);
                    break;
                }
            }
            if (trcFile == null) {
                trcFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH)+".TRC"));
            }
            migLogProperties.setProperty("com.sap.engine.engine_trc.severity", "ALL");
            migLogProperties.setProperty("com.sap.engine.engine_trc.logs", "log[com_sap_engine_engineLocation]");
            migLogProperties.setProperty("log[com_sap_engine_engineLocation]", "FileLog");
            migLogProperties.setProperty("log[com_sap_engine_engineLocation].pattern", trcFile.getAbsolutePath());
            migLogProperties.setProperty("log[com_sap_engine_engineLocation].formatter", "TraceFormatter");

            return migLogProperties;
        }

        return migLogProperties;
    }
    
    /**
     * Builds the per-controller configuration. Unlike the server variant, every branch takes a new
     * numbered file. The keys are the package, the identifier with tildes made underscores, and
     * the type, and they must match the names the controller creators pass to getCategory and
     * getLocation.
     */
    private Properties createMigrationControllersLogingProperties(String controllerName, String packageName, String controllerType,
            boolean errLocation) {
        

        Properties migLogProperties = new Properties();

        String mcType = controllerType.replace(".", "_").toLowerCase(Locale.ENGLISH);
        // The identifier feeds the keys, while the file name keeps the raw controller name,
        // upper-cased.
        String controllerIndentifire = controllerName.replace("~", "_");
        
        if (packageName == null) {
            File logFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH) + ".LOG"));
            migLogProperties.setProperty(ROOT_CATEGORY + controllerIndentifire + mcType + ".severity", "ALL");
            migLogProperties.setProperty(ROOT_CATEGORY + controllerIndentifire + mcType + ".logs", "log["
                    + controllerIndentifire + mcType + "Category]");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Category]", "FileLog");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Category].pattern",
                    logFile.getAbsolutePath());
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Category].formatter", "TraceFormatter");
        }

        if (packageName != null && errLocation) {
            File errFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH) + ".ERR"));
            // The "err" suffix on the type matches the location name createMCErrorLocation
            // requests.
            migLogProperties.setProperty(packageName + "." + controllerIndentifire + "." + mcType + "err.severity", "ALL");
            migLogProperties.setProperty(packageName + "." + controllerIndentifire + "." + mcType + "err.logs", "log["
                    + controllerIndentifire + mcType + "ErrLocation]");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "ErrLocation]", "FileLog");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "ErrLocation].pattern",
                    errFile.getAbsolutePath());
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "ErrLocation].formatter", "TraceFormatter");

        }

        if (packageName != null && !errLocation) {
            File trcFile = getUniqueFile(new File(logLocation, "MTI_" + controllerName.toUpperCase(Locale.ENGLISH) + "_" + mcType.toUpperCase(Locale.ENGLISH)+".TRC"));
            migLogProperties.setProperty(packageName + "." + controllerIndentifire + "." + mcType + ".severity", "ALL");
            migLogProperties.setProperty(packageName + "." + controllerIndentifire + "." + mcType + ".logs", "log["
                    + controllerIndentifire + mcType + "Location]");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Location]", "FileLog");
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Location].pattern",
                    trcFile.getAbsolutePath());
            migLogProperties.setProperty("log[" + controllerIndentifire + mcType + "Location].formatter", "TraceFormatter");
        }

        return migLogProperties;
    }
    
   
    /**
     * Works the same way as getUniqueFile: the next free numbered name after the largest suffix on
     * disk, recorded in uniqueFileNames.
     */
    public synchronized static File getLastEditFile(File file) {

        String fileName = file.getName();
        String name = fileName;
        String extension = "";
        int index = fileName.lastIndexOf(".");
        // Only a dot after the first character splits off an extension, so ".LOG" is treated as a
        // name with no extension.
        if (index > 0) {
            name = fileName.substring(0, index);
            extension = fileName.substring(index);
        }
        String directory = file.getParent();
        DecimalFormat df = getDecimalFormat(99);
        long suffix = getMaxSuffix(directory, name, extension);
        File newFile;
        while (true) {
            suffix++;
            // Guards against the counter wrapping negative past Long.MAX_VALUE.
            if (suffix < 0) {
                throw new RuntimeException("Could not find unique name for " + file.getAbsolutePath());
            }
            String newFileName;
            if (suffix < 100) {
                newFileName = name + "_" + df.format(suffix) + extension;
            } else {
                newFileName = name + "_" + suffix + extension;
            }
            newFile = new File(directory, newFileName);
            if (!uniqueFileNames.contains(newFile.getName()) && !newFile.exists()) {
                break;
            }
        }
        uniqueFileNames.add(newFile.getName());
        return newFile;
    }                     

    /**
     * Synchronized so concurrent callers never receive the same name. For example,
     * "dir/MTI_A_B.LOG" with MTI_A_B_03.LOG and MTI_A_B_07.LOG on disk starts at 8 and yields
     * MTI_A_B_08.LOG unless that name is recorded or exists. Suffixes below 100 are padded to two
     * digits; from 100 on they are printed as plain numbers.
     */
    public synchronized static File getUniqueFile(File file) {

        String fileName = file.getName();
        String name = fileName;
        String extension = "";
        int index = fileName.lastIndexOf(".");
        if (index > 0) {
            name = fileName.substring(0, index);
            extension = fileName.substring(index);
        }
        String directory = file.getParent();
        DecimalFormat df = getDecimalFormat(99);
        long suffix = getMaxSuffix(directory, name, extension);
        File newFile;
        while (true) {
            suffix++;
            if (suffix < 0) {
                throw new RuntimeException("Could not find unique name for " + file.getAbsolutePath());
            }
            String newFileName;
            if (suffix < 100) {
                newFileName = name + "_" + df.format(suffix) + extension;
            } else {
                newFileName = name + "_" + suffix + extension;
            }
            newFile = new File(directory, newFileName);
            // Checks both the set and the disk, since a name already handed out may not exist as a
            // file yet.
            if (!uniqueFileNames.contains(newFile.getName()) && !newFile.exists()) {
                break;
            }
        }
        uniqueFileNames.add(newFile.getName());
        return newFile;
    }

    /**
     * Returns the largest number found between "name_" and the extension among files in the
     * directory. It returns 0 when the directory is null, unreadable or has no matching numeric
     * names, so the first file gets suffix 01.
     */
    private static long getMaxSuffix(String directory, final String name, final String extension) {

        final String start = name + "_";
        final String end = extension;

        FilenameFilter filter = new FilenameFilter() {

            public boolean accept(File dir, String name) {

                return name.startsWith(start) && name.endsWith(end);
            }
        };

        // getParent is null for a bare file name; no listing is done then.
        File[] files = directory == null ? new File[0] : (new File(directory)).listFiles(filter);
        long maxSuffix = 0;
        if (files != null && files.length > 0) {
            int startLen = start.length();
            int endLen = end.length();
            for (int i = 0; i < files.length; i++) {
                String s = files[i].getName();
                try {
                    // Catching Exception skips non-numeric middles such as "POST", and names where
                    // prefix and extension overlap, which make substring throw.
                    long suffix = (Long.parseLong(s.substring(startLen,
                                                              s.length() - endLen)));
                    if (suffix > maxSuffix) {
                        maxSuffix = suffix;
                    }
                } catch (Exception e) {
                    // Ignore this.
                }
            }
        }
        return maxSuffix;
    }

    /**
     * Called with 99, which gives "00". Larger values give one zero per digit, e.g. 1234 gives
     * "0000".
     */
    private static DecimalFormat getDecimalFormat(long suffix) {

        if (suffix < 100) {
            return new DecimalFormat("00");
        } else {
            int digits = String.valueOf(suffix).length();
            char[] zeroes = new char[digits];
            Arrays.fill(zeroes, '0');
            return new DecimalFormat(new String(zeroes));
        }
    }
}
