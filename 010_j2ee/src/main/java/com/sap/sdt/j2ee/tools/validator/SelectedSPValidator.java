/*
 * Checks, during a wizard step, that every archive of the support package stack selected in an
 * ObjectTable exists on disk with exactly its given name. In rescan or choose mode validate
 * accepts the value without checking. Otherwise it resolves the stack from the table through the
 * mapping given at construction, walks its feature stacks and support packages, and collects each
 * missing path. For non-deployable packages stored as directories, only patch locations whose OS
 * tribe from getOsTribe equals the current tribe are checked. Missing paths are joined with "<br>"
 * into one error message, which is logged through the executor's logger, and the executor is
 * marked with setStackValidationFail(true).
 */
package com.sap.sdt.j2ee.tools.validator;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDMComponent;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentPatch;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.kernel.KernelVersion;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmPatch;
import com.sap.sdt.j2ee.tools.sduselection.StackSelection;
import com.sap.sdt.j2ee.tools.sduselection.wizard.WizardDialogExecutor;
import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.util.Map;

/**
 * Checks if selected supportpackages are valid
 */

public class SelectedSPValidator extends AbstractValidator implements
        MsgIdConstants {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/validator/SelectedSPValidator.java#1 $";

    /**
     * Supplies the wizard mode flags, the logger, and the flag that records a failed stack
     * validation.
     */
    private WizardDialogExecutor wde;
    /**
     * Maps table selections to deployable items; StackSelection uses it to find the chosen stack.
     */
    private Map<StringPair,DeployableItemIF> mapping;
    /**
     * Tribe string compared with each non-deployable patch's tribe; only patches that match have
     * their files checked.
     */
    private String currOSTribe;

    /**
     * Creates Validator instance
     *
     * @param name
     *            of the validator
     * @param _mapping mapping used to find the selected stack
     * @param wde the wizard dialog executor
     * @param _currOSTribe the current OS tribe
     */
    public SelectedSPValidator(String name,
            Map<StringPair,DeployableItemIF> _mapping, WizardDialogExecutor wde, String _currOSTribe) {
        super(name);
        this.mapping = _mapping;
        this.wde = wde;
        this.currOSTribe = _currOSTribe;
    }

    @Override
    public boolean validate(Object value) throws ValidationFailureException {
        // A value that is not an ObjectTable fails this check before the wizard mode is looked at.
        SDT.check(value instanceof ObjectTable,
                "This validator works only with values of type ObjectTable");

        // In rescan or choose mode no error message is set and the fail flag is left untouched.
        if(wde.isRescanSelected()) {
            return true;
        }

        if(wde.isChooseModeSelected()) {
            return true;
        }

        ObjectTable table = (ObjectTable) value;
        SupportPackageStackIF stack = StackSelection.getSelectedStack(table,
                this.mapping);

        // When no stack can be resolved from the table, message 180 is reported.
        if (stack == null) {
            //$JL-I18N$
            setErrorMessage(MessageProvider.getMessage("msg.j2ee.tools.validator.180"));
            return false;
        }

        SoftwareFeatureStackIF[] featureStacksArray = stack
                .getSoftwareFeatureStacks();

        // Collects every missing path, each followed by <br>, so all missing files are reported
        // together rather than stopping at the first one.
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < featureStacksArray.length; i++) {

            SupportPackageIF[] supportPackages = featureStacksArray[i]
                    .getSupportPackages();

            // Validate all SP in the stack
            for (int j = 0; j < supportPackages.length; j++) {

                File file = new File(supportPackages[j].getArchiveLocation());
                // A directory-backed non-deployable package is not checked as a whole; its
                // patches' archive locations are checked instead. Example: with current tribe X, a
                // patch of tribe Y is skipped, while a patch of tribe X with two missing locations
                // adds two lines to buff.
                if (file.isDirectory() && supportPackages[j] instanceof NonDeployableSupportPackageIF) {
                    NonDeployableSupportPackageIF nondep = (NonDeployableSupportPackageIF) supportPackages[j];
                    DevCompPatchIF[] archives = nondep.getDevCompPatches();
                    for (int k = 0; k < archives.length; k++) {
                        NonDeployableDevCompPatchIF patch = (NonDeployableDevCompPatchIF) archives[k];
                        String ostribe = getOsTribe(patch,supportPackages[j].getSoftwareComponent());
                        if (!this.currOSTribe.equals(ostribe)) {
                            continue;
                        }
                        String[] locations = patch.getArchiveLocations();
                        for (int locationsIdx = 0; locationsIdx < locations.length; locationsIdx++) {
                            File devComp = new File(locations[locationsIdx]);
                            if (!exactNameExist(devComp)) {
                                buff.append(locations[locationsIdx]+"<br>");
                            }
                        }
                    }

                    // Skips the package-level check below, since this directory was already
                    // handled through its patches.
                    continue;
                }
                // Every other package, including directory-free non-deployable ones, is checked by
                // its own archive location.
                if (!exactNameExist(file)) {
                    buff.append(supportPackages[j].getArchiveLocation()+"<br>");
                }
            }
        }

        // Any collected path fails validation: the message is text 181, then a <br>, then the
        // list, and the same text is logged under id 205.
        if(buff.length() != 0) {
            //$JL-I18N$
            String errTxt = MessageProvider.getMessage("msg.j2ee.tools.validator.181")
                   + "<br>" + buff;
            setErrorMessage(errTxt);
            this.wde.getLogger().error(getClass(),
                    "msg.j2ee.tools.validator.205", errTxt);
            this.wde.setStackValidationFail(true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * On case insensitive FS will return true if such file exist on disk with
     * different case. However this is not a different file. Avoid this issue in
     * this method.
     *
     * @param file the file to look for
     * @return true if a file with exactly this name exists
     */
    private boolean exactNameExist(File file) {
        // A nonexistent file returns early, before the parent directory is listed.
        if (!file.exists()) {
            return false;
        }
        System.out.println(file);
        String fName = file.getName();
        File parent = file.getParentFile();
        // The listing is compared with equals, which is case-sensitive. So a name that exists()
        // accepts on a case-insensitive file system but is spelled differently on disk gives
        // false, e.g. a.SCA requested while a.sca is stored.
        String[] files = parent.list();
        for (int i = 0; i < files.length; i++) {

            if (fName.equals(files[i])) {
                return true;
            }
        }

        return false;

    }

    /**
     * Get the os tribe of any non deployable component by selection time.
     * @param patchIF the non deployable patch
     * @param parent the component the patch belongs to
     * @return the os tribe of the patch
     */
    private String getOsTribe(NonDeployableDevCompPatchIF patchIF, ManagedComponentIF parent) {

        // Kernel and IGS patches carry the tribe in their version, while SAP JVM and host agent
        // patches carry it on the patch itself; the checks run in this order, so the first
        // matching type decides.
        VersionIF ver = patchIF.getPatchVersion();
        if (ver instanceof KernelVersion) {
            String krn=((KernelVersion)patchIF.getPatchVersion()).getOsTribe().toString();
            return krn;
        }

        if (ver instanceof IgsVersion) {
            String igs=((IgsVersion)patchIF.getPatchVersion()).getOsTribe().toString();
            return igs;
        }

        if (patchIF instanceof SapJvmPatch) {
            String jvm = ((SapJvmPatch)patchIF).getOsTribe().toString();
            return jvm;
        }

        if (patchIF instanceof SapHostAgentPatch) {
            String hog = ((SapHostAgentPatch)patchIF).getOsTribe().toString();
            return hog;
        }

        // Patches of an SDMComponent get the current tribe, so the tribe filter in validate lets
        // them through.
        if (parent instanceof SDMComponent) {
            return this.currOSTribe;
        }


        // Any other combination reaches this failed check, whose message names the parent
        // component's full name.
        SDT.check(false,"Unknown non deployable component :["+parent.getFullComponentName()+"]");
        return null;

    }

}
