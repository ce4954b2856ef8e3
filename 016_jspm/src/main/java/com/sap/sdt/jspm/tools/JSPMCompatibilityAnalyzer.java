package com.sap.sdt.jspm.tools;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUCompatibilityAnalyzerIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class performs a scan over the JSPM SDA archive (sap.com~tc~sdt~app~jspm.sda) to get the
 * compatible versions of the actual SCA, which contains the SCA archive for the JSPM engine and fills
 * all information into SDU.
 *
 */
public class JSPMCompatibilityAnalyzer implements SDUCompatibilityAnalyzerIF {
	
	/**
	 * Name and vendor together select the component whose delivery unit receives the versions.
	 */
	private static final String JSPM_NAME = "JSPM";
	
    private static final String JSPM_VENDOR = "sap.com";
	
	/**
	 * SDA archive file name, where additional data is located.
	 */
	private static final String JSPM_SDA_NAME = "DEPLOYARCHIVES/sap.com~tc~sdt~app~jspm.sda";
	
	/**
	 * Compatible versions information file name.
	 */
	private static final String COMPATIBLE_VERSIONS_FILE = "deploy/param/compatible_versions.txt";
	
	/**
	 * Compatible versions information path. 
	 * It is derived as {@code JSPM_SDA_NAME} + "/" + {@code COMPATIBLE_VERSIONS_FILE}.
	 */
	private static final String COMPATIBLE_VERSIONS_PATH = JSPM_SDA_NAME + 
			"/" + COMPATIBLE_VERSIONS_FILE;
	
	/**
	 * Downward-compatible version property.
	 */
	private static final String DOWNWARD_COMPATIBLE_PROPERTY = "downward-compatible";
	
	/**
	 * White space splitter delimiter.
	 */
	private static final String WHITE_SPACE_REGEX = "\\s+";
	/**
	 * Logging during analyzer runtime.
	 */
	private LoggerIF logger;
	
	/**
	 * Tracing during analyzer runtime.
	 */
	private static final TracerIF tracer = TracerAdmin.getTracer();
	
	/**
	 * Analyzes the passed {@link com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF}
	 * to retrieve information for compatible versions for JSPM component aggregated in
	 *  DEPLOYARCHIVES/sap.com~tc~sdt~app~jspm.sda/deploy/param/compatible_versions.txt
	 * and fill it into the current delivery unit of the JSPM component.
	 * @param possessor {@link com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF}
	 * @throws com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProcessingException -
	 * thrown exception while analyzing the element.
	 */
	public void analyze(SDTSoftwareComponentPossessorIF possessor)
			throws SDUAnalyzerProcessingException {
		
		ManagedComponentIF component = possessor.getManagedComponent(JSPM_NAME, JSPM_VENDOR);
		// With no JSPM component or no current delivery unit there is nothing to update, and
		// nothing is logged.
		if (component == null || component.getCurrentDeliveryUnit() == null) {
			return;
		}
		String archiveLocation = component.getCurrentDeliveryUnit().getArchiveLocation();
		// A null archive location is skipped silently.
		if (archiveLocation != null) {
			try {
				logger.info(this.getClass(), "msg.jspm.tools.0033"
						, archiveLocation);
				String[] compatibleVersions = extractCompatibleVersions(archiveLocation);
				// An empty result leaves the delivery unit unchanged and only logs an info
				// message.
				if (compatibleVersions.length > 0) {
					component.getCurrentDeliveryUnit().setCompatibleVersions(compatibleVersions);
					possessor.updateComponent(component);
					//trace
					tracer.debug(getClass(), "Component {0} was updated with the compatible versions."
							, component.getFullComponentName());
				} else {
					logger.info(this.getClass(), "msg.jspm.tools.0032"
							, new Object[] {archiveLocation
							, new File(COMPATIBLE_VERSIONS_PATH).getPath()});
				}
				
			} catch (IOException e) {
				// Read failures reuse message 0032, the same id as the info message for the
				// "nothing found" case.
				throw new SDUAnalyzerProcessingException("msg.jspm.tools.0032"
						, new String[] {archiveLocation, new File(COMPATIBLE_VERSIONS_PATH).getPath()}
						, e);
			} catch (DataModelException e) {
				throw new SDUAnalyzerProcessingException("msg.jspm.tools.0034"
						, new String[] {component.getFullComponentName()}
						, e);
			}
		}
		
	}
	
	
	/**
	 * Extracts compatible version information from given SCA. 
	 * @param scaLocation - path to the SCA archive
	 * @return the compatible versions, an empty array if none are defined
	 * @throws IOException	- if the SCA archive cannot be found or read
	 */
	private String[] extractCompatibleVersions(String scaLocation) 
		throws IOException {

		tracer.entering(this.getClass(), "extractCompatibleVersions(String scaLocation)");
		
		tracer.debug(getClass(), "Extracting compatible version info from {0}", scaLocation);
		InputStream inStream = null;
		try {
			// The SDA is an entry inside the SCA. This first call buffers that entry, and the
			// second call reads those bytes as a zip to reach the text file.
			inStream = extractInfoFromZIP(scaLocation,JSPM_SDA_NAME);
			
			inStream = extractInfoFromZIP(inStream, COMPATIBLE_VERSIONS_FILE);
			Properties props = new Properties();
			// If the entry was not found the stream is empty, so props stays empty and an empty
			// array is returned.
			props.load(inStream);
			
			tracer.debug(this.getClass(), "Properties loaded from file {0}", 
					COMPATIBLE_VERSIONS_FILE);
				
			String versionProp = props.getProperty(DOWNWARD_COMPATIBLE_PROPERTY);
			if (versionProp == null) {
				return new String[]{};
			}
			tracer.debug(getClass(), "Extracted downward compatible JSPM releases are {0}", 
					versionProp);
			// The value is split on runs of whitespace, so "a  b" becomes ["a", "b"]. Properties
			// drops leading blanks, and split drops trailing empty strings.
			return versionProp.split(WHITE_SPACE_REGEX);
		} finally {
			if (inStream != null) {
				// Only the last stream is closed here. Streams opened earlier are closed inside
				// extractInfoFromZIP.
				inStream.close();
			}
		}
		
	}
	
	/**
	 * Extracts information from a passed {@code scaFilePath} archive.
	 * The file corresponding to {@code zipEntryName} is returned as {@link InputStream}.
	 * @param scaFilePath path to the SCA archive
	 * @param zipEntryName {@link java.lang.String}
	 * @return {@link InputStream}
	 * @throws IOException - if the SCA archive cannot be found or read
	 */
	private InputStream extractInfoFromZIP(String scaFilePath, String zipEntryName) 
			throws IOException {
	
		File zipFile = new File(scaFilePath);
		return extractInfoFromZIP(new FileInputStream(zipFile),zipEntryName);

	}
	
	/**
	 * Opens the {@code inStream} and extracts the information from zip entry {@code zipEntryName}.
	 * @param inStream {@link InputStream}
	 * @param zipEntryName {@link java.lang.String}
	 * @return {@link InputStream}
	 * @throws IOException -	if the SCA archive cannot be found or read
	 */
	private InputStream extractInfoFromZIP(InputStream inStream, String zipEntryName) 
			throws IOException {
	
		ZipInputStream zin = null;
		try {
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();
			zin = new ZipInputStream(inStream);
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				String name = ze.getName();
				// The full entry path is compared case-insensitively and the first match wins.
				// With no match an empty stream is returned rather than an exception.
				if (name.equalsIgnoreCase(zipEntryName)) 
				{
					byte[] b = new byte[1024];
					int ind = 0;						
					while ((ind = zin.read(b)) != -1) {
						bOut.write(b, 0, ind);
					}
					break;
				}
			}
			// The entry is copied into memory so that it can still be read after the zip stream is
			// closed below.
			return (new ByteArrayInputStream(bOut.toByteArray()));
		} finally {
			// Closing the zip stream also closes the inStream passed in.
			zin.close();
		}
				
	}
	
	/**
	 * Set the logger, to be used by the analyzer.
	 * @param logger - {@link com.sap.sdt.trace.LoggerIF}
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUCompatibilityAnalyzerIF#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	/**
	 * Return the logger, to be used by the analyzer.
	 * @return {@link com.sap.sdt.trace.LoggerIF}
	 * @see com.sap.sdt.j2ee.tools.sduanalyzer.SDUCompatibilityAnalyzerIF#getLogger()
	 */
	public LoggerIF getLogger() {
		return logger;
	}
}
