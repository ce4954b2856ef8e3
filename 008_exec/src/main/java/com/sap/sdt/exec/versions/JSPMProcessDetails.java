package com.sap.sdt.exec.versions;

import com.sap.sdt.tools.proc.JavaSettingAdmin;
import com.sap.sdt.tools.proc.JavaSettings;
import com.sap.sdt.tools.procx.AbstractJavaProcessDetails;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

import java.io.File;
import java.util.ArrayList;

/**
 * This class represents the JSPM process details. It provides the parameters
 * to be used for the detection of the release version.
 */
public class JSPMProcessDetails extends AbstractJavaProcessDetails implements JSPMConstantsIF {

    /** tracer used by this class */
    protected static TracerIF trc = TracerAdmin.getTracer();
    
    /** additional properties about the planned JSPM detection process */
    protected JSPMProperties properties = null;
    
    /**
     * Constructor.
     * @param prop
     *      properties about the planned JSPM detection process.
     */
    public JSPMProcessDetails(JSPMProperties prop){
        properties = prop;
    }
    
    /**
     * The result is "-rootdir=<home>", followed by "-v" only for ACTION_VERSION. A null action
     * throws NullPointerException.
     */
    public ValueIF[] getArguments(String action, Object params) {
        // java needs following arguments
        // -rootdir=<jspmhome> -v (version command)
        ArrayList arguments = new ArrayList();
        // When the jar is missing under the JSPM root, the home falls back to the deploy dir. This
        // matches the jar that getClassPath picks.
        arguments.add(new StringValue(JSPM_ROOTDIR_PARAM + "=" + properties.getJspmHomeDir().getAbsolutePath()));

        if (action.equals(JSPMConstantsIF.ACTION_VERSION)) {
            arguments.add(new StringValue(JSPM_VERSION_PARAM));
        }

        return ((ValueIF[]) arguments.toArray(new ValueIF[arguments.size()]));
    }

    public String[] getClassPath(String action, Object params) {
        // The classpath is the single JSPM jar, and it is not checked here to see whether the file
        // exists.
        return new String[] { properties.getJspmJar().getAbsolutePath() };
    }

    public String getMainClass(String action, Object params) {
        return properties.getJspmMainClass();
    }

    /**
     * Returns the java executable of the currently running java setting.
     */
    public File getProgramPath(String action, Object params) {
        // JSPM is started with the java executable of the current Java setting.
        JavaSettings javaSettings = JavaSettingAdmin.map.getThisSetting();
        String javaPath = javaSettings.getExecutablePath();

        return new File(javaPath);
    }

    public String getLogName(String action, Object params) {
        return properties.getLogName();
    }
  
    public File getLogPath(String action, Object params) {
        return null;
    }
}
