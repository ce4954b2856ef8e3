package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.tools.io.PropertyFileReader;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.StringHelper;

import java.util.Properties;

/**
 * Used for reading values from properties.
 */
public class PropertiesRetriever extends AbstractRetriever {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/PropertiesRetriever.java#1 $";

	private String propertiesPath = null;
	private Properties properties = null;

	/**
	 * Creates a <code>PropertiesRetriever</code>.
	 * @param propertiesPath path of the file containing the properties
	 */
	public PropertiesRetriever(String propertiesPath) {
		this.propertiesPath = propertiesPath;
	}

	/**
	 * Gets the properties from the properties path and caches them.
	 * @return the loaded properties
	 * @throws InfoRetrieverException problem loading the properties
	 */
	private Properties getProfileData() throws InfoRetrieverException {
		// The file is read only on the first call; later calls return the cached Properties.
		if (properties == null) {
			properties = new Properties();

			try {
				// The Properties created just above is replaced by the result of readFile.
				properties = PropertyFileReader.readFile(propertiesPath);
			} catch (DiagException e) {
				throw new InfoRetrieverException("msg.tools.sysInfo.0026", new String[] { propertiesPath }, e);
			}
		}

		return properties;
	}

	/*
	 * (non-Javadoc)
	 * @see com.sap.sdt.tools.sysinfo.AbstractRetriever#getValueForExpression(java.lang.Object)
	 */
	@Override
	public String getValueForExpression(Object expression) throws InfoRetrieverException {
		String value = getProfileData().getProperty((String)expression);
		value = StringHelper.replace(value, "\\:", ":");
		return StringHelper.replace(value, "\\\\", "/");
	}

}
