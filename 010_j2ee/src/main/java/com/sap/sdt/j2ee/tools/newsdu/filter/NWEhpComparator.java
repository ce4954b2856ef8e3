package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.StringArrayVariable;
import com.sap.sdt.tools.var.VariableHandlerReadIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.parse.MacroProviderIF;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This version comparator extends the {@link SDUComparatorImpl} by adding
 * ehp specific logic to the compareVersions methods. Following logic is added:
 * If release of checked controlled unit is equal to NetWeaver 7.1 Extension(s)
 * or if is in list of products in cfg file (AREA2COMPONENTS element) and release
 * is not equal to NetWeaver 7.1 Extension(s) then support package level is
 * compared by ehp level and spl. If ehp levels are equal then supports package
 * levels are compared. Actually cfg file can define components or products.
 * Note:
 * Version values sample:
 * <ul>
 *  <li> 7.10: versions string, e.g. NetWeaver 7.1 Extension(s), is started
 *       with '7' followed by '.' and '1' for dot separated releases, that in
 *       result make issues in super method - dot separated releases are
 *       compared at first version parsing step and returns same for
 *       release 7.1 and 7.10
 * <pre>
 *  &lt;Archive archiveFileLocation="D:\SAPs\ppf\Packages\EXT\JAVA_FN_LP\FULL_4-20004868.sca" technicalMSC=""&gt;
 *     &lt;Component vendor="sap.com" name="JAVA_FN_LP" version="04" release="7.10"&gt; &lt;/Component&gt;
 *     &lt;Component vendor="sap.com" name="JAVA_FN_LP_PM" version="04" release="7.10"&gt; &lt;Dependencies&gt;
 * </pre>
 *</ul>
 */
public class NWEhpComparator extends SDUComparatorImpl {
    /**
     * Interface file revision info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/NWEhpComparator.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();

    // reference to provider
    private ComponentsProviderIF provider;

    // configuration parameters
    private static final String STRINGARR_VAR_NAME_PRODUCT    = "Products" ;
    /**
     * Names of the two string arrays read from the configuration file. "Products" fills
     * checkProducts and "Components" fills checkComponents.
     */
    private static final String STRINGARR_VAR_NAME_COMPONENT  = "Components" ;
    /**
     * Both sets stay empty when the configuration file or its variables cannot be read. Then
     * checkNWComponent never selects the ehp comparison.
     */
    private Set<String> checkProducts    = new HashSet<String> ();
    private Set<String> checkComponents  = new HashSet<String> ();

    /**
     * Constructor
     *
     * @param provider components provider to get usage of component
     * @param cfgFile configuration file name
     * @param macroProvider to read configuration file
     */
    public NWEhpComparator(ComponentsProviderIF provider, String cfgFile, MacroProviderIF macroProvider) {
        super();
        // The provider must be non-null. checkNWComponent asks it for the products of any support
        // package that is not listed in checkComponents.
        this.provider = provider;
        // loadConfiguration catches every exception, so a missing or invalid configuration file
        // never fails construction. It only leaves the sets empty.
        loadConfiguration(cfgFile, macroProvider);
    }

    /**
     * Comparing result :
     * <table>
     *   <tr>
     *     <td></td>
     *     <td>SRC ≡ TRG</td>
     *     <td>SRC &gt; TRG</td>
     *     <td>SRC &lt; TRG</td>
     *   </tr>
     *   <tr>
     *     <td>SRC ≡ TRG</td>
     *     <td>SAME</td>
     *     <td>NEWER</td>
     *     <td>OLDER</td>
     *   </tr>
     *   <tr>
     *     <td>SRC &gt; TRG</td>
     *     <td>NEWER</td>
     *     <td>NEWER</td>
     *     <td>UNCOMPARABLE</td>
     *   </tr>
     *   <tr>
     *     <td>SRC ≡ TRG</td>
     *     <td>OLDER</td>
     *     <td>UNCOMPARABLE</td>
     *     <td>OLDER</td>
     *   </tr>
     * </table>
     * In this method the compared versions are from type of release e.g. 7.10.
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison
     */
    @Override
    public SDUVersionComparison compareReleases(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {

        // Only the source unit decides whether the ehp logic applies. The target is never checked
        // by checkNWComponent.
        SDUVersionComparison result;

        // check if units are controlled by SAPJTechnology, latest version SAP NetWeaver
        if (checkNWComponent(source)) {
            // support packages - need to check ehp level and spl
            result = compareReleasesEhp(source, target);
        } else {
            // Unlike compareVersions, an UNCOMPARABLE result from the ehp path is returned as it
            // is and never falls back here.
            result = super.compareReleases(source, target);
        }
        return result;
    }

    /**
     * Comparing result :
     *  Comparing result : <BR>
     *   SRC ≡ TRG SRC > TRG  SRC < TRG
     *   SRC ≡ TRG  SAME NEWER OLDER
     *   SRC > TRG NEWER NEWER UNCOMPARABLE
     *   SRC ≡ TRG OLDER UNCOMPARABLE OLDER
     *                                    <BR>
     * In this method the compared versions are from type of supportPackageLevel e.g. 05
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison
     */
    @Override
    public SDUVersionComparison compareSupportPackageLevels(SDTDeliveryUnitIF source,
                                                            SDTDeliveryUnitIF target) {

        SDUVersionComparison result;

        // check if units are controlled by SAPJTechnology, latest version SAP NetWeaver
        if (checkNWComponent(source)) {
            // support packages - need to check ehp level and spl
            result = compareSupportPackageLevelsEhp(source, target);
        } else {
            // An UNCOMPARABLE result from compareSupportPackageLevelsEhp is also returned without
            // falling back to the superclass.
            result = super.compareSupportPackageLevels(source, target);
        }
        return result;
    }

    /**
     * Comparing result :
     *  Comparing result : <BR>
     *   SRC ≡ TRG SRC > TRG  SRC < TRG
     *   SRC ≡ TRG  SAME NEWER OLDER
     *   SRC > TRG NEWER NEWER UNCOMPARABLE
     *   SRC ≡ TRG OLDER UNCOMPARABLE OLDER
     *                                    <BR>
     * In this method the compared versions are from type of patchLevel e.g. 0209
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison
     */
    @Override
    public SDUVersionComparison compareVersions(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {

        SDUVersionComparison result = SDUVersionComparison.UNCOMPARABLE;

        // check if units are controlled by SAPJTechnology, latest version SAP NetWeaver
        if (checkNWComponent(source)) {
            // support packages - need to check ehp level and spl
            result = compareVersionsEhp(source, target);
            // fall back to super, if ehp comparison is not possible
            if (result == SDUVersionComparison.UNCOMPARABLE) {
                // The ehp path gives UNCOMPARABLE when a version is null or the release prefixes
                // differ. Only then is the plain superclass comparison used.
                result = super.compareVersions(source, target);
            }
        } else {
            result = super.compareVersions(source, target);
        }
        return result;
    }

    /**
     * @see com.sap.sdt.j2ee.tools.newsdu.SDUComparatorItf#isSameSdu(SDTDeliveryUnitIF, SDTDeliveryUnitIF)
     * @return True if sdus are the same
     */
    @Override
    public boolean isSameSdu(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
        return super.isSameSdu(source, target);
    }

    /**
     * Perform check if component is a support package and
     * is in list of components in cfg file or belongs to
     * a product in list of products in cfg file.
     * @param component component to be checked
     * @return true if ehp specific comparison applies
     */
    private boolean checkNWComponent(SDTDeliveryUnitIF component) {
        boolean ehp = false;

        // check support packages only
        if (component instanceof SupportPackageIF) {

            // Listed components are matched directly, so the provider lookup is done only for
            // support packages not in the component list.
            if (checkComponents.contains(component.getFullComponentName())) {
                ehp = true;
            } else {
                // check product
                Set<String> products = provider.getUsages().getOwnProducts(component.getFullComponentName());

                // The comparison is ehp specific when at least one owning product is configured.
                // An empty product set gives false. Collections.disjoint throws on a null
                // collection, so getOwnProducts must not return null here.
                ehp = !Collections.disjoint(products, checkProducts);
            }
        }
        trc.debug(this.getClass(),"checkNWComponent({0}) returning {1}", component, Boolean.valueOf(ehp));
        return ehp;
    }

    /**
     * Method performs comparing on version type of release.
     * For information about comparing result @see compareReleases(..)
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison result
     */
    private SDUVersionComparison compareReleasesEhp(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
        // check release
        if (source.getVersion() != null && target.getVersion() != null) {
            // remove last character from version string
            StringBuffer srcRel = new StringBuffer(source.getVersion()).deleteCharAt(source.getVersion().length()-1);
            // Dropping the last character makes releases of one line compare equal: "7.10" and
            // "7.11" both become "7.1". The ehp level is then decided by compareEhp. A non-null
            // but empty version makes deleteCharAt(-1) throw StringIndexOutOfBoundsException.
            StringBuffer trgRel = new StringBuffer(target.getVersion()).deleteCharAt(target.getVersion().length()-1);

            // compare dot separated strings
            return compareDotSeparetedStrings(srcRel, trgRel);
        }
        // A null version on either side makes the release, and with it the whole ehp comparison,
        // UNCOMPARABLE.
        return SDUVersionComparison.UNCOMPARABLE;
    }

    /**
     * Method performs comparing on version type of support package level
     * For information about comparing result @see compareSupportPackagLevel(..)
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison result
     */
    private SDUVersionComparison compareSupportPackageLevelsEhp(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
        //1. check releases
        SDUVersionComparison result = compareReleasesEhp(source, target);

        // if release are compatible
        if (result == SDUVersionComparison.SAME) {

            // 2. compare ehp leves
            result = compareEhp(source, target);

            // The ehp level is compared only when the release prefixes are SAME. The support
            // package level is compared only when the ehp levels are also SAME. This uses the
            // three-argument overload inherited from SDUComparatorImpl, not the overriding
            // two-argument method.
            if (result == SDUVersionComparison.SAME) {
                // 3. compare spl
                return compareSupportPackageLevels(source, target, 1);

            } else {
                // return result of ehp comparison
                return result;
            }
        } else {
            // Any release result other than SAME, including NEWER or OLDER, is reported as
            // UNCOMPARABLE.
            return SDUVersionComparison.UNCOMPARABLE;
        }
    }

    /**
     * Method performs comparing on version type of patch level
     * For information about comparing result @see compareVersions(..)
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison result
     */
    public SDUVersionComparison compareVersionsEhp(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
        //1. check releases
        SDUVersionComparison result = compareReleasesEhp(source, target);

        // if release are compatible
        if (result == SDUVersionComparison.SAME) {

            // 2. compare ehp leves
            result = compareEhp(source, target);

            // Same order as for support package levels: release prefix, then ehp level, then the
            // inherited three-argument compareVersions overload.
            if (result == SDUVersionComparison.SAME) {
                // 3. compare spl
                return compareVersions(source, target, 1);

            } else {
                // return result of ehp comparison
                return result;
            }
        } else {
            // This UNCOMPARABLE is what makes compareVersions fall back to the superclass
            // comparison.
            return SDUVersionComparison.UNCOMPARABLE;
        }
    }

    /**
     * Method loads the configuration from cfgFile. If product or component element is missing
     * then appropriate list will be empty.
     * @param cfgFile enhanced package configuration file
     * @param macroProvider to read configuration file
     */
    private void loadConfiguration(String cfgFile, MacroProviderIF macroProvider) {

        try {
            VariableHandlerReadIF varHandler = null;
            // If the handler cannot be created, both sets stay empty and neither variable is read.
            varHandler = ConfigFile.getVariableHandlerRead(new File(cfgFile), macroProvider);

            // initProducts catches its own exceptions, so a missing "Products" array does not stop
            // "Components" from being read.
            initProducts(STRINGARR_VAR_NAME_PRODUCT, varHandler, checkProducts);
            initProducts(STRINGARR_VAR_NAME_COMPONENT, varHandler, checkComponents);

        } catch (Exception e) {
            // ignored. Thats only configuration may be invalid.
        }
    }

    /**
     * Method read values from variable handler and add to list.
     * @param varName string array name
     * @param varHandler variable handler
     * @param set to fill
     */
    private void initProducts(String varName, VariableHandlerReadIF varHandler, Set<String> set) {
        StringArrayVariable stringArray;
        try {
            // A missing or unreadable variable is caught below and leaves the set unchanged.
            // Values repeated in the file are stored once.
            stringArray = new StringArrayVariable(varHandler, varName);

            // add values to list
            String[] arr = stringArray.getStringArrayValue().toArray();
            for (int z = 0; z < arr.length; z++) {
                set.add(arr[z]);
            }

        } catch (Exception e) {
            //ignored. Thats only configuration may be invalid.
        }
        return;
    }

    /**
     * Method performs comparing on version type of enhanced package level
     * For information about comparing result @see compareVersions(..)
     * @param source   source SDU.
     * @param target   target SDU.
     * @return SDUVersionComparison result
     */
    private SDUVersionComparison compareEhp(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {

        // compared versions are available
        if (source.getVersion() != null && target.getVersion() != null) {

            // compare dot separated strings
            StringBuffer srcRel = new StringBuffer(source.getVersion());
            StringBuffer trgRel = new StringBuffer(target.getVersion());

            // The full versions are compared here. Since the prefixes without the last character
            // are already equal, only that last character can differ, for example "7.10" against
            // "7.11".
            return compareDotSeparetedStrings(srcRel, trgRel);
        }
        // Null versions give UNCOMPARABLE, which the callers pass on unchanged.
        return SDUVersionComparison.UNCOMPARABLE;
    }
}
