package com.sap.sdt.tools.sysinfo;

import java.net.Authenticator;
import java.net.URL;

/**
 * Created to bind construction of InfoRetriever objects.
 * 
 */
public class InfoRetrieverFactory {
    
    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InfoRetrieverFactory.java#1 $";

    /**
     * Constructs a new retriever from a given URL.
     * 
     * @param url Servlet's URL or path to the file.
     * @param authenticator Java Authenticator object used for basic authentication (username, password). Can be null.
     * @return XmlInfoRetriever object.
     * @throws InfoRetrieverException 
     */
    public static XmlInfoRetriever createXmlInfoRetriever(URL url, Authenticator authenticator) throws InfoRetrieverException {
        // initialize runs before the retriever is returned; if it throws, no half-initialized
        // retriever reaches the caller.
        XmlInfoRetriever retriever = new XmlInfoRetriever();
        retriever.initialize(url,authenticator);  
        return retriever;
    }
        
    /**
     * Constructs a new retriever from a given path.
     * 
     * @param path Servlet's URL or path to the file.
     * 
     * @return XmlInfoRetriever object.
     * @throws InfoRetrieverException 
     */
    public static XmlInfoRetriever createXmlInfoRetriever(String path) throws InfoRetrieverException {
        XmlInfoRetriever retriever = new XmlInfoRetriever();
        // As with the URL variant, the retriever is initialized before it is returned.
        retriever.initialize(path);  
        return retriever;
    }
    

    /**
     * Constructs a new FileRetriever from a given directory path.
     * 
     * @param dir Directory path.
     * @return FileRetriever object.
     */
    public static FileRetriever createFileRetriever(String dir) {
        // The directory is not checked here; FileRetriever reports a missing directory only when
        // it is queried.
        return new FileRetriever(dir);
    }
    
    /**
     * Constructs a new ProfileDataRetriever using the referenced profile and the directory of the executables.
     * @param startprofile Path to the profile file.
     * @param profileDir Directory of the executables.
     * @return ProfileDataRetriever object.
     */
    public static ProfileDataRetriever createProfileDataRetriever(String startprofile, String profileDir) {
        ProfileDataRetriever retriever = new ProfileDataRetriever(startprofile);
        // The executables directory is set separately from the start profile path given to the
        // constructor.
        retriever.setExecDir(profileDir);
        return retriever;
    }
    
    /**
     * Constructs a new PropertiesRetriever using the referenced properties file.
     * @param file Path to the properties file.
     * @return PropertiesRetriever object.
     */
    public static PropertiesRetriever createPropertiesRetriever(String file) {
        PropertiesRetriever retriever = new PropertiesRetriever(file);
        return retriever;
    }
    
}
