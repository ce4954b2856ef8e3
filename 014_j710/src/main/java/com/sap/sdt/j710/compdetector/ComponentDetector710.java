/*
 * Builds a model of the software components (SCs) and development components (DCs) installed on a
 * Java server and can download their archives. Version metadata is read from the CVers database
 * tables and from the deployment controller repository. It is then merged into name/vendor keyed
 * maps, and the maps are turned into SoftwareComponent and DevelopmentComponent entries on the
 * caller's possessor. detectComponents drives the steps in a fixed order: CVers first, then the
 * repository, then DC objects, then SCs that claim their DCs, and last the DCs that no SC claimed.
 * Every method that talks to the deployment controller connects through the shared dcFacade and
 * releases it in a finally block.
 */
package com.sap.sdt.j710.compdetector;

import com.sap.engine.services.dc.api.APIException;
import com.sap.engine.services.dc.api.archive_mng.ArchiveManager;
import com.sap.engine.services.dc.api.archive_mng.ArchiveNotFoundException;
import com.sap.engine.services.dc.api.explorer.RepositoryExplorer;
import com.sap.engine.services.dc.api.model.Dependency;
import com.sap.engine.services.dc.api.model.Sca;
import com.sap.engine.services.dc.api.model.Sda;
import com.sap.engine.services.dc.api.model.SdaId;
import com.sap.engine.services.dc.api.model.Sdu;
import com.sap.sdt.j2ee.model.DevCompPatch;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponent;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponent;
import com.sap.sdt.j2ee.model.SupportPackage;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compdetector.AbstractComponentDetector;
import com.sap.sdt.j2ee.tools.compdetector.BussinessCntFilter;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorException;
import com.sap.sdt.j2ee.tools.compdetector.ComponentDetectorProperties;
import com.sap.sdt.j2ee.tools.deploymentmgr.AuthenticationException;
import com.sap.sdt.j2ee.tools.deploymentmgr.ConnectionException;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeployClientNotConnectedException;
import com.sap.sdt.j710.deploymentmgr.DeploymentControllerFacade;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sl.util.components.api.ComponentElementIF;
import com.sap.sl.util.components.xml.api.ComponentElementXMLizerException;
import com.sap.sl.util.components.xml.api.ComponentElementXMLizerFactoryIF;
import com.sap.sl.util.cvers.api.CVersAccessException;
import com.sap.sl.util.cvers.api.CVersFactoryIF;
import com.sap.sl.util.cvers.api.CVersManagerIF;
import com.sap.sql.connect.OpenSQLDataSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

/**
 * Adds the server-side details for this server generation to the abstract detector: reading CVers
 * through an Open SQL data source, browsing the deployment controller repository, and downloading
 * archives from it.
 */
public class ComponentDetector710 extends AbstractComponentDetector implements
        MsgIdConstants, CompDetectorTraceIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/compdetector/ComponentDetector710.java#1 $";

    /**
     * Name of the system property that obtainDataSource sets from the configured secure store
     * file.
     */
    private static final String SAPSECFILE = "SAPSECFILE";

    /**
     * Name of the system property that obtainDataSource sets from the secure store key, but only
     * when a key is configured.
     */
    private static final String SAPKEYFILE = "SAPKEYFILE";

    /**
     * Name of the system property that obtainDataSource sets from the SAP system ID.
     */
    private static final String SAPSYSTEMNAME = "SAPSYSTEMNAME";

    /**
     * The data source name is this prefix plus the SID, so SID "ABC" gives "jdbc/pool/ABC"; the
     * same string goes into the log and error messages.
     */
    private static final String DATASOURCE_PREFIX = "jdbc/pool/";

    private static final String DEFAULT_ARCHIVE_TYPE = "DC";

    /**
     * Shared by all instances and set once when the class loads; readComponentElement uses it to
     * parse the component XML of deployed units.
     */
    private static ComponentElementXMLizerFactoryIF xmlizerFactory = null;

    /**
     * One facade per detector, used in turn by extractDataFromRepositoryExplorer,
     * readArchiveContent and login; each of them connects and then releases it.
     */
    private DeploymentControllerFacade dcFacade;

    static {
        xmlizerFactory = ComponentElementXMLizerFactoryIF.getInstance();
    }

    /**
     * The facade takes its host, port, credentials, logger and log directory from the properties
     * at construction time, so later changes to cdp reach it only through setLogger or login.
     */
    public ComponentDetector710(ComponentDetectorProperties cdp) {
        super(cdp);
        dcFacade = new DeploymentControllerFacade(cdp.getServerHost(), cdp
                .getServerPort(), cdp.getServerUsername(), cdp
                .getServerPassword(), getLogger(), cdp.getLogDir());
    }

    /**
     * Passes the logger on to the facade as well, so that deployment controller messages and
     * detector messages go to the same logger.
     */
    public void setLogger(LoggerIF log) {
        super.setLogger(log);
        dcFacade.setLogger(log);
    }

    /**
     * Fills componentsPossessor with every detected SC, each carrying the DCs it owns, plus
     * standalone DCs; CVers or repository failures come out as ComponentDetectorException, and
     * connection or login failures as the tool's own exception types.
     */
    public void detectComponents(
            SDTSoftwareComponentPossessorIF componentsPossessor)
            throws ComponentDetectorException, ConnectionException,
            AuthenticationException {
        getLogger().info(getClass(), "msg.compdetector.710.017");
        // Values are Object[]{list of child SDA keys, ScaInfo}, keyed by StringPair(normalized
        // name, vendor).
        Map deployedScaCollection = new HashMap();
        // Values are Object[]{list of dependency keys, ComponentElementIF}, keyed the same way as
        // the SCA map.
        Map deployedSdaCollection = new HashMap();
        Map scToDcMapping = new HashMap();
        Map compVersSCMapping = new HashMap();
        // CVers must be read first, because the repository pass looks up each deployed SCA in
        // compVersSCMapping to prefer its CVers version data.
        extractDataFromCVers(compVersSCMapping);
        // After this call every SC key in deployedScaCollection also has an entry in
        // scToDcMapping, even if its list of DCs is empty.
        extractDataFromRepositoryExplorer(deployedScaCollection,
                deployedSdaCollection, scToDcMapping, compVersSCMapping);
        try {
            // Holds DevelopmentComponent objects by SDA key; SCs claim entries from it, and
            // addStandaloneDCs later takes whatever is left unclaimed.
            Map deployedDevelopmentComponents = new HashMap();
            for (Iterator it = deployedSdaCollection.keySet().iterator(); it
                    .hasNext();) {
                StringPair key = (StringPair) it.next();
                Object[] dependenciesAndMetainfo = (Object[]) deployedSdaCollection
                        .get(key);
                // Only the dependency list and the metadata are read here; the SDA's own name and
                // vendor come from the metadata, not from the key.
                List dependencies = (List) dependenciesAndMetainfo[0];
                ComponentElementIF currentCVersComponent = (ComponentElementIF) dependenciesAndMetainfo[1];
                // An SDA without metadata is left out, so it never shows up as an SC child or as a
                // standalone DC.
                if (currentCVersComponent != null) {
                    DevelopmentComponent devComponent = createDevelopmentComponent(
                            currentCVersComponent, dependencies);
                    trc.info(getClass(),
                            "Component {0} added to the components map.", key
                                    .getLeft());
                    deployedDevelopmentComponents.put(key, devComponent);
                }
            }
            trc.info(getClass(), "All {0} added to the components map.",
                    "DC");
            // SC keys in scToDcMapping can come from deployed SCAs whose metadata could not be
            // read; those keys have no entry in deployedScaCollection and are skipped by the
            // containsKey check below.
            for (Iterator it = scToDcMapping.keySet().iterator(); it.hasNext();) {
                StringPair key = (StringPair) it.next();
                List childSda = (List) scToDcMapping.get(key);
                if (deployedScaCollection.containsKey(key)) {
                    Object[] dependenciesAndMetainfo = (Object[]) deployedScaCollection
                            .get(key);
                    // Element [1] is the ScaInfo; the child list comes from scToDcMapping, which
                    // also holds DCs resolved through their scname/scvendor attributes, not only
                    // the SCA's own sda ids.
                    addSoftwareComponent(componentsPossessor,
                            (ScaInfo) dependenciesAndMetainfo[1], childSda,
                            deployedDevelopmentComponents);
                    trc.info(getClass(),
                            "Component {0} added to the components map.", key
                                    .getLeft());
                }
            }
            trc.info(getClass(), "All {0} added to the components map.",
                    "SC");
            // Must run after the SC loop, since it picks out exactly the DCs that no SC set as its
            // primary.
            addStandaloneDCs(componentsPossessor, deployedDevelopmentComponents);
        } catch (NotValidAttributeException e) {
            // An invalid attribute raised while building the model becomes one detector exception
            // with the original attached as its child.
            ComponentDetectorException ex = new ComponentDetectorException(
                    "msg.compdetector.710.010",
                    (String) null);
            ex.addChild(e);
            throw ex;
        }
        getLogger().info(getClass(), "msg.compdetector.710.018");
    }

    /**
     * Holds the version data of an SC in plain fields, taken from either CVers or the SCA
     * descriptor, so that addSoftwareComponent does not depend on where the data came from.
     */
    private class ScaInfo {
        public String name;

        public String vendor;

        public String location;

        public String release;

        public String spNumber;

        public String patchNumber;

        public String counter;

        public String provider;

        /**
         * Copies all eight attributes from the component element, using service level as the SP
         * number and patch level as the patch number.
         */
        public ScaInfo(ComponentElementIF sca) {
            this(sca.getName(), sca.getVendor(), sca.getLocation(), sca
                    .getRelease(), sca.getServiceLevel(), sca.getPatchLevel(),
                    sca.getCounter(), sca.getComponentProvider());
        }

        public ScaInfo(String name, String vendor, String location,
                String release, String spNumber, String patchNumber,
                String counter, String provider) {
            this.name = name;
            this.vendor = vendor;
            this.location = location;
            // A missing release, SP or patch level becomes "0", while name, vendor, location,
            // counter and provider stay null when absent.
            this.release = (release == null ? "0" : release);
            this.spNumber = (spNumber == null ? "0" : spNumber);
            this.patchNumber = (patchNumber == null ? "0" : patchNumber);
            this.counter = counter;
            this.provider = provider;
        }
    }

    /**
     * Fills the three output maps from the deployment controller repository. compVersSCMapping is
     * only read here, and the facade is released in the finally block whether or not an exception
     * occurs.
     */
    private void extractDataFromRepositoryExplorer(Map deployedScaCollection,
            Map deployedSdaCollection, Map scToDcMapping, Map compVersSCMapping)
            throws ComponentDetectorException, ConnectionException,
            AuthenticationException {

        try {
            Sdu[] deployedSDUs;
            try {
                // Connection and authentication errors from the deployment API are rethrown as the
                // tool's own types so callers can react to them, for example by asking for new
                // credentials; any other failure is wrapped with message 025.
                dcFacade.connect();
                deployedSDUs = null;
            } catch (com.sap.engine.services.dc.api.ConnectionException e) {
                throw new ConnectionException(e);
            } catch (com.sap.engine.services.dc.api.AuthenticationException e) {
                throw new AuthenticationException(e);
            } catch (Exception e) {
                throw new ComponentDetectorException(
                        "msg.compdetector.710.025",
                        e);
            }
            try {
                // The deployment controller's log path is added to the detector's logs and is also
                // named in the error message if reading the repository fails.
                addExternalLog(dcFacade.getDCLogPath());
                RepositoryExplorer repositoryExplorer = dcFacade
                        .getRepositoryExplorer();
                log.info(getClass(), "msg.compdetector.710.008");
                log.info(getClass(), "msg.compdetector.710.024",
                        dcFacade.getDCLogPath());
                // findAll returns every deployed unit; the loops below tell SCAs from SDAs by
                // instanceof Sca.
                deployedSDUs = repositoryExplorer.findAll();
                log.info(getClass(), "msg.compdetector.710.009");
            } catch (Exception e) {
                // Any failure while reading the repository ends detection, and the cause is
                // attached as a child.
                ComponentDetectorException ex = new ComponentDetectorException(
                        "msg.compdetector.710.006",
                        dcFacade.getDCLogPath());
                ex.addChild(new JavaException(e));
                throw ex;
            }

            // the map contains every SCA name-vendor pair of the deployed SCAs
            Map scMap = new HashMap();

            // Only the keys of scMap are ever used, through containsKey, to test whether an SC
            // named by a DC is really deployed.
            if (deployedSDUs != null) {
                for (int i = 0; i < deployedSDUs.length; i++) {
                    if (deployedSDUs[i] instanceof Sca) {
                        StringPair scKey = new StringPair(
                                normalizeName(deployedSDUs[i].getName()),
                                deployedSDUs[i].getVendor());
                        scMap.put(scKey, deployedSDUs);
                    }
                }
            }

            // Contains every DC which points to a "non-existing" SC.
            // After looking for its parent SC we will check this map and
            // assign a parent to the DC manually.
            // For example, this can be a standalone DC.
            Set dcsWithNoParentScPointer = new HashSet();

            // Maps the name,vendor of each DC to its parent SC.
            // Pointer is "owned" by SCA field <sda id>
            Map dcToScMap = new HashMap();

            // A null result from findAll is treated as an empty repository.
            int sduCount = (deployedSDUs != null ? deployedSDUs.length : 0);
            for (int i = 0; i < sduCount; i++) {
                trc.info(getClass(),
                        "Read from deployment controller repository component {0}/{1}.",
                        new Object[] { deployedSDUs[i].getVendor(),
                                deployedSDUs[i].getName(), });

                ComponentElementIF sduMetaInfo = null;
                // Only SCAs are looked up in CVers; SDAs always take their metadata from their own
                // descriptor XML.
                if (deployedSDUs[i] instanceof Sca) {
                    StringPair elementKey = new StringPair(
                            normalizeName(deployedSDUs[i].getName()),
                            deployedSDUs[i].getVendor());
                    sduMetaInfo = (ComponentElementIF) compVersSCMapping
                            .get(elementKey);
                    // A missing CVers entry is only a warning here, because the descriptor
                    // fallback below may still supply the data.
                    if (sduMetaInfo == null) {
                        getLogger().warning(getClass(),
                                "msg.compdetector.710.011",
                                new String[] { deployedSDUs[i].getVendor(),
                                        deployedSDUs[i].getName() });
                    }
                }

                // Reached for every SDA and for SCAs unknown to CVers. A parse error is logged and
                // leaves sduMetaInfo null, and the unit is then skipped.
                if (sduMetaInfo == null) {
                    try {
                        sduMetaInfo = readComponentElement(deployedSDUs[i]);
                    } catch (ComponentElementXMLizerException e) {
                        getLogger().error(getClass(),
                                "msg.compdetector.710.013",
                                new String[] { deployedSDUs[i].getVendor(),
                                        deployedSDUs[i].getName() });
                        getLogger().error(getClass(), new JavaException(e));
                    }
                }
                if (deployedSDUs[i] instanceof Sca) {
                    // An SCA with no metadata from either source is logged as an error and left
                    // out of deployedScaCollection.
                    if (sduMetaInfo == null) {
                        getLogger().error(getClass(),
                                "msg.compdetector.710.012",
                                new String[] { deployedSDUs[i].getVendor(),
                                        deployedSDUs[i].getName() });
                    } else {
                        Sca deployedSca = (Sca) deployedSDUs[i];
                        trc.info(getClass(),
                                "Read from deployment controller repository SC {0}/{1} with version {2}.{3}.{4}.",
                                new Object[] { sduMetaInfo.getVendor(),
                                        sduMetaInfo.getName(),
                                        sduMetaInfo.getRelease(),
                                        sduMetaInfo.getServiceLevel(),
                                        sduMetaInfo.getPatchLevel() });
                        StringPair deployedScaKey = new StringPair(
                                normalizeName(deployedSca.getName()),
                                deployedSca.getVendor());
                        // Each sda id listed in the SCA becomes a child key and a back-pointer in
                        // dcToScMap; when two SCAs list the same SDA, the one processed last wins
                        // in dcToScMap.
                        Set sdaIds = deployedSca.getSdaIds();
                        ArrayList subSdaArray = new ArrayList();
                        if (sdaIds != null) {
                            for (Iterator sdaIt = sdaIds.iterator(); sdaIt
                                    .hasNext();) {
                                SdaId sdaId = (SdaId) sdaIt.next();
                                StringPair childSdaKey = new StringPair(
                                        normalizeName(sdaId.getName()), sdaId
                                                .getVendor());
                                subSdaArray.add(childSdaKey);
                                dcToScMap.put(childSdaKey, deployedScaKey);
                            }
                        }
                        // Names are normalized so that keys match across CVers, descriptors and
                        // sda ids, whichever separator form they use.
                        deployedScaCollection.put(deployedScaKey, new Object[] {
                                subSdaArray, new ScaInfo(sduMetaInfo) });
                    }
                } else {
                    // SDAs with no readable metadata are left out of every map.
                    if (sduMetaInfo != null) {
                        Sda deployedSda = (Sda) deployedSDUs[i];
                        StringPair deployedSdaKey = new StringPair(
                                normalizeName(deployedSda.getName()),
                                deployedSda.getVendor());
                        // store the dependencies per Sda
                        deployedSdaCollection.put(deployedSdaKey, new Object[] {
                                getDependenciesKeys(deployedSda), sduMetaInfo });
                        // The DC names its parent SC in its own metadata; that pointer is trusted
                        // only if an SCA with that normalized name and vendor was found among the
                        // deployed units.
                        String scName = sduMetaInfo.getSCName();
                        String scVendor = sduMetaInfo.getSCVendor();
                        boolean hasParentSC = false;
                        if ((scName != null) && (scVendor != null)) {
                            StringPair parentScKey = new StringPair(
                                    normalizeName(scName), scVendor);
                            // scMap was filled in the earlier loop over all units, so a DC can
                            // find its parent SC whether the SCA comes before or after it in the
                            // array.
                            if (scMap.containsKey(parentScKey)) {
                                hasParentSC = true;
                                List childDCs = (List) scToDcMapping
                                        .get(parentScKey);
                                if (childDCs != null) {
                                    childDCs.add(deployedSdaKey);
                                } else {
                                    childDCs = new ArrayList();
                                    childDCs.add(deployedSdaKey);
                                    scToDcMapping.put(parentScKey, childDCs);
                                }
                            } else {
                                // The DC still goes into dcsWithNoParentScPointer, since
                                // hasParentSC stays false.
                                trc.warning(getClass(),
                                        "DC {0} has scname={1} and scvendor={2}, but there is no such SC",
                                        new Object[] { deployedSdaKey,
                                                scName, scVendor });
                            }
                        }

                        // If DC has no proper parent SC, add it in
                        // dcsWithNoParentScPointer to assign later
                        if (!hasParentSC) {
                            // Also reached when scName or scVendor is null; the SCA back-pointer
                            // is tried later, and if that also fails the DC ends up standalone.
                            dcsWithNoParentScPointer.add(deployedSdaKey);
                        }
                    }

                }
            }
            // add the SCs from the compvers to the collection of SCs
            // is contains SCs which were not detected on the dc
            for (Iterator compVersIt = compVersSCMapping.values().iterator(); compVersIt
                    .hasNext();) {
                // Adds SCs that are recorded in CVers but were not found as deployed SCAs, each
                // with an empty child list and its CVers version data.
                ComponentElementIF element = (ComponentElementIF) compVersIt
                        .next();
                StringPair elementKey = new StringPair(normalizeName(element
                        .getName()), element.getVendor());
                // readCVers results are filtered on type "SC" here, so other types in
                // compVersSCMapping are not turned into SCs.
                if (("SC".equals(element.getComponentType()))
                        && (!deployedScaCollection.containsKey(elementKey))) {
                    deployedScaCollection.put(elementKey, new Object[] {
                            new ArrayList(), new ScaInfo(element) });
                }
            }

            // All DC pointing to a "non-existing" SC should be added to the
            // SC->DC map if the DC's parent SCA pointer is found
            for (Iterator dcIt = dcsWithNoParentScPointer.iterator(); dcIt
                    .hasNext();) {
                // Resolved only after all SCAs are read, because dcToScMap is complete only at
                // that point.
                StringPair deployedSdaKey = (StringPair) dcIt.next();
                StringPair deployedScaKey = (StringPair) dcToScMap
                        .get(deployedSdaKey);
                // With no SCA listing this DC either, it stays out of scToDcMapping and later
                // becomes a standalone DC.
                if (deployedScaKey != null) { // We found a parent of the DC!
                    List childDCs = (List) scToDcMapping.get(deployedScaKey);
                    if (childDCs != null) {
                        childDCs.add(deployedSdaKey);
                    } else {
                        childDCs = new ArrayList();
                        childDCs.add(deployedSdaKey);
                        scToDcMapping.put(deployedScaKey, childDCs);
                    }
                }
            }

            // Gives every known SC an entry in scToDcMapping, so detectComponents creates SCs that
            // have no DCs too.
            Set scas = deployedScaCollection.keySet();
            for (Iterator scaIt = scas.iterator(); scaIt.hasNext();) {
                StringPair scaKey = (StringPair) scaIt.next();
                if (!scToDcMapping.containsKey(scaKey)) {
                    scToDcMapping.put(scaKey, new ArrayList());
                }
            }
        } finally {
            // Releases the facade on success and on every exception path alike.
            dcFacade.release();
        }
    }

    /**
     * Reads the CVers rows and fills compVersSCMapping with StringPair(normalized name, vendor)
     * mapped to each element; a failure to get the data source, create the manager or read the
     * rows becomes a ComponentDetectorException.
     */
    private void extractDataFromCVers(Map compVersSCMapping)
            throws ComponentDetectorException {
        getLogger().info(getClass(), "msg.compdetector.710.019");
        DataSource osds = null;
        try {
            // Both the SQLException and the success message name the data source as prefix plus
            // SID.
            osds = obtainDataSource();
        } catch (SQLException ex) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.001",
                    DATASOURCE_PREFIX + cdp.getSapSid(), ex);
        }
        log.info(getClass(), "msg.compdetector.710.002",
                new String[] { DATASOURCE_PREFIX + cdp.getSapSid() });
        CVersManagerIF cvManager = null;
        try {
            // The CVers manager works on top of the Open SQL data source built by
            // obtainDataSource.
            cvManager = CVersFactoryIF.getInstance().createCVersManager(osds);
        } catch (CVersAccessException ex) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.003", ex);
        }
        getLogger().info(getClass(), "msg.compdetector.710.004");
        try {
            getLogger().info(getClass(), "msg.compdetector.710.021",
                    new String[] {});
            // Reads the CVers entries for the argument "SC".
            ComponentElementIF[] metaInfo = cvManager.readCVers("SC");
            trc.info(getClass(), "Read all components from the cVerse.");
            getLogger().info(getClass(), "msg.compdetector.710.022",
                    new String[] {});
            // A null result is treated as no entries.
            int count = (metaInfo != null ? metaInfo.length : 0);
            for (int i = 0; i < count; i++) {
                trc
                        .info(
                                getClass(),
                                "CVers component type={0} name={1} vendor={2} provider={8} location={3} release={4} SP={5} patch={6} counter={7}",
                                new Object[] { metaInfo[i].getComponentType(),
                                        metaInfo[i].getName(),
                                        metaInfo[i].getVendor(),
                                        metaInfo[i].getLocation(),
                                        metaInfo[i].getRelease(),
                                        metaInfo[i].getServiceLevel(),
                                        metaInfo[i].getPatchLevel(),
                                        metaInfo[i].getCounter(),
                                        metaInfo[i].getComponentProvider(), });
                // If two elements have the same normalized name and vendor, the later one replaces
                // the earlier.
                compVersSCMapping.put(new StringPair(
                        normalizeName(metaInfo[i].getName()), metaInfo[i]
                                .getVendor()), metaInfo[i]);
            }
        } catch (CVersAccessException e) {
            ComponentDetectorException ex = new ComponentDetectorException(
                    "msg.compdetector.710.005",
                    (String) null);
            ex.addChild(new JavaException(e));
            throw ex;
        }
    }

    /**
     * Replaces every '~' with '/', so "sap.com~tc~x" and "sap.com/tc/x" give the same key; the
     * name must not be null.
     */
    private String normalizeName(String name) {
        return (name.replace('~', '/'));
    }

    /**
     * Turns the SDA's dependency set into a list of StringPair(name, vendor); a null set gives an
     * empty list.
     */
    private ArrayList getDependenciesKeys(Sda sdaComponent) {
        ArrayList dependenciesArray = new ArrayList();
        Set dependencies = sdaComponent.getDependencies();
        if (dependencies != null) {
            for (Iterator i = dependencies.iterator(); i.hasNext();) {
                Dependency dependency = (Dependency) i.next();
                // Dependency names are added as they are, without normalizeName.
                dependenciesArray.add(new StringPair(dependency.getName(),
                        dependency.getVendor()));
            }
        }
        return (dependenciesArray);
    }

    /**
     * Builds a DC holding a single DevCompPatch from the metadata, with its dependencies and, for
     * business content, a special handling type.
     */
    private DevelopmentComponent createDevelopmentComponent(
            ComponentElementIF cVersComponent, List dependencies)
            throws NotValidAttributeException {
        trc.info(getClass(),
                "Detecting information about DC with name {0}.", cVersComponent
                        .getName());

        // A null SP, patch or release becomes "0", matching what ScaInfo does for SCs.
        String spLevel = cVersComponent.getServiceLevel();
        spLevel = (spLevel == null ? "0" : spLevel);
        String patchLevel = cVersComponent.getPatchLevel();
        patchLevel = (patchLevel == null ? "0" : patchLevel);
        String version = cVersComponent.getRelease();
        version = (version == null ? "0" : version);

        // The patch takes counter, SP level, location and patch level, and the DC itself takes
        // name, vendor and SP level; both receive the same version.
        DevCompPatch devCompPatch = new DevCompPatch(cVersComponent.getCounter(),
                spLevel, cVersComponent.getLocation(), null, patchLevel);
        devCompPatch.setVersion(version);
        DevelopmentComponent devComp = new DevelopmentComponent(cVersComponent.getName(),
                cVersComponent.getVendor(), spLevel);
        devComp.setVersion(version);
        String arhiveType = cVersComponent.getArchiveType();

        // The filter decides from component type and archive type whether this DC is business
        // content, which sets handling type 5.
        BussinessCntFilter bssnsCntFilter = new BussinessCntFilter(cVersComponent
                .getComponentType(), arhiveType);
        if (bssnsCntFilter.accept()) {
            // handling type for business content
            devComp.setHandlingType(5);
        }
        // The size check only affects the trace line; an empty list adds no dependencies.
        if (dependencies.size() > 0) {
            for (int i = 0; i < dependencies.size(); i++) {
                StringPair nameVendorKey = (StringPair) dependencies.get(i);
                devComp.addDependency(nameVendorKey.getLeft(), nameVendorKey
                        .getRight());
            }
            trc.debug(getClass(), "Added dependecy on {0}.", cVersComponent
                    .getName());
        }
        // Every DC built here has exactly one patch, which addStandaloneDCs relies on when it
        // reads index 0.
        devComp.addDevCompPatch(devCompPatch);
        return devComp;
    }

    /**
     * Unpacks ScaInfo into the full-argument overload, so SCs from CVers and from descriptors go
     * through the same path.
     */
    private SoftwareComponent addSoftwareComponent(
            SDTSoftwareComponentPossessorIF componentsPossessor, ScaInfo sca,
            List subComponents, Map deployedDevelopmentComponents)
            throws NotValidAttributeException {
        trc.info(getClass(), "Detecting information about SC with name {0}.",
                sca.name);
        SoftwareComponent softwareComponent = addSoftwareComponent(
                componentsPossessor, sca.name, sca.vendor, sca.release,
                sca.spNumber, sca.patchNumber, sca.counter, sca.location,
                sca.provider, subComponents, deployedDevelopmentComponents);
        trc.info(getClass(),
                "Component {0} subcomponents set and added in the components map.",
                softwareComponent.getFullComponentName());
        return softwareComponent;
    }

    /**
     * Registers the SC with the possessor, sets the version fields on its first support package
     * and attaches the child DCs that no other SC has claimed yet.
     */
    private SoftwareComponent addSoftwareComponent(
            SDTSoftwareComponentPossessorIF componentsPossessor, String name,
            String vendor, String release, String spLevel, String patchLevel,
            String counter, String location, String provider, List subComponents,
            Map deployedDevelopmentComponents) throws NotValidAttributeException {
        // The possessor creates the SC together with its support packages; the patch level is set
        // on the support package afterwards, not passed in here.
        SoftwareComponent softwareComponent = componentsPossessor
                .addSoftwareComponent(name, vendor, release, counter, spLevel,
                        location, null, provider);
        // Expects the possessor to have created at least one support package of type
        // SupportPackage.
        SupportPackage supportPackage = (SupportPackage) softwareComponent
                .getSupportPackages()[0];
        supportPackage.setCounter(counter);
        supportPackage.setSpLevel(spLevel);
        supportPackage.setPatchLevel(patchLevel);
        supportPackage.setLocation(location);
        supportPackage.setVersion(release);

        // Child keys with no DevelopmentComponent, for example SDAs without metadata, are skipped.
        for (int i = 0; i < subComponents.size(); i++) {
            DevelopmentComponent subDevComp = (DevelopmentComponent) deployedDevelopmentComponents
                    .get(subComponents.get(i));
            if (subDevComp != null) {
                // The first SC to be processed claims a DC; later SCs listing the same DC leave it
                // alone, so no DC is attached to two SCs.
                if (subDevComp.getPrimarySoftwareComponent() == null) {
                    subDevComp.setPrimarySoftwareComponent(softwareComponent);
                    softwareComponent.addDevelopmentComponent(subDevComp);
                }
            }
        }
        return softwareComponent;
    }

    /**
     * Adds every DC with no primary SC directly to the possessor, copying the version, patch,
     * handling type and dependency data from the temporary DevelopmentComponent.
     */
    private void addStandaloneDCs(
            SDTSoftwareComponentPossessorIF componentsPossessor, Map deployedDevelopmentComponents)
            throws NotValidAttributeException {
        for (Iterator it = deployedDevelopmentComponents.values().iterator(); it
                .hasNext();) {
            DevelopmentComponent devComp = (DevelopmentComponent) it.next();
            if (devComp.getPrimarySoftwareComponent() == null) {
                // Index 0 is the single patch that createDevelopmentComponent added.
                DevCompPatchIF devCompPatch = devComp.getDevCompPatches()[0];
                // The possessor creates a new DC object, so the fields below are copied onto it
                // rather than shared with the temporary one.
                DevelopmentComponent clusterDevComp = componentsPossessor
                        .addDevelopmentComponent(devComp.getName(),
                                devComp.getVendor(), devComp.getVersion(),
                                devCompPatch.getCounter(), devCompPatch
                                        .getSpLevel(), devCompPatch.getLocation(),
                                null, devComp.getProvider());
                ((DevCompPatch) clusterDevComp.getDevCompPatches()[0])
                        .setPatchLevel(devCompPatch.getPatchLevel());
                ((DevCompPatch) clusterDevComp.getDevCompPatches()[0])
                        .setVersion(devComp.getVersion());
                // Keeps business content handling type 5 on the standalone DC.
                clusterDevComp.setHandlingType(devComp.getHandlingType());
                // Dependencies are copied only when present, which leaves the new DC's default
                // unchanged otherwise.
                if (devComp.getDependencies() != null)
                    clusterDevComp.setDependencies(devComp
                            .getDependencies());
                trc
                        .info(
                                getClass(),
                                "Component {0} added in the software components map as standalone DC.",
                                devComp.getFullComponentName());
            }
        }
    }

    /**
     * Configures the Open SQL data source through system properties and names it "jdbc/pool/" plus
     * the SID; system properties are JVM-wide, so the values stay set for the rest of the process.
     */
    private DataSource obtainDataSource() throws SQLException {
        // The secure store file and SID are always set, and the key file only when one is
        // configured.
        System.setProperty(SAPSECFILE, cdp.getSecStoreFile());
        System.setProperty(SAPSYSTEMNAME, cdp.getSapSid());
        if (cdp.getSecStoreKey() != null) {
            System.setProperty(SAPKEYFILE, cdp.getSecStoreKey());
        }
        OpenSQLDataSource osds = OpenSQLDataSource.newInstance();
        osds.setDataSourceName(DATASOURCE_PREFIX + cdp.getSapSid());
        return osds;
    }

    /**
     * Parses the unit's component element XML with the shared factory; a parse error is passed to
     * the caller, which logs it and skips the unit.
     */
    private static ComponentElementIF readComponentElement(Sdu sdu)
            throws ComponentElementXMLizerException {
        String sdaDescriptor = sdu.getComponentElementXML();
        return xmlizerFactory.createComponentXMLizerElementFromXML(
                sdaDescriptor).getComponentElement();
    }

    /**
     * Downloads the archive of each deployable support package (as .SCA) or DC patch (as .SDA)
     * into the temp work directory and records its path on the unit; other units are not changed.
     */
    public void readArchiveContent(List sdtDeliveryUnits)
            throws ComponentDetectorException {
        try {
            // Any connect failure becomes message 026, without telling connection errors apart
            // from authentication errors as login does.
            dcFacade.connect();
        } catch (Exception e) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.026", e);
        }

        try {
            ArchiveManager archivesManager = dcFacade.getArchiveManager();

            // A null list is treated as empty.
            int count = (sdtDeliveryUnits != null ? sdtDeliveryUnits.size() : 0);

            for (int i = 0; i < count; i++) {
                SDTDeliveryUnitIF unit = (SDTDeliveryUnitIF) sdtDeliveryUnits
                        .get(i);
                String name = unit.getName();
                String vendor = unit.getVendor();

                // The file name keeps only letters and digits from the component name; with work
                // dir "/tmp/w" and name "sap.com/x~y" it starts as "/tmp/w" + separator +
                // "sapcomxy", and ".SCA" or ".SDA" is added below.
                String tmpFilePath = cdp.getTmpWorkDir()
                        + SdtFile.separator
                        + createFileNameFromComponentName(name);
                // a non-deployable unit cannot be downloaded
                if (unit instanceof SupportPackageIF
                        && !(unit instanceof NonDeployableSupportPackageIF)) {
                    // The final path is whatever SdtFile.getNextFileWithName returns for the name
                    // with ".SCA" added.
                    tmpFilePath = SdtFile.getNextFileWithName(
                            tmpFilePath + ".SCA").getAbsolutePath();
                    try {
                        // The archive is looked up by name and vendor; the original file name
                        // returned is only used in the log message.
                        String originalFileName = archivesManager
                                .downloadScaArchive(name, vendor, tmpFilePath);
                        unit.setArchiveLocation(tmpFilePath);
                        getLogger().info(
                                getClass(),
                                "msg.compdetector.710.027",
                                new Object[] { vendor, name, tmpFilePath,
                                        originalFileName });
                    } catch (ArchiveNotFoundException e) {
                        // A missing archive is logged and traced, and the unit's location is set
                        // to null, but the loop goes on with the next unit.
                        unit.setArchiveLocation(null);
                        getLogger().info(getClass(),
                                "msg.compdetector.710.029",
                                vendor, name);
                        TracerAdmin.getTracer().info(getClass(), e.getMessage());
                        TracerAdmin.getTracer().catching(getClass(), e);
                    }
                } else if (unit instanceof DevCompPatchIF
                        && !(unit instanceof NonDeployableDevCompPatchIF)) {
                    // Same steps as the SCA branch, using the ".SDA" extension and the SDA
                    // download call.
                    tmpFilePath = SdtFile.getNextFileWithName(
                            tmpFilePath + ".SDA").getAbsolutePath();
                    try {
                        String originalFileName = archivesManager
                                .downloadSdaArchive(name, vendor, tmpFilePath);
                        unit.setArchiveLocation(tmpFilePath);
                        getLogger().info(
                                getClass(),
                                "msg.compdetector.710.028",
                                new Object[] { vendor, name, tmpFilePath,
                                        originalFileName });
                    } catch (ArchiveNotFoundException e) {
                        unit.setArchiveLocation(null);
                        getLogger().info(getClass(),
                                "msg.compdetector.710.030",
                                vendor, name);
                        TracerAdmin.getTracer().info(getClass(), e.getMessage());
                        TracerAdmin.getTracer().catching(getClass(), e);
                    }
                }
            }
        } catch (APIException e) {
            // API, authentication and not-connected errors all end the whole download run with
            // message 026.
            throw new ComponentDetectorException(
                    "msg.compdetector.710.026", e);
        } catch (com.sap.engine.services.dc.api.AuthenticationException e) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.026", e);
        } catch (DeployClientNotConnectedException e) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.026", e);
        } finally {
            // The facade is released even when a download fails.
            dcFacade.release();
        }
    }

    /**
     * Makes a file name from the letters and digits of the component name, so "sap.com/tc~abc"
     * gives "sapcomtcabc"; a name with no letters or digits gives "COMP".
     */
    private String createFileNameFromComponentName(String componentName) {
        StringBuffer newName = new StringBuffer();
        char[] componentNameArray = componentName.toCharArray();
        int accepted = 0;
        int length = (componentNameArray != null ? componentNameArray.length
                : 0);
        for (int i = 0; i < length; i++) {
            // Separators, dots, tildes and other punctuation are dropped rather than replaced.
            if (Character.isLetterOrDigit(componentNameArray[i])) {
                newName.append(componentNameArray[i]);
                // The counter only goes up for kept characters, so dropped punctuation does not
                // count toward the length limit.
                if (++accepted > 20) { // trim if longer than 20
                    break;
                }
            }
        }
        // Makes sure the name is never empty, for example for "~/."
        if (newName.length() <= 0) {
            newName.append("COMP");
        }
        return (newName.toString());
    }

    /**
     * Checks new credentials by connecting with them; only if the connection succeeds are they
     * stored in the properties. The connection is released again either way.
     */
    public void login(String user, String password) throws ConnectionException,
            AuthenticationException, ComponentDetectorException {
        trc.debug(getClass(), "login: user = {0}", user);
        try {
            // The facade must hold the new credentials before connect, since connect uses them.
            dcFacade.setUsername(user);
            dcFacade.setPassword(password);
            // Connection and authentication errors are rethrown as the tool's own types, and
            // anything else becomes message 025, as in extractDataFromRepositoryExplorer.
            dcFacade.connect();
            // Reached only after a successful connect, so the properties never hold credentials
            // that failed to log in.
            cdp.setServerUsername(user);
            cdp.setServerPassword(password);
        } catch (com.sap.engine.services.dc.api.ConnectionException e) {
            throw new ConnectionException(e);
        } catch (com.sap.engine.services.dc.api.AuthenticationException e) {
            throw new AuthenticationException(e);
        } catch (Exception e) {
            throw new ComponentDetectorException(
                    "msg.compdetector.710.025",
                    e);
        } finally {
            // The connection is only a check, so it is released right away and later operations
            // connect again.
            dcFacade.release();
        }
        trc.debug(getClass(), "New user and password set");
    }
}
