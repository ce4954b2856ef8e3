package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.tools.crytocheck.DirectoryNeededException;
import com.sap.sdt.j2ee.tools.crytocheck.JvmCryptoFilesHandler;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DirectoryCreateException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.misc.JarFileExtractor;
import com.sap.sdt.util.validate.ValidationFailureException;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipException;

/**
 * This class make the initial validation of the user input for the cryptographic files section.
 *
 */
public class CryptoFilesValidator extends AbstractValidator {
  
  /**
   * Set this with setTempDir before validate. The archive is extracted here and the policy files
   * are searched here. If it is null, new File throws a NullPointerException.
   */
  private String tempDir = null;
  
  /**
   * This variable define the local JVM. It is used as key in the Map
   * for accessing the policy files.
   */
  private static final String LOCAL_KEY = "local";
  
  /**
   * This method defines the temporary directory in which the content 
   * of the selected file will be exracted.
   * 
   * @param tempDir the temporary directory that will be used.
   */
  public void setTempDir(String tempDir) {
    this.tempDir = tempDir;
  }

  public CryptoFilesValidator(String name, LoggerIF log) {
    super(name);
    logger = log;
  }

  /**
   * Constructs the validator without a logger.
   * 
   * @param name the name
   */
  public CryptoFilesValidator(String name) {
    super(name);
  }

  public boolean validate(Object str) throws ValidationFailureException {
    // The argument must be a String; any other type fails with a ClassCastException.
    String fileNameTmp = (String) str;
    String fileName = fileNameTmp.trim();
    SDT.check(fileName != null  || fileName.length()>0, "The file name "
                                 +" is empty.");
    
    File zipFile = new File(fileName);
    // Missing paths and directories are both rejected before anything is extracted.
    if (!zipFile.exists() || !zipFile.isFile()) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.002",
          new String[] { fileName }));
      return false;
    }
    try {      
      String jceTempLocation = this.tempDir;
      JarFileExtractor zipExtractor = new JarFileExtractor(zipFile);
      // Extraction must come first, because the policy files are looked up in the extracted
      // content, not in the archive.
      zipExtractor.extract(new File(jceTempLocation));
        
      JvmCryptoFilesHandler jvmCryptoChecker = new JvmCryptoFilesHandler(logger);
      Map<String,File> cryptoFiles = jvmCryptoChecker.findPolicyFilesInDirectory(new File(jceTempLocation));
      // Only the policy file stored under LOCAL_KEY decides the result. When it is not unlimited,
      // false is returned without setting an error message.
      if (!jvmCryptoChecker.isUnlimitedCrypto(cryptoFiles.get(LOCAL_KEY))) {
        return false;
      }    
    } catch (ZipException ex) {
        setErrorMessage(MessageProvider.getMessage(
            "msg.j2ee.tools.validator.221", new String[] { fileName }));
      return false;
      
    } catch (IOException e) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.222", new String[] { fileName }));
      return false;
    } catch (SDTFileNotFoundException e) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.223", new String[] { fileName }));
      return false;
    } catch (FileIOException e) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.222", new String[] { fileName }));
      return false;
    } catch (DirectoryCreateException e) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.224", new String[] { fileName }));
      return false;
    } catch (DirectoryNeededException e) {
      setErrorMessage(MessageProvider.getMessage(
          "msg.j2ee.tools.validator.225", new String[] { fileName }));
      return false;
    } 
    
    return true;
  }
}
