/*
 * Fills the shared TaskBuilder instance with eleven standard operation builders, each keyed by the
 * XML element name that a task configuration uses for that operation. Most builders are created
 * directly; the extract and copy builders come from factories reached through UtilFactoryManager.
 * A static flag turns every call after the first successful one into a no-op.
 */
package com.sap.sdt.tools.cfg;

import com.sap.sdt.tools.UtilFactoryManager;
import com.sap.sdt.tools.bootstrap.operation.AddBootstrapLibraryOperationBuilder;
import com.sap.sdt.tools.execute.JavaExtProcessOperationBuilder;
import com.sap.sdt.tools.execute.OsExtProcessOperationBuilder;
import com.sap.sdt.tools.fmod.ModifyFileOperationBuilder;
import com.sap.sdt.tools.fop.EnvFileOperationBuilder;
import com.sap.sdt.tools.fso.ChangeAttributesOperationBuilder;
import com.sap.sdt.tools.fso.CreateDirectoryOperationBuilder;
import com.sap.sdt.tools.fso.DeleteOperationBuilder;
import com.sap.sdt.tools.fso.MoveOperationBuilder;

/**
 * Registers the standard operation builders with the task builder.
 */
public class OperationInitializer
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/OperationInitializer.java#1 $";

	/**
	 * Set only after all registrations return; if a constructor or factory call throws, it stays
	 * false and the next call starts over, re-putting keys already added, which the builder map
	 * simply replaces.
	 */
	private static boolean initialized = false;

	/**
	 * Not instantiable; the class is used only through its static method.
	 */
	private OperationInitializer() {
	}

	public static void initialize() {
		if (!initialized)
		{
			// This is the same instance that buildTask later consults, so the names registered
			// here are the operation elements a task element may contain.
			TaskBuilderIF taskBuilder = TaskBuilder.getInstance();
			taskBuilder.addOperationBuilder("javaProcess", new JavaExtProcessOperationBuilder());
			taskBuilder.addOperationBuilder("process", new OsExtProcessOperationBuilder());
			taskBuilder.addOperationBuilder("extract", UtilFactoryManager.getArchivingFactory().getExtractOperationBuilder());
			taskBuilder.addOperationBuilder("copy", UtilFactoryManager.getFsOperationFactory().getCopyOperationBuilder());
			taskBuilder.addOperationBuilder("move", new MoveOperationBuilder());
			taskBuilder.addOperationBuilder("delete", new DeleteOperationBuilder());
			taskBuilder.addOperationBuilder("createDirectory", new CreateDirectoryOperationBuilder());
			taskBuilder.addOperationBuilder("fileAttributes", new ChangeAttributesOperationBuilder());
			taskBuilder.addOperationBuilder("modifyFile", new ModifyFileOperationBuilder());
			taskBuilder.addOperationBuilder("addBootstrapLibraries", new AddBootstrapLibraryOperationBuilder());
			taskBuilder.addOperationBuilder("modifyEnvFiles", new EnvFileOperationBuilder());
			
			initialized = true;
		}
	}

} // end class OperationInitializer
