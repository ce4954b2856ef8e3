package com.sap.sdt.j2ee.tools.check;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.vers.VersionNotComparableException;

import java.util.Map;

/**
 * Helper class to check software and development components versions.
 *
 */
public class ComponentVersionChecker implements MsgIdConstants {

    /**
     * Must not be null: every check logs through it unconditionally.
     */
    private LoggerIF log = null;

    /**
     * When true, components whose releases differ are skipped, not compared.
     */
    private boolean checkOnlySameVersions = false;

    /**
     * Static, so one tracer is shared by all instances.
     */
    private static TracerIF trc = TracerAdmin.getTracer();

    /**
     * Standard constructor.
     */
    public ComponentVersionChecker(LoggerIF logger) {
        log = logger;
    }

    /**
     * Extended constructor.
     *
     * @param logger
     * @param sameVers if true then only same versions of source components will be checked
     */
    public ComponentVersionChecker(LoggerIF logger, boolean sameVers) {
        this(logger);
        checkOnlySameVersions = sameVers;
    }

    /**
     * Process the check of version of the Software Component
     * which is also known in the drop file. If source (installed) component
     * version is lower than the component from drop file, this will lead to
     * throwing of CheckFailureException.
     *
     * @param componentToCheck
     * @param softwareComponents
     * @throws VersionFormatException
     * @throws VersionNotComparableException
     * @throws CheckFailureException if source component version is lower
     */
    public void checkSoftwareComponent(SoftwareComponentIF componentToCheck,
            Map<String, SoftwareComponentIF> softwareComponents) throws VersionFormatException, VersionNotComparableException, CheckFailureException {
        // The map must be keyed by the same full component name.
        String componentKey = componentToCheck.getFullComponentName();

        // A component missing from the map is only logged, never failed.
        if (softwareComponents.containsKey(componentKey)) {
            log.info(this.getClass(), "msg.j2ee.tools.check.019",
                    componentKey);

            SoftwareComponentIF sourceComponent = softwareComponents.get(componentKey);

            SupportPackageIF sourceComponentPatch = sourceComponent.getCurrentSupportPackage();
            // componentToCheck is the hotfix side; the map entry is the installed source side.
            SupportPackageIF hotFixPatch = componentToCheck.getCurrentSupportPackage();

            // The argument order must match the parameter order: hotfix release, SP and patch come
            // first, then the source release, SP and patch.
            checkComponentsVersions(componentKey, componentToCheck.getVersion(),
                    hotFixPatch.getSpLevel(), hotFixPatch.getPatchLevel(),
                    sourceComponent.getVersion(), sourceComponentPatch.getSpLevel(),
                    sourceComponentPatch.getPatchLevel());
        } else {
            log.info(this.getClass(), "msg.j2ee.tools.check.021",
                    componentKey);
        }
    }

    /**
     * Process the check of version of the Development Component which is also known in the drop file.
     * If source (installed) component version is lower than the component from drop file, this will lead to
     * throwing of CheckFailureException.
     *
     *
     * @param componentToCheck
     * @param devComponents
     * @throws VersionFormatException
     * @throws VersionNotComparableException
     * @throws CheckFailureException if source component version is lower
     */
    public void checkDevelopementComponent(DevelopmentComponentIF componentToCheck,
            Map<String, DevelopmentComponentIF> devComponents) throws VersionFormatException, VersionNotComparableException, CheckFailureException {
        String componentKey = componentToCheck.getFullComponentName();

        if (devComponents.containsKey(componentKey)) {
            log.info(this.getClass(), "msg.j2ee.tools.check.020",
                    componentKey);
            DevelopmentComponentIF sourceComponent = devComponents.get(componentKey);

            DevCompPatchIF sourceComponentPatch = sourceComponent.getCurrentDevCompPatch();
            DevCompPatchIF hotFixPatch = componentToCheck.getCurrentDevCompPatch();

            checkComponentsVersions(componentKey, componentToCheck.getVersion(),
                    hotFixPatch.getSpLevel(), hotFixPatch.getPatchLevel(),
                    sourceComponent.getVersion(), sourceComponentPatch.getSpLevel(),
                    sourceComponentPatch.getPatchLevel());
        } else {
            log.info(this.getClass(), "msg.j2ee.tools.check.021",
                    componentKey);
        }


    }

    /**
     * Checks versions of the components and decides whether to fail the check or not.
     *
     * @param componentKey - Full name of the component.
     * @param sourceComponentRelease - Component release.
     * @param sourceComponentPatchNumber - Patch number for this component.
     * @param sourceComponentSpLevel - SP number of this component.
     * @param hotFixSpLevel - SP number of the hotfix checked component.
     * @param hotFixPatchNumber - Patch number of the hotfix checked component.
     * @param hotFixRelease - Component release.
     * @throws VersionFormatException
     * @throws VersionNotComparableException
     * @throws CheckFailureException if source component version is lower
     */
    private void checkComponentsVersions(String componentKey, String hotFixRelease, String hotFixSpLevel,
            String hotFixPatchNumber, String sourceComponentRelease, String sourceComponentSpLevel,
            String sourceComponentPatchNumber) throws VersionFormatException, VersionNotComparableException, CheckFailureException {
        log.info(this.getClass(), "msg.j2ee.tools.check.022", new Object[] {
                hotFixRelease, hotFixSpLevel, hotFixPatchNumber});

        // Skipping happens only when both releases are known and differ. A null release on either
        // side falls through to the comparison.
        if (checkOnlySameVersions && hotFixRelease != null && sourceComponentRelease != null &&
                !hotFixRelease.equals(sourceComponentRelease)) {
            log.info(this.getClass(), "msg.j2ee.tools.check.039", sourceComponentRelease, hotFixRelease);
            return;
        }

        // A source release that is missing or "0" is replaced by the hotfix release, so only SP
        // and patch decide. For example, source (null, 10, 2) against hotfix ("731", 9, 5)
        // compares "731_10_2" with "731_9_5".
        if (sourceComponentRelease == null || sourceComponentRelease.equals("0") ) {
            trc.info(
                    this.getClass(),
                    "Ignoring release of the component {0} in version check, because it is empty. Only check of the SP level, Patch number will be performed. ",
                    componentKey);        
            sourceComponentRelease = hotFixRelease;
        }        

        // Versions are built as release_SP_patch. A null part becomes the text "null" through
        // string concatenation.
        VersionIF sourceComponentVersion = VersionFactory.createComponentVersion(
                sourceComponentRelease + "_" + sourceComponentSpLevel + "_" + sourceComponentPatchNumber);
        VersionIF hotFixVersion = VersionFactory.createComponentVersion(
                hotFixRelease + "_" + hotFixSpLevel + "_" + hotFixPatchNumber);
        // Fails only when the hotfix is strictly higher; equal versions pass.
        if (hotFixVersion.isHigher(sourceComponentVersion)) {
            // Logged and thrown with the same message id and parameters.
            log.error(this.getClass(), "msg.j2ee.tools.check.023",
                    new Object[] {sourceComponentVersion.toString(), componentKey, hotFixVersion.toString()});

            throw new CheckFailureException("msg.j2ee.tools.check.023",
                    new String[] {sourceComponentVersion.toString(), componentKey, hotFixVersion.toString()});
        } else {
            trc.info(this.getClass(), "Installed component has greater or equal version than required hotfix.");
        }
    }
}
