package com.sap.sdt.j710.cfgeditor;

import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorFactoryIF;
import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorIF;
import com.sap.sdt.j2ee.tools.cfgeditor.CfgEditorProperties;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;

/**
 * This is the factory class, which is responsible to create an instance of <code>CfgEditor</code>.
 * 
 */
public class CfgEditorFactory implements CfgEditorFactoryIF {
    //-----------------Constants-----------------------------
    /**
     * RCS ID.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/cfgeditor/CfgEditorFactory.java#1 $";

    //-----------Constructor-------------------
    /**
     * Default constructor.
     */
    public CfgEditorFactory() {
        super();
    }
    
    //-----------Methods-------------------------
    /**
     * This method will create an instance of <code>CfgEditor</code> with the specified props {@link CfgEditorProperties}.
     * 
     * @param props - a properties object representing a key/value pairs, each of them is used with different specific meaning.
     * @return A <code>CfgEditorIF</code>.
     * @see CfgEditorProperties
     */
    public CfgEditorIF createCfgEditor(CfgEditorProperties props) {
        // The jars are added to the class loader before the editor exists, so the classes they
        // provide can be loaded when the editor first builds its configuration handler.
        addJars(props);
        return new CfgEditor710(props);
    }

    /**
     * Adds the secure store tools jars and the database driver jars to the class loader.
     */
    private void addJars(CfgEditorProperties cep) {
        // The cast throws ClassCastException unless this class was loaded by a FileClassLoader.
        FileClassLoader fcl = (FileClassLoader)this.getClass().getClassLoader();
        
        String secDir = cep.getSecStoreLibDir();
        if (secDir != null) {
            File dir = new File(secDir);
            if (dir.exists() && dir.isDirectory()) {
                // Only the files listed directly in the "tools" subdirectory are added, not the
                // library directory itself. A missing or non-directory library path is skipped.
                File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
                fcl.addFiles(toolsDir.listFiles());
            }
        }
        
        String dbDriverClassPath = cep.getDbDriverClasspath();
        // A null driver classpath adds nothing.
        if (dbDriverClassPath != null) {
            fcl.addFiles(ClassPathHelper.toFileArray(ClassPathHelper.toStringArray(dbDriverClassPath)));
        }
    }
}
