package com.sap.sdt.j2ee.tools.releasedetection;

import com.sap.sdt.tools.procx.DefaultProcessAdapter;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract class for Version Processes.
 */
public abstract class AbstractVersionProcess extends DefaultProcessAdapter
implements VersionConstantsIF, MsgIdConstants {

  protected static TracerIF trc = TracerAdmin.getTracer();

  /**
   * Runs the Command to get version of the Version process.
   */
  public abstract VersionIF runVersionCommand() 
  throws EngineReleaseDetectionException ;

  
  /**
   * Returns the regex pattern to search in the output of the version Process. The pattern must 
   * contain a MatchGroup() section which defines the version String itself.
   */
  public abstract String getOutputPattern();

  
  /**
   * Returns the complete output from the VersionProcess which was extracted from the 
   * output file.
   * @return String holding the output data
   * @throws IOException 
   * @throws EngineReleaseDetectionException
   */
  protected String getProcessOutput() throws IOException, EngineReleaseDetectionException{
    
      // A missing stdout file is not an error: the empty string is returned, the pattern then
      // fails to match, and detectVersion returns null.
      File f = getStdoutFile();
      BufferedReader reader = null;
      StringBuffer output = new StringBuffer();
      
      if (f.exists()) {
        try {
          reader = new BufferedReader(new FileReader(f));
          
          String ln = null;
          while ((ln = reader.readLine()) != null) {
            // Lines are concatenated without separators, so the output becomes a single line. This
            // lets patterns built on ".*" match, because "." does not match line terminators by
            // default.
            output.append(ln);
          }
        } catch (FileNotFoundException e) {
          // The file can still vanish between exists() and opening it.
          throw new EngineReleaseDetectionException();
        }
        finally {
          if (reader != null) {
            reader.close();
          }
        }
      }
      return output.toString();
    }

  
  
  /**
   * Reads the output from the version process's output file and looks for the specified pattern. In 
   * the pattern exists exactly one MatchGroup section, the first occurance of this match group is returned 
   * as the version string
   * 
   * @return the detected version, or null if the output does not match
   * @throws IOException 
   * @throws EngineReleaseDetectionException
   */
  protected VersionIF detectVersion() throws EngineReleaseDetectionException, IOException  {
    VersionIF sapversion = null;
      final String output = getProcessOutput();
      trc.info(this.getClass(), "Version command returned output: "+output);
      
      final Pattern pattern = Pattern.compile(getOutputPattern());
      // The output is lower-cased before matching, so getOutputPattern must use lower-case
      // literals. Locale.ENGLISH keeps the case mapping independent of the default locale.
      final Matcher matcher = pattern.matcher(output.toLowerCase(Locale.ENGLISH));
      // matches() requires the entire output to match, not a substring. The pattern needs at least
      // one group, or group(1) throws.
      if (matcher.matches()) {
        final String release = matcher.group(1);
        sapversion = VersionFactory.createSapVersion(release);
        getLogger().info(this.getClass(), "msg.j2ee.tools.releasedetection.004",sapversion.getVersionString());
      }
      
      return sapversion;
  }
  
}
