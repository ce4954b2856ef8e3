/*
 * Adds jar files to one program's bootstrap configuration. The constructor turns each path string
 * into a File. execute then builds a BootStrappingConfigurator for the program and reads its
 * configured jars. It drops from its own list any file already configured, appends the remaining
 * ones after the existing jars, writes the combined array back and runs the configurator.
 * Configurator failures are wrapped in BootstrapLibraryOperationException, with the library list
 * joined by semicolons as the message parameter.
 */
package com.sap.sdt.tools.bootstrap.operation;

import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurator;
import com.sap.sdt.tools.cfg.AbstractOperation;
import com.sap.sdt.tools.cfg.OperationException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.StringHelper;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Add libraries to bootstrap.
 */
public class AddBootstrapLibraryOperation extends AbstractOperation implements MsgIdConstants{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/bootstrap/operation/AddBootstrapLibraryOperation.java#1 $";

    /**
     *  The operation type.
     */
    public static final String OP_TYPE= "addBootstrapLibraries";
    /**
     * This is the only task type handed to the superclass, so isTaskTypeAllowed accepts only this
     * operation's own type.
     */
    public static final String[] ALLOWED_TYPES= new String[]{OP_TYPE};

    /**
     * Holds the libraries to add as File objects. filterExistingJars removes entries during
     * execute, so printTo after execute shows only the libraries that were new.
     */
    private List libs= null;

    private String programName= null;

	/**
		* Constructor that sets the program name.
		*/
    public AddBootstrapLibraryOperation(String programName, List libPaths) {
        super(OP_TYPE, null, ALLOWED_TYPES);
		this.programName = programName;
       	SDT.check(libPaths != null, "libPaths != null"); //LOCALIZABLE

       	libs = new ArrayList();
		for (int i = 0; i < libPaths.size(); i ++){
           	// Non-string entries fail here, before any File is created.
           	SDT.check(libPaths.get(i) instanceof String, "libPaths.get(i) instanceof String"); //LOCALIZABLE
           	libs.add(new File((String)libPaths.get(i)));
		}
    }

    public void execute() throws OperationException {
        BootStrappingConfigurator configurator= new BootStrappingConfigurator(programName);

    	// Resets this static flag, which is shared by every configurator, before the jar list is
    	// changed and run is called.
    	BootStrappingConfigurator.commonConfigDone = false;
        try {
            addLibsToBootstrapFile(configurator);
        }
        catch (BootStrapVariableException e1){
            throw new BootstrapLibraryOperationException(CANNOT_ADD_LIBS,
            		StringHelper.getStringWithDelimiter(libs, ";"),
            		e1);
        }

        try {
            configurator.run();
        }
        catch (DiagException e) {
            throw new BootstrapLibraryOperationException (CANNOT_BOOTSTRAP_WITH_NEW_LIBS,
            		StringHelper.getStringWithDelimiter(libs, ";"),
            		e);

        }
    }

    private void addLibsToBootstrapFile(BootStrappingConfigurator configurator) throws BootStrapVariableException, BootstrapLibraryOperationException{
        File[] jars= configurator.getConfiguredJars();
        SDT.check(jars != null, "jars != null"); //LOCALIZABLE
        // This must happen before newJars is sized, because the removal shrinks libs. Example: 3
        // configured jars and libs [x.jar, y.jar], with x.jar already configured, gives an array
        // of 3 + 1 = 4. Matching uses File.equals on abstract paths, so the same jar given by a
        // different path string is still appended.
        filterExistingJars(jars);
        File[] newJars= new File[jars.length + libs.size()];
        System.arraycopy(jars, 0, newJars, 0, jars.length);

        int index= jars.length;
        Object path= null;
        for (int i= 0, length= libs.size(); i < length; i++) {
        	path= libs.get(i);
           	SDT.check(path instanceof File, "path instanceof File"); //LOCALIZABLE
            // A missing file aborts before setConfiguredJars, so the configurator keeps its old
            // jar list.
            if (!((File)path).exists()){
                throw new BootstrapLibraryOperationException(LIBRARY_NOT_EXISTS, ((File)path).getAbsolutePath());
            }
            newJars[index++]= (File)path;
        }

        configurator.setConfiguredJars(newJars);
    }

    /**
     * rule out all jars which already exists in the bootstrap.
     */

    private void filterExistingJars(File[] jars) {
        for (int i= 0; i < jars.length; i++){
            libs.remove(jars[i]);
        }
    }

    public void printTo(PrintWriter w, String pad) {
        w.println(this.toString() + "{"); //LOCALIZABLE

        w.println(pad + "  " + "type=" +  getType());
        w.println(pad + "  " + "id=" +  (getId() != null ? getId() : "null"));
        w.println(pad + "  " + "description=" +  getDescription());
        w.println(pad + "  " + "programName=" +  programName);
        w.println(pad + "  " + "libs=" + StringHelper.getStringWithDelimiter(libs, ";"));
        w.println(pad + "  " + "}"); //LOCALIZABLE

        w.println(pad + "}"); //LOCALIZABLE
    }
}
