/*
 * Keeps one lazily created manager that resolves six kinds of helper factories by key through the
 * inherited getFactory, always with the second argument "0". Loading the class registers a macro
 * that reads environment variables through the env-reader factory. configure builds a one-entry
 * configuration and applies it to the jars in a library directory, first without and then with an
 * OS code. The file, archiving, fs-operation and profile getters fall back to a built-in default
 * when no factory is found under their key. The env-reader and OS-info getters return whatever
 * getFactory yields, including null.
 */
package com.sap.sdt.tools;

import com.sap.sdt.tools.bootstrap.BootStrappingConfigurationException;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfiguration;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfigurationEntry;
import com.sap.sdt.tools.bootstrap.FactoryManagerConfigurator;
import com.sap.sdt.tools.env.EnvReaderFactoryIF;
import com.sap.sdt.tools.env.EnvReaderIF;
import com.sap.sdt.tools.extract.ArchivingFactoryIF;
import com.sap.sdt.tools.extract.DefaultArchivingFactory;
import com.sap.sdt.tools.fmgr.AbstractFactoryManager;
import com.sap.sdt.tools.fmgr.FactoryManagerIF;
import com.sap.sdt.tools.fso.DefaultFsOperationFactory;
import com.sap.sdt.tools.fso.FsOperationFactoryIF;
import com.sap.sdt.tools.io.DefaultFileOperationFactory;
import com.sap.sdt.tools.io.FileOperationFactoryIF;
import com.sap.sdt.tools.prof.ProfileFactory;
import com.sap.sdt.tools.prof.ProfileFactoryIF;
import com.sap.sdt.tools.sapcontrolws.SapControlWSClientFactory;
import com.sap.sdt.tools.sapcontrolws.SapControlWSClientFactoryIF;
import com.sap.sdt.tools.sysinfo.OSInfoFactoryIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.parse.AbstractSingleMacro;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.parse.WrongNumberArgsException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** this is the manager for different factories used to perform basic tasks 
  * needed in the implementation of the sdt tools.
  */
public final class UtilFactoryManager extends AbstractFactoryManager {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/UtilFactoryManager.java#1 $";

    public static final String BASE_NAME = "util";
    
    public static final String FILE_FACTORY_KEY = "file.factory";
    public static final String ENV_FACTORY_KEY = "env.factory";
    public static final String ARCHIVING_FACTORY_KEY = "archiving.factory";
    public static final String OSINFO_FACTORY_KEY = "osinfo.factory";
    public static final String FS_OPERATION_FACTORY_KEY = "fsoperation.factory";
    public static final String PROFILE_FACTORY_KEY = "profile.factory";
    
//  register handler for convenience macro
    static {
        // Runs once when the class is initialised, so the macro is available to ParserAdmin as
        // soon as this class has been loaded.
        ParserAdmin.registerMacro(new GetEnvMacro("SYSTEM_GETENV"));
    }
    
    /**
     * Parallel to FACTORY_CLASSES: the key at index i names a factory that must implement the
     * interface at the same index. Both arrays must keep the same length and order.
     */
    public static final String[] FACTORY_KEYS = { FILE_FACTORY_KEY,
                                                  ENV_FACTORY_KEY,
                                                  ARCHIVING_FACTORY_KEY,
                                                  OSINFO_FACTORY_KEY,
                                                  FS_OPERATION_FACTORY_KEY,
                                                  PROFILE_FACTORY_KEY
                                                };
    
    public static final Class[] FACTORY_CLASSES = {FileOperationFactoryIF.class,
                                                   EnvReaderFactoryIF.class,
                                                   ArchivingFactoryIF.class,
                                                   OSInfoFactoryIF.class,
                                                   FsOperationFactoryIF.class,
                                                   ProfileFactoryIF.class 
                                                  };
    
    
    
    private UtilFactoryManager(){
        super(BASE_NAME, FACTORY_KEYS, FACTORY_CLASSES);
    }

    
    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static FactoryManagerIF getInstance(){
        if( instance == null ){
            instance = new UtilFactoryManager();
        }
        return instance;
    }

    public static List<FactoryManagerConfigurationEntry> getConfigurationEntries() {
        List<FactoryManagerConfigurationEntry> result = new ArrayList<FactoryManagerConfigurationEntry>();
        // Builds a single entry for this class with the label "sdt_tools" and flags it as OS
        // dependent. The returned list therefore always holds exactly one element.
        FactoryManagerConfigurationEntry entry = new FactoryManagerConfigurationEntry(UtilFactoryManager.class,"sdt_tools");
        entry.setOsDependent(true);
        result.add(entry);
        return result;
    }

    public static void configure(LoggerIF log, File libDir, OSCode os)throws BootStrappingConfigurationException{
        FactoryManagerConfiguration cfg = new FactoryManagerConfiguration();
        cfg.add(getConfigurationEntries());
        // listFiles yields null when libDir is not a readable directory, and that value reaches
        // the configurator unchanged.
        File[] jars = libDir.listFiles();
        ClassLoader cl = UtilFactoryManager.class.getClassLoader();
        String progName = null;
        FactoryManagerConfigurator fmc = new FactoryManagerConfigurator(progName,cfg,jars,cl);
        // The logger is set before either configure call, so both calls run with it. The
        // OS-independent pass runs first and the pass with os runs second.
        fmc.setLogger(log);
        fmc.configure(libDir);
        fmc.configure(libDir,os );
    }


    /**************************************************************************
     ** factory access
     **************************************************************************
     */

    public static FileOperationFactoryIF getFileOperationFactory() {
        // getFactory is looked up under the key and "0", and its result is cast to the interface
        // listed at the same index in FACTORY_CLASSES. When nothing is registered, a new
        // DefaultFileOperationFactory is created on each call.
        FileOperationFactoryIF factory = (FileOperationFactoryIF)getInstance().getFactory(FILE_FACTORY_KEY,"0");
        if( factory == null ){
            factory = new DefaultFileOperationFactory();
        }
        return factory;
    }

    
    public static EnvReaderFactoryIF getEnvReaderFactory() {
        // No default is supplied here, so callers, including GetEnvMacro, receive null when
        // nothing is registered under ENV_FACTORY_KEY.
        EnvReaderFactoryIF factory = (EnvReaderFactoryIF)getInstance().getFactory(ENV_FACTORY_KEY,"0");
        return factory;
    }


    public static ArchivingFactoryIF getArchivingFactory() {
        ArchivingFactoryIF factory = (ArchivingFactoryIF)getInstance().getFactory(ARCHIVING_FACTORY_KEY,"0");
        if( factory == null ){
            factory = new DefaultArchivingFactory();
        }
        return factory;
    }


    public static FsOperationFactoryIF getFsOperationFactory() {
        FsOperationFactoryIF factory = (FsOperationFactoryIF)getInstance().getFactory(FS_OPERATION_FACTORY_KEY,"0");
        if( factory == null ){
            factory = new DefaultFsOperationFactory();
        }
        return factory;
    }


    public static ProfileFactoryIF getProfileFactory() {
        ProfileFactoryIF factory = (ProfileFactoryIF)getInstance().getFactory(PROFILE_FACTORY_KEY,"0");
        if( factory == null ){
            factory = new ProfileFactory();
        }
        return factory;
    }

    public static OSInfoFactoryIF getOSInfoFactory() {
        // Like the env-reader getter, this method has no fallback and may return null.
        OSInfoFactoryIF factory = (OSInfoFactoryIF)getInstance().getFactory(OSINFO_FACTORY_KEY,"0");
        return factory;
    }


    /**
     * The sapcontrol web service client factory is not configured by a key; one instance is
     * created on the first call, since it keeps the library it was last initialised with.
     */
    public static SapControlWSClientFactoryIF getSapControlWSClientFactory() {
        // This factory is created on the first call and shared by all later calls. It is never
        // looked up under any key in FACTORY_KEYS.
        if( sapControlWSClientFactory == null ){
            sapControlWSClientFactory = new SapControlWSClientFactory();
        }
        return sapControlWSClientFactory;
    }

    private static SapControlWSClientFactoryIF sapControlWSClientFactory = null;


    private static UtilFactoryManager instance = null;
    

    /** very simple macro returning the value of an environment variable.
     */
    private static class GetEnvMacro extends AbstractSingleMacro {
        
        public GetEnvMacro(String name){
            super(name);
        }
        
        /**
         * Requires exactly one argument, the variable name. With {"HOME"} it returns that
         * variable's value, or "" if the variable is unset. Two arguments throw
         * WrongNumberArgsException carrying the macro name, 2 and 1.
         */
        public String getValue( String[] args ) throws DiagException {
            
            if( args.length != 1 ){
                throw new WrongNumberArgsException(this.name,args.length,1);
            }
            // A fresh env reader is created for every evaluation.
            EnvReaderIF envReader = getEnvReaderFactory().createEnvReader();
            String value = envReader.getEnvVar(args[0]);
            return (value != null) ? value : "";
        }

        public String hasArguments() throws DiagException{
            return "";
        }
    }

}
