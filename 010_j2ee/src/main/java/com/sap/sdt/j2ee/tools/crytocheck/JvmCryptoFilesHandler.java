package com.sap.sdt.j2ee.tools.crytocheck;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.SFile;
import com.sap.sdt.util.misc.JarFileExtractor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;

/**
 * Finds the local and US export policy jars in a directory, reads their Crypto-Strength manifest
 * attribute and copies both jars to a target directory.
 */
public class JvmCryptoFilesHandler {
  /**
   * String labelled unlimited crypto .
   */
  private static final String UNLIMITED_CRYPTO = "unlimited";
  /**
   * String labelled crypto attribute .
   */
  private static final String CRYPTO_STRENGHT_ATTR = "Crypto-Strength";

  /**
   * crypo local policy.jar name .
   */
  private static final String LOCAL_POLICY_NAME = "local_policy.jar";
  /**
   * crypo US policy.jar name .
   */
  private static final String US_EXPORT_POLICY_NAME = "US_export_policy.jar";
  
  /**
   * Map keys under which findPolicyFilesInDirectory stores the two policy jars.
   */
  private static final String LOCAL_KEY = "local";
  
  private static final String US_EXPORT_KEY = "US_export";

  /**
   * logger for the tool .
   */
  private LoggerIF logger;

  /**
   * main constructor.
   * 
   * @param log
   *        the logger
   */
  public JvmCryptoFilesHandler(LoggerIF log) {
    logger = log;
  }
  /**
   * this method copies crypto policy files in java trusted directory .
   * @param sourceDirectory
   *        directory in wherw the crypto files are .jar
   * @param destinationDirectory
   *        the home of jvm.java trusted diretory
   * @throws SdtFileException
   *         when fail to copy crypto files with SdtFileException
   * @throws SDTFileNotFoundException
   *         when jar file not exist
   * @throws DirectoryNeededException
   *         when sourceDirectory is not directory
   */
  public void copyCryptoFiles(File sourceDirectory, File destinationDirectory)
      throws SdtFileException, SDTFileNotFoundException,
      DirectoryNeededException {

    Map<String,File> cryptoFiles = findPolicyFilesInDirectory(sourceDirectory);
    // The map holds at most two keys, so a size above one means both jars were found; with one or
    // none, nothing is copied and nothing is reported.
    if (!cryptoFiles.isEmpty() && (cryptoFiles.size() > 1)) {

      SdtFile policyFileLoc = new SdtFile(cryptoFiles.get(LOCAL_KEY));
      SdtFile policyFileExp = new SdtFile(cryptoFiles.get(US_EXPORT_KEY));

      // The local jar is copied before the export jar, so if the first copy throws, the second jar
      // is not copied.
      policyFileLoc.copyToDir(destinationDirectory.getAbsolutePath(), true,
          null);
      policyFileExp.copyToDir(destinationDirectory.getAbsolutePath(), true,
          null);

    }
  }
  /**
   * get crypto strenght of the crypto jar between "unlimited|Limited|null".
   * @param cryptoPolicyJar
   *        jar file local policy of us export policy
   * @return crypto strength of the parsed jar
   * @throws SDTFileNotFoundException
   *         when jar file not exist
   * @throws FileIOException
   *         when fail to read jar file
   * @throws IOException
   *         when fail to read jar file
   */
  public String getCryptoStrength(File cryptoPolicyJar)
      throws SDTFileNotFoundException, FileIOException, IOException {
    // Stays null when the jar is null or its manifest has no Crypto-Strength attribute.
    String cryptographicStrength = null;
    if (cryptoPolicyJar != null) {
      JarFileExtractor jarExt = new JarFileExtractor(cryptoPolicyJar);
      Attributes entries = jarExt.getManifest()
          .getMainAttributes();
      if (entries.getValue(CRYPTO_STRENGHT_ATTR) != null) {
        // Surrounding whitespace is trimmed so the value can be compared exactly with "unlimited".
        cryptographicStrength = entries.getValue(CRYPTO_STRENGHT_ATTR).trim();
      }
    }
    return cryptographicStrength;
  }

  /**
   * Find crypto policiy files.
   * @param directory
   *        directory in which crypto files are found.
   * @return Map of crypto policy files 
   * @throws DirectoryNeededException
   *         when directory is not a directory
   * @throws SDTFileNotFoundException
   *         when input directory is invalide
   */
  public Map<String,File> findPolicyFilesInDirectory(
      File directory) throws DirectoryNeededException, SDTFileNotFoundException {
    File subDir = directory;
    Map<String,File> cryptoFiles = new HashMap<String,File>();
    if (subDir.isDirectory()) {
      String[] allFiles = SFile.getDirectoryFiles(directory);
      for (String fileName : allFiles) {
        // Matching is by substring, so any name that contains the jar name counts, and a later
        // match replaces an earlier one under the same key.
        if (fileName.contains(LOCAL_POLICY_NAME)) {
          File localPolicy = new File(fileName);
          cryptoFiles.put(LOCAL_KEY, localPolicy);
        }

        if (fileName.contains(US_EXPORT_POLICY_NAME)) {
          File usExportPolicy = new File(fileName);
          cryptoFiles.put(US_EXPORT_KEY, usExportPolicy);
        }
        // Scanning stops as soon as both keys are present, so the early result always holds
        // exactly two entries.
        if ((!cryptoFiles.isEmpty()) && (cryptoFiles.size() > 1)) {
          return cryptoFiles;
        }

      }
    } else {
      // A path that is not a directory is logged and then rejected with its absolute path as the
      // message parameter.
      logger.error(getClass(), MsgIdConstants.NOT_DIRECTORY,
          directory.getAbsolutePath());
      throw new DirectoryNeededException(MsgIdConstants.NOT_DIRECTORY,
          new String[] { directory.getAbsolutePath() });
    }
    // Reached when the scan ends without both jars, so the map then holds zero or one entries.
    return cryptoFiles;
  }

  /**
   * Return true of if crypto jar isUnlimited.
   * @param cryptoPolicyJar
   *        local or us export policy jar
   * @return true if is unlimited crypto
   * @throws SDTFileNotFoundException
   *         when jar file not exist
   * @throws FileIOException
   *         when fail to read jar file
   * @throws IOException
   *         when fail to read jar file
   */
  public boolean isUnlimitedCrypto(File cryptoPolicyJar)
      throws SDTFileNotFoundException, FileIOException, IOException {

    String cryptoStrentgh = getCryptoStrength(cryptoPolicyJar);
    // The comparison is case-sensitive, so only the exact lowercase value counts as unlimited, and
    // a missing attribute gives false.
    return (cryptoStrentgh != null) ? cryptoStrentgh.equals(UNLIMITED_CRYPTO)
        : false;
  }

}
