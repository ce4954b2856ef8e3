/*
 * Drives one downtime migration run by launching the export tool and a fixed sequence of
 * import-tool modes as separate Java processes, logging progress to a shared file. It expects
 * exactly four arguments: the MTE properties path, the MTI properties path, the upgrade model and
 * a restart flag. With any other count it logs only the start line and returns. The export process
 * is started first and left running while the import modes execute one after another, each awaited
 * before the next starts; the export is awaited last. Exit values are only logged and never change
 * the sequence.
 */
package com.sap.sdt.jmt.jumpemu;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class JumpEmulator {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/jumpemu/JumpEmulator.java#1 $";

    /**
     * Each mode string becomes the first argument after the "./lib/;" token of an import-tool
     * command.
     */
    public static final String MODE_REQUEST = "request";
    public static final String MODE_MIGRATE_ENGINE_DATA = "migrate.engine.data";
    public static final String MODE_MIGRATE_DEPLOY = "migrate.deploy";
    public static final String MODE_MIGRATE_APPLICATION_DATA = "migrate.app";
    public static final String MODE_PREPARE_SWITCH = "prepare.switch";
    public static final String MODE_LOCK_CONFIGURATIONS = "lock";
    public static final String MODE_UNLOCK_CONFIGURATIONS = "unlock";
    /**
     * Only "rm" is compared in main; any other model value, "dm" included, just skips the request
     * step.
     */
    public static final String MODEL_RESOURCE_MINIMIZE = "rm";
    public static final String MODEL_DOWNTIME_MINIMIZE = "dm";

    /**
     * Runtime.exec(String) splits on whitespace and uses no shell, so "./lib/;" reaches
     * OfflineToolStart as one argument; a properties path containing spaces would be split into
     * several arguments. File.pathSeparator makes the classpath separator ';' on Windows and ':'
     * elsewhere.
     */
    private static final String JAVA_CALL_EXPORT = "java -classpath ./lib/launcher.jar" + File.pathSeparator + ". com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolExport ./lib/; ";
    private static final String JAVA_CALL_IMPORT = "java -classpath ./lib/launcher.jar" + File.pathSeparator + ". com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; ";

	public static void main(String[] args) throws Exception {

		PrintWriter jmt_error = null;

        // The path is relative to the working directory, so the log lands in its parent directory.
        File err = new File("../JUMP_EMULATOR.log");
        if (!err.exists()) {
        	err.createNewFile();
        }	
		// Append mode keeps entries from earlier runs, and autoflush pushes out each println at
		// once; the same writer is also handed to every stream thread.
		jmt_error		= new PrintWriter(new BufferedWriter(new FileWriter(err, true)), true);

		jmt_error.println("INFO: Start Jump");

		/**
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolExport ./lib/; <path to MTE properties file>
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; lock <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; request <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; migrate.engine.data <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; migrate.deploy <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; migrate.app <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; unlock <is restarted> downtime <path to MTI properties file> all .
		 * java -classpath ./lib/launcher.jar;. com.sap.engine.offline.OfflineToolStart com.sap.sdt.jmt.migrationtool.MigrationToolImport ./lib/; prepare.switch <is restarted> downtime <path to MTI properties file> all .
		 */

		String mte_pr_fileName = null;
		String mti_pr_fileName = null;
		String model = null;
		String isRestart = null;

		// Arguments are positional: MTE file, MTI file, model, restart flag.
		if (args.length == 4) {
			mte_pr_fileName = args[0];
			mti_pr_fileName = args[1];
			model = args[2];
			isRestart = args[3];
		} else {
			return;
		}
		
		jmt_error.println("INFO: Jump started -> mte properties file name : " + mte_pr_fileName);
		jmt_error.println("INFO: Jump started -> mti properties file name : " + mti_pr_fileName);
		jmt_error.println("INFO: Jump started -> upgrade model            : " + model);

		// Not awaited here, so the export runs concurrently with all the import steps below.
		Process exportToolProcess = Runtime.getRuntime().exec(JAVA_CALL_EXPORT + mte_pr_fileName);

		// Both output streams of each child go to a NullInputStreamThread along with the log
		// writer before any waitFor, so that handling runs while the child is still alive.
		new NullInputStreamThread(exportToolProcess.getInputStream(), jmt_error).start();
		new NullInputStreamThread(exportToolProcess.getErrorStream(), jmt_error).start();

		jmt_error.println("MigrationToolExport started ...");

		// With isRestart false and MTI file /tmp/mti.properties, the command ends with "./lib/;
		// lock false downtime /tmp/mti.properties all .".
		Process importToolProcess_lockConfiguration = Runtime.getRuntime().exec(JAVA_CALL_IMPORT+ MODE_LOCK_CONFIGURATIONS + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_lockConfiguration.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_lockConfiguration.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_LOCK_CONFIGURATIONS);
		importToolProcess_lockConfiguration.waitFor();
		// exitValue is read only after waitFor returns; calling it earlier would throw
		// IllegalThreadStateException while the child is still running.
		jmt_error.println("INFO: Exit value = " + importToolProcess_lockConfiguration.exitValue());

		// Request runs between lock and the engine-data step, and only for the resource-minimize
		// model.
		if (model.equals(MODEL_RESOURCE_MINIMIZE) ) {
			Process importToolProcess_req = Runtime.getRuntime().exec(JAVA_CALL_IMPORT +  MODE_REQUEST + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

			new NullInputStreamThread(importToolProcess_req.getInputStream(), jmt_error).start();
			new NullInputStreamThread(importToolProcess_req.getErrorStream(), jmt_error).start();

			jmt_error.println("INFO: MigrationToolImport started -> mode : " + MODE_REQUEST);
			importToolProcess_req.waitFor();
			jmt_error.println("INFO: Exit value = " + importToolProcess_req.exitValue());
		}

		// Starts whatever the lock or request exit value was.
		Process importToolProcess_migrateEngineData = Runtime.getRuntime().exec(JAVA_CALL_IMPORT + MODE_MIGRATE_ENGINE_DATA + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_migrateEngineData.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_migrateEngineData.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_MIGRATE_ENGINE_DATA);
		importToolProcess_migrateEngineData.waitFor();
		jmt_error.println("INFO: Exit value = " + importToolProcess_migrateEngineData.exitValue());

		Process importToolProcess_migrateDeploy = Runtime.getRuntime().exec(JAVA_CALL_IMPORT + MODE_MIGRATE_DEPLOY + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_migrateDeploy.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_migrateDeploy.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_MIGRATE_DEPLOY);
		importToolProcess_migrateDeploy.waitFor();
		jmt_error.println("INFO: Exit value = " + importToolProcess_migrateDeploy.exitValue());

		Process importToolProcess_migrateApp = Runtime.getRuntime().exec(JAVA_CALL_IMPORT + MODE_MIGRATE_APPLICATION_DATA + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_migrateApp.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_migrateApp.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_MIGRATE_APPLICATION_DATA);
		importToolProcess_migrateApp.waitFor();
		jmt_error.println("INFO: Exit value = " + importToolProcess_migrateApp.exitValue());

		// Unlock follows the three migrate steps in fixed order, whatever their exit values.
		Process importToolProcess_unlockConfiguration = Runtime.getRuntime().exec(JAVA_CALL_IMPORT + MODE_UNLOCK_CONFIGURATIONS + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_unlockConfiguration.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_unlockConfiguration.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_UNLOCK_CONFIGURATIONS);
		importToolProcess_unlockConfiguration.waitFor();
		jmt_error.println("INFO: Exit value = " + importToolProcess_unlockConfiguration.exitValue());

		// Prepare switch is the last import mode and starts only after unlock has finished.
		Process importToolProcess_prepareSwitch = Runtime.getRuntime().exec(JAVA_CALL_IMPORT + MODE_PREPARE_SWITCH + " " + isRestart + " downtime " + mti_pr_fileName + " all .");

		new NullInputStreamThread(importToolProcess_prepareSwitch.getInputStream(), jmt_error).start();
		new NullInputStreamThread(importToolProcess_prepareSwitch.getErrorStream(), jmt_error).start();

		jmt_error.println("INFO: MigrationToolImport started -> mode : " +MODE_PREPARE_SWITCH);
		importToolProcess_prepareSwitch.waitFor();
		jmt_error.println("INFO: Exit value = " + importToolProcess_prepareSwitch.exitValue());

		// If the export already ended, waitFor returns at once; otherwise main blocks here until
		// it exits.
		exportToolProcess.waitFor();
		jmt_error.println("INFO: MigrationToolExport Exit value = " + exportToolProcess.exitValue());
	}

}
