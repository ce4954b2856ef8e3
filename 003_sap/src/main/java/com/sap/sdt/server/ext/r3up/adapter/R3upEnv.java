package com.sap.sdt.server.ext.r3up.adapter;

import java.io.File;
import java.util.StringTokenizer;

/**
 *  Directories and paths of the R3up upgrade environment.
 */
public class R3upEnv extends Env {

	/**
	 * @param name of uas archive to use
	 */
	public static void setUaArchiveName(String name) {
		uaArchive = name;
	}


	/**
	 * @return the uas archive name to use
	 */
	public static String getUaArchiveName() {
		return uaArchive;
	}


	/**
	 * @param name of ua gui archive to use
	 */
	public static void setUaGuiArchiveName(String name) {
		uaGuiArchive = name;
	}


	/**
	 * @return the ua gui archive name to use
	 */
	public static String getUaGuiArchiveName() {
		return uaGuiArchive;
	}


	/**
	 *  constructor
	 */

	public R3upEnv() {
		this(null, null);
	}


	/**
	 *  constructor
	 */
	public R3upEnv(String upgDir) {
		this(upgDir, null);
	}


	/**
	 *  constructor
	 * 
	 *  @param upgDir the upgrade main dir
	 *  @param tmpDir the directory for temporary files
	 */
	public R3upEnv(String upgDir, String tmpDir) {
		if (upgDir == null) {
			// findUpgDir also stores the class path that getClassPath returns; if it finds
			// nothing, the null is ignored by setUpgradeDir.
			setUpgradeDir(findUpgDir());
		}
		else {
			setUpgradeDir(upgDir);
		}
		setTmpDir(tmpDir);
	}


	/**
	 * looks for ua archive in all directories given by path java property
	 * @return full path of upgrade main directory
	 */
	public String findUpgDir() {

		classPath = System.getProperty("java.class.path");

		if (classPath == null) {
			return null;
		}

		StringTokenizer sT = new StringTokenizer(classPath, File.pathSeparator);
		File            tmpUpgDir = null;

		while (sT.hasMoreTokens()) {
		   String token = sT.nextToken();

			/* assumption: ua jar resides in <upgdir>/ua/
			 */
			if(!token.endsWith(uaArchive)) continue;
			
			// Two getParent steps lead from <upgdir>/ua/ua.jar to <upgdir>; an entry too short for
			// that is skipped.
			String path = (new File(token)).getAbsolutePath();
		   Debug.print(17, "R3upEnv.findUpgDir ("+path+")");

			if (null == (path = (new File(path)).getParent()))
			   continue;
		   Debug.print(17, "R3upEnv.findUpgDir ("+path+")");

			if (null == (path = (new File(path)).getParent()))
			   continue;
		   Debug.print(17, "R3upEnv.findUpgDir ("+path+")");
			
			tmpUpgDir = new File(path);

			// The directory must exist, be readable and writable; otherwise the next class path
			// entry is tried.
			if (tmpUpgDir != null 
				&& tmpUpgDir.exists() 
				&& tmpUpgDir.isDirectory() 
				&& tmpUpgDir.canRead() 
				&& tmpUpgDir.canWrite()) 
			{
			   return tmpUpgDir.getAbsolutePath();
			}
		}
		return null;
	}


	/**
	 * get the cpath
	 * 
	 *  @return the classpath
	 */
	public static String getClassPath() {
		return classPath;
	}


	/**
	 * get the temporary dir
	 * 
	 *  @return temporary dir
	 */
	public static String getTmpDir() {
		return tmpDir;
	}


	/**
	 * get the upgrade directory
	 * 
	 *  @return upgrade directory
	 */
	public static String getUpgDir() {
		return upgDir;
	}


	/**
	 * get the upgrade assistant binary directory
	 * 
	 *  @return upgrade assistant binary directory
	 */
	public static String getUpgBinDir() {
		// A failed check stores null, so each later call recomputes the path instead of caching
		// the failure.
		if (upgBinDir == null) {
			updateUpgBinDir();
		}
		return upgBinDir;
	}


	/**
	 * get the upgrade log directory
	 * 
	 *  @return upgrade log directory
	 */
	public static String getUpgLogDir() {
		if (upgLogDir == null) {
			updateUpgLogDir();
		}
		return upgLogDir;
	}


	/**
	 * get the uaDirectory
	 * 
	 *  @return ua directory
	 */
	public static String getUpgUaDir() {
		if (upgUaDir == null) {
			updateUpgUaDir();
		}
		return upgUaDir;
	}


	/**
	 * get the ua prosa source directory
	 * 
	 *  @return ua prosa source directory
	 */
	public static String getUpgUaProsaSrcDir() {
		if (upgUaProsaSrcDir == null) {
			updateUpgUaProsaSrcDir();
		}
		return upgUaProsaSrcDir;
	}


	/**
	 * get the r3up path
	 * 
	 *  @return r3up path
	 */
	public static String getR3upPath() {
		if (r3upPath == null) {
			updateR3upPath();
		}
		return r3upPath;
	}


	/**
	 * get the r3up log path
	 * 
	 *  @return r3up log path
	 */
	public static String getR3upLogPath() {
		if (r3upLogPath == null) {
			updateR3upLogPath();
		}
		return r3upLogPath;
	}


	/**
	 * get the r3up stop path
	 * 
	 *  @return r3up stop path
	 */
	public static String getR3upStopPath() {
		if (r3upStopPath == null) {
			updateR3upStopPath();
		}
		return r3upStopPath;
	}


	/**
	 * update the upgrade bin directory
	 */
	public static void updateUpgBinDir() {
		// checkDir returning non-null means the path is rejected and dropped.
		upgBinDir = concatPath(upgDir, "bin");

		if (checkDir(upgBinDir) != null) {
			upgBinDir = null;
		}
	}


	/**
	 * update the upgrade log directory
	 */
	static void updateUpgLogDir() {
		upgLogDir = concatPath(upgDir, "log");

		if (checkDir(upgLogDir) != null) {
			upgLogDir = null;
		}
	}


	/**
	 * update the Ua main directory
	 */
	static void updateUpgUaDir() {
		upgUaDir = concatPath(upgDir, "ua");

		if (checkDir(upgUaDir) != null) {
			upgUaDir = null;
		}
	}


	/**
	 * update the Ua prosa source directory
	 */
	static void updateUpgUaProsaSrcDir() {
		// Built from upgUaDir, so updateUpgUaDir must run first.
		upgUaProsaSrcDir = concatPath(upgUaDir, "prosa");

		if (checkDir(upgUaProsaSrcDir) != null) {
			upgUaProsaSrcDir = null;
		}
	}


	/**
	 * update the r3up path
	 */
	static void updateR3upPath() {
		// On Windows the binary sits under exe and its name already carries ".exe" from the static
		// block.
		r3upPath = concatPath(upgDir, isNT ? "exe" : "bin");

		r3upPath = concatPath(r3upPath, r3upName);

		if (checkFile(r3upPath) != null) {
			r3upPath = null;
		}
	}


	/**
	 * update the r3up log path
	 */
	static void updateR3upLogPath() {
		// Not checked for existence, and it depends on upgLogDir having been computed first.
		r3upLogPath = concatPath(upgLogDir, r3upLogName);
	}


	/**
	 * update the r3up stop path
	 */
	static void updateR3upStopPath() {
		// Not checked either; depends on upgBinDir having been computed first.
		r3upStopPath = concatPath(upgBinDir, r3upStopName);
	}


	/**
	 * update the tmpDir path
	 * 
	 *  @param newTmpDir path to the tmp directory
	 */
	public static void setTmpDir(String newTmpDir) {
		// A rejected tmp directory falls back to the ua directory.
		if (checkDir(newTmpDir) == null) {
			tmpDir = newTmpDir;
		}
		else {
			tmpDir = getUpgUaDir();
		}

		// Nothing is logged when neither directory is usable.
		if(tmpDir == null) return;

		SvrLog.stdout("Temporary directory is '" + getTmpDir() + "'");
	}


	/**
	 * update the upgrade directory path
	 * 
	 *  @param newUpgDir path to the upgrade directory
	 */
	public static void setUpgradeDir(String newUpgDir) {

		// A null or rejected directory leaves the previous upgDir and all derived paths unchanged.
		if (newUpgDir == null) {
			return;
		}

		if (checkDir(newUpgDir) == null) {
			upgDir = newUpgDir;
		}
		else {
			return;
		}

		updatePathes();
	}


	/**
	 * The order matters: ua before prosa, and bin and log before the R3up stop and log paths that
	 * build on them.
	 */
	private static void updatePathes() {
		updateUpgBinDir();
		updateUpgLogDir();
		updateUpgUaDir();
		updateUpgUaProsaSrcDir();

		updateR3upPath();
		updateR3upLogPath();
		updateR3upStopPath();
	}


	/**
	 *  print the environment vars
	 */
	public void print() {
		System.out.println("Directories:");
		System.out.println(" - java classpath      " + classPath);
		System.out.println(" - tmpDir              " + getTmpDir());
		System.out.println(" - upgDir              " + getUpgDir());
		System.out.println(" - upgBinDir           " + getUpgBinDir());
		System.out.println(" - upgLogDir           " + getUpgLogDir());
		System.out.println(" - upgUpgUaDir         " + getUpgUaDir());
		System.out.println(" - upgUpgUaProsaSrcDir " + getUpgUaProsaSrcDir());
		System.out.println(" - r3upPath            " + getR3upPath());
		System.out.println(" - r3upLogPath         " + getR3upLogPath());
		System.out.println(" - r3upStopPath        " + getR3upStopPath());
	}


	/**
	 *  main test
	 */
	public static void main(String[] args) {
		R3upEnv env = null;

		// Arguments beyond the second are ignored; env is always assigned because one branch
		// matches every length.
		if (args.length == 0) {
			env = new R3upEnv();
		}
		else if (args.length == 1) {
			env = new R3upEnv(args[0]);
		}
		else if (args.length >= 2) {
			env = new R3upEnv(args[0], args[1]);
		}

		env.print();
	}


	// static data stuff --------------------------------
	public static String uaArchive    = "ua.jar";
	public static String uaGuiArchive = "uagui.jar";

	// static data stuff --------------------------------
	private static String r3upName         = "R3up";
	private static final String r3upLogName = "R3up.log";
	private static final String r3upStopName = "R3UPPHAS.BRK";

	private static String classPath   = null;
	private static String tmpDir      = null;
	private static String upgDir     = null;
	private static String upgBinDir   = null;
	private static String upgLogDir   = null;
	private static String upgUaDir   = null;
	private static String upgUaProsaSrcDir = null;
	private static String r3upPath     = null;
	private static String r3upLogPath  = null;
	private static String r3upStopPath = null;
	private static String userHome    = null;

	private static boolean isNT = false;


	// static: -----------------------------------------------------------
	static {
		// Platform detection runs once at class load, before any path is derived.
		sep = File.separator;
		if (File.separatorChar == '\\') {
			isNT     = true;
			r3upName = r3upName + ".exe";
		}
		else if (File.separatorChar == '/') {
			isNT = false;
		}
	}
}
