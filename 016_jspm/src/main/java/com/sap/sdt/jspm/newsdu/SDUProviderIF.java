package com.sap.sdt.jspm.newsdu;

import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.ComponentFilterOptions;
import com.sap.sdt.j2ee.tools.usages.UsageDetectorIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;
import java.util.List;

/**
 * A provider of Delivery units.
 *
 */
public interface SDUProviderIF extends LoggingEnabledIF  {
    /**
     * Version information (Perforce revision).
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/SDUProviderIF.java#1 $";

    /**
     * <p>Returns new components in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getNewSCs() throws SDUProviderException;

    /**
     * <p>Returns upgrade components in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects with action 'upgrade'
     * 
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getUpgradeSCs() throws SDUProviderException;

    /**
     * <p>Returns support package files in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of support packages
     */
    public List getSPs() throws SDUProviderException;

    /**
     * <p>Returns all support patch packages in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of support packages
     */
    public List getSPPatchesAndNonUsageSPs() throws SDUProviderException;

    /**
     * <p>Returns business packages software files in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of business packages
     */
    public List getBusinessPackages() throws SDUProviderException;

    /**
     * <p>Returns support package stacks in the Inbox.</p>
     * 
     * @return a <code>List</code> containing <code>MultipleSPStackIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of support package stacks
     */
    public List getSPStacks() throws SDUProviderException;

    /**
     * <p>Returns support package stacks in the Inbox filtered by associated automatic filter.</p>
     * 
     * @param filter a filter to sort irrelevant files out
     * @return a <code>List</code> containing <code>MultipleSPStackIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of support package stacks
     */
    public List getSPStacks(ComponentFilterOptions filter) throws SDUProviderException;

    /**
     * <p>Returns fixes for upgraded and unported software components in the Inbox.</p>
     *
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects
     *
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getFixes() throws SDUProviderException;

    /**
     * Returns <b>all</b> components in the Inbox.
     * 
     * @return an array containing <code>SDTDeliveryUnitIF</code> objects
     */
    public SDTDeliveryUnitIF[] getAllComponentsFromInbox();

    /**
     * Returns allowed for deployment packages from the Inbox.
     *
     * @return a <code>List</code> of <code>DeploymentItemIF</code> items
     * @throws SDUProviderException if an error occurs during the getting of packages
     */
    public List getAllDeploymentPackages() throws SDUProviderException;

    /**
     * Returns deploy lists for all software components in the Inbox.
     * 
     * @return a <code>List</code> of <code>DeployListImplementor</code> objects
     * @throws SDUProviderException 
     */
    public List getDeployLstsAllSCs() throws SDUProviderException;

    /**
     * Returns list of new SCs specified in file system.
     * 
     * @param newSCsFiles an array of files containing new software components
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getNewSCs(final File[] newSCsFiles) throws SDUProviderException;

    /**
     * Returns list of upgrade SCs specified in file system.
     * 
     * @param upgradeSCsFiles an array of files containing upgrade software components
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects with action 'upgrade'
     * 
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getUpgradeSCs(final File[] upgradeSCsFiles) throws SDUProviderException;

    /**
     * Returns list of support packages specified in file system.
     * 
     * @param spsFiles an array of files containing support packages
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of support packages
     */
    public List getSPs(final File[] spsFiles) throws SDUProviderException;

    /**
     * Returns all SCs specified in file system.
     * 
     * @param allSCsFiles an array of files containing all software components
     * @return a <code>List</code> containing <code>SDTDeliveryUnitIF</code> objects
     * 
     * @throws SDUProviderException if an error occurs during the getting of software components
     */
    public List getAllSCs(final File[] allSCsFiles) throws SDUProviderException;

    /**
     * <p>Returns new components included in support package stack.</p>
     * @param stack a <code>MultipleSPStackIF</code> to use for getting new components
     * 
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects
     */
    public List getNewSCsFromStack(MultipleSPStackIF stack);

    /**
     * <p>Returns upgrade components included in support package stack.</p>
     * @param stack a <code>MultipleSPStackIF</code> to use for getting upgrade components
     * 
     * @return a <code>List</code> containing <code>SCADeliveryUnitIF</code> objects with action 'upgrade'
     */
    public List getUpgradeSCsFromStack(MultipleSPStackIF stack);

    /**
     * <p>Returns support packages included in support package stack.</p>
     * 
     * @param stack a <code>MultipleSPStackIF</code> to use for getting SPs
     * 
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects
     */
    public List getSPsFromStack(MultipleSPStackIF stack);

    /**
     * Returns currently deployed j2ee engine components (java part).
     * 
     * @return a <code>List</code> containing <code>SDADeliveryUnitIF</code> objects.
     * @throws SDUProviderException 
     */
    public List getJSPM() throws SDUProviderException;

    /**
     * Returns support package stacks that contain at least one new component.
     * 
     * @return a <code>List</code> of support package stacks in the Inbox that contain at least one new component
     * 
     * @throws SDUProviderException if an error occurs during the getting of the support package stacks list
     */
    public List getStacksWithNewComponents() throws SDUProviderException;

    /**
     * Returns usage detector which can be used to determine J2EE usages
     * of software components.
     * 
     * @return an <code>UsageDetectorIF</code>
     */
    public UsageDetectorIF getUsageDetector();

    /**
     * <p>Detects functional element versions from the sda file given.</p>
     * 
     * @param crSdaFile a <code>File</code> with the sda file
     *          to be analyzed by the detector
     * 
     * @return an <code>SDTFunctionalElementsPossessorIF</code> object which describes the 
     *         content of the SCA. If an error occurs, than null is returned.
     * 
     * @throws SDUProviderException if an erorr occurs
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromCrSdaFile(File crSdaFile)
            throws SDUProviderException;

    /**
     * <p>Detects functional element versions from consistent sca files given (models stack).
     * Products, e.g. EP, are detected not as installed, but as products given in input list.</p>
     * 
     * @param crSdaFiles an <code>File</code> array
     *            sda files to be analyzed
     * 
     * @return an <code>SDTFunctionalElementsPossessorIF</code> object which describes the 
     *         content of the model stack. If an error occurs (not consistent set e.g.), than null is returned.
     * 
     * @throws SDUProviderException if an erorr occurs
     */
    public SDTFunctionalElementsPossessorIF detectFunctionalElementsFromConsistentCrSdaFileSet(File[] crSdaFiles)
            throws SDUProviderException;

    /**
     * Returns functional elements for products that are already installed
     * or going to be installed (in case they are in given stack).
     * For example, if EP is going to be installed, the initial possessor passed
     * is EP, their elements are filtered and returned.
     * 
     * @param versionsToUpgrade <code>SDTFunctionalElementsPossessorIF</code>
     *            for which we filter the elements; 'existing' means that this object may need to be
     *            filtered by the content of other elements, like some products being installed
     *            and other not being installed
     * @param stack <code>SupportPackageStackIF</code>
     *            from which the components might get installed
     *            
     * @return an <code>SDTFunctionalElementsPossessorIF</code> object which describes the 
     *         consistent possessor with its elements properly actualized with versions of
     *         installed elements where those are not in the stack
     * 
     * @throws SDUProviderException if an erorr occurs
     */
    public SDTFunctionalElementsPossessorIF getFunctionalElementsForInstalledProducts(
                SDTFunctionalElementsPossessorIF versionsToUpgrade, SupportPackageStackIF stack
            ) throws SDUProviderException;
    
    
    /**
     * Returns the new SDUProvider used
     * by this SDUProvider.
     * 
     * @return a NewSDUProviderIF
     */
    public NewSDUProviderIF getNewSDUProvider();


    /**
     * Returns patches for the base SC versions which would be installed for the stack given.
     * @param stack <code>SupportPackageStackIF</code> for which the patches are searched
     * @return a <code>List</code> always containing patches for both java and abap stack at once.
     * @throws SDUProviderException in case of some unrecognized error
     */
    public List<DeploymentItemIF> getPatchesForStack(SupportPackageStackIF stack) throws SDUProviderException;
    
}
