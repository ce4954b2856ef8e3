package com.sap.sdt.cvl.provider.impl;

import com.sap.sdt.cvl.logging.api.CvlResourceAccessor;
import com.sap.sdt.cvl.logging.api.Logger;
import com.sap.sdt.cvl.model.api.RequirementIF;
import com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF;
import com.sap.sdt.cvl.model.api.VersionInfoIF;
import com.sap.sdt.cvl.model.impl.SlSoftwareComponentVersion;
import com.sap.sdt.cvl.provider.api.ComponentProviderCreationException;
import com.sap.sdt.cvl.provider.api.ComponentProviderException;
import com.sap.sdt.cvl.provider.api.InvalidComponentArchiveException;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.api.SCVersionIF;
import com.sap.sl.util.sduread.api.IllFormattedSduFileException;
import com.sap.sl.util.sduread.api.ScaFile;
import com.sap.sl.util.sduread.api.SduFile;
import com.sap.sl.util.sduread.api.SduReader;
import com.sap.sl.util.sduread.api.SduReaderFactory;

import java.io.IOException;

/**
 * Implementation of the <code>ComponentsProviderIF</code> interface, which loads the component structure
 * from the passed location of the Component archives. The provider loads the whole logical model
 * of all the readeble files from the passed file locations and keeps it hold in memory. <br/>
 * The real work is done in the super class, which contains all the mandatory data for handling the
 * data.
 * 
 * 
 */
public class ArchiveComponentsProvider extends AbstractComponentsProvider {

	/**
	 * Constructor. Calls the super class one and then calls the method for actually
	 * reading of the components from the source location.
	 * @param fileLocations - array of the locations of the files.
	 * @exception InvalidComponentArchiveException {@link ArchiveComponentsProvider#readAllComponents(String[])}
	 * @exception ComponentProviderCreationException {@link ArchiveComponentsProvider#readAllComponents(String[])}
	 */
	public ArchiveComponentsProvider(final String[] fileLocations) throws ComponentProviderCreationException,
            								InvalidComponentArchiveException {
		// The super constructor must run first, because it creates the cache map and the factory
		// that readAllComponents uses.
		super();
		// All files are read inside the constructor. Any failure aborts construction, so the
		// caller never receives a partly loaded provider.
		readAllComponents(fileLocations);
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getSourcePointer(com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF)
	 */
	public SoftwareComponentVersionIF getSourcePointer(SoftwareComponentVersionIF componentVersion)
			throws ComponentProviderException {
		// The check runs before the cast, so a version from another provider gets a
		// ComponentProviderException.
		check(componentVersion);
		// This builds a new pointer from the underlying SL version, instead of returning the one
		// set by fillDetails. The new pointer is not filled with details.
		return createSourcePointer(((SlSoftwareComponentVersion)componentVersion).getSLComponentVersion());
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getRequirements(com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF)
	 */
	public RequirementIF[] getRequirements(SoftwareComponentVersionIF componentVersion)
											throws ComponentProviderException {
		check(componentVersion);
		// The requirements are created anew on each call, not taken from the version's stored
		// ones.
		return createRequirements(componentVersion, ((SlSoftwareComponentVersion)componentVersion).getSLComponentVersion());
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getCoverages(com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF)
	 */
	public VersionInfoIF[] getCoverages(SoftwareComponentVersionIF componentVersion)
											throws ComponentProviderException {
		check(componentVersion);
		return createCoverages(componentVersion, ((SlSoftwareComponentVersion)componentVersion).getSLComponentVersion());
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#getInterfaceCompatibles(com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF)
	 */
	public VersionInfoIF[] getInterfaceCompatibles(SoftwareComponentVersionIF componentVersion)
											throws ComponentProviderException {
		check(componentVersion);
		return createInterfaceCompatibles(componentVersion, ((SlSoftwareComponentVersion)componentVersion).getSLComponentVersion());
	}

	/**
	 * @see com.sap.sdt.cvl.provider.api.ComponentsProviderIF#isExtendedDataModelCompatible(com.sap.sdt.cvl.model.api.SoftwareComponentVersionIF)
	 */
	public boolean isExtendedDataModelCompatible(SoftwareComponentVersionIF componentVersion)
												throws ComponentProviderException {
		check(componentVersion);
		// The result is recomputed from the release, not read from the flag set by fillDetails.
		// For history elements, where fillDetails forces true, the two can differ.
		return isExtendedDataModelCompatible(((SlSoftwareComponentVersion)componentVersion).getSLComponentVersion());
	}

	/**
	 * The main work horse of the <code>ArchiveComponentsProvider</code>. The
	 * algorithm is as follows:<br/>
	 * Each of the passed <code>fileLocations</code> is read with an
	 * <code>SduReader</code> and has to be an SCA file; for every of them:
	 * <ol>
	 * <li>the <b>neutral component element</b> is taken - the concrete realization of
	 * the basic component as regarded by the SL;</li>
	 * <li>the <b>neutral component version element</b> is taken - the concrete realization of
	 * the basic component version as regarded by the SL;</li>
	 * <li>a <code>SoftwareComponentVersionIF</code> is created for the both
	 * neutral elements;</li>
	 * <li>the <code>SoftwareComponentVersionIF</code> is filled with the data, obtained from the neutral elements.</li></ol>
	 * @param fileLocations - the locations of the files where the component definitions are located.
	 * @throws InvalidComponentArchiveException when the passed file is not valid. The reason can be that
	 * the file is ill formatted or is not an SCA file.
	 * @throws ComponentProviderCreationException when a file can't be read or its content can't be processed
	 */
	private void readAllComponents(String[] fileLocations) 
            						throws ComponentProviderCreationException, 
            								InvalidComponentArchiveException {
        Logger.getLogger().entering(getClass(), "readAllComponents");
        
        // A null fileLocations array means zero iterations. The provider is then empty and no
        // error is raised.
        int l = 0;
        Logger.getLogger().info(getClass(), CvlResourceAccessor.getMessage("cvl_0014"));
        // One reader is used for all files.
        SduReader sduReader = SduReaderFactory.getInstance().createSduReader();
        l = fileLocations != null ? fileLocations.length : 0; 
        for (int i = 0; i < l; i++) {
            SduFile sduFile = null;
            try {
            	Logger.getLogger().info(getClass(), CvlResourceAccessor.getMessage("cvl_0015"), new String[]{fileLocations[i]});
                sduFile = sduReader.readFile(fileLocations[i]);
            } catch (IllFormattedSduFileException e) {
                // An ill-formatted file is reported as an invalid archive, while an I/O failure is
                // reported as a general creation failure. Both carry the file location and the
                // original cause.
                throw new InvalidComponentArchiveException(getClass(), "cvl_0007", new String[] {fileLocations[i]}, e);
            } catch (IOException e) {
                throw new ComponentProviderCreationException(getClass(), "cvl_0008", new String[] {fileLocations[i]}, e);
            }
            // A file that reads correctly but is not an SCA file gets the same key as an
            // ill-formatted one, without a cause.
            if (!(sduFile instanceof ScaFile)) {
                throw new InvalidComponentArchiveException(getClass(), "cvl_0007", new String[] {fileLocations[i]});
            }
            try {
                ComponentElementIF slComponent = sduFile.getComponentElement();
                SCVersionIF slVersion = slComponent.getComponentVersion();
                SlSoftwareComponentVersion componentVersion = createSoftwareComponentVersion(slComponent, slVersion);
                // The version is cached before its details are filled. A later file with an equal
                // component replaces it.
                addComponentToInternalCache(componentVersion);
                fillDetails(componentVersion, slVersion, isExtendedDataModelCompatible(slVersion));
            } catch (ComponentProviderException e) {
                // Provider errors from creating or filling the version become a creation failure
                // that names the file.
                throw new ComponentProviderCreationException(getClass(), "cvl_0013", new String[] {fileLocations[i]});
            }
        }
        // The exit is only logged when every file was read. A thrown exception skips this line.
        Logger.getLogger().exiting(getClass(), "readAllComponents");
	}
}
