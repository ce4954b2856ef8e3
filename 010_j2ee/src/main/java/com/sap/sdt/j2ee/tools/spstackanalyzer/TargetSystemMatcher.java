/*
 * Decides whether a support-package stack fits an installed system or a DVD, and gathers a
 * localized message for each mismatch into a Result. matchSystem runs three checks, then merges
 * them with sum: products, PPMS instances, and the system's deployable support packages against
 * the stack's target description. matchDVD checks the kit id first, then compares the DVD's
 * components. summarizeErrorMessages logs every message of a failed Result and cuts them down to a
 * short summary. The only state is static, so calls need no order, but summarizeErrorMessages must
 * be given a non-matching Result.
 */
package com.sap.sdt.j2ee.tools.spstackanalyzer;

import com.sap.sdt.j2ee.model.DVDDescriptionIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ManagedTypeIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.PPMSInstanceIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureIF;
import com.sap.sdt.j2ee.model.SoftwareFeatureStackIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.TargetSystemDescriptionIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.string.SString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *         Helper class for matching SP stack description and system state.
 */
public class TargetSystemMatcher {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/spstackanalyzer/TargetSystemMatcher.java#1 $";
    private static final TracerIF trc = TracerAdmin.getTracer();

    /**
     *         Result of checking whether stack is applicable to the target system.
     */
    public static class Result {
        /**
         * True only when no mismatch message was produced; a skipped check also yields true.
         */
        private final boolean match;
        /**
         * Null when a check was skipped or had nothing to compare; every non-matching Result built
         * in this class carries a non-null array.
         */
        private final String[] messages;
        /**
         * Marks a result from the DVD check, so summarizeErrorMessages picks the DVD header
         * message instead of the system one.
         */
        private final boolean dvd;

        /**
         * Private, so only TargetSystemMatcher builds results.
         */
        private Result(boolean match, String[] messages, boolean dvd) {
            this.match = match;
            this.messages = messages;
            this.dvd = dvd;
        }

        public boolean isMatch() {
            return match;
        }

        public String[] getMessages() {
            return messages;
        }

        public String toString() {
            return "{ match: " +  match + ", dvd: " + dvd + ", messages: " + SString.toSeparatedString(messages, ",\n") + " }"; 
        }
    }

    /**
     * A stack without a target system description is accepted unchecked. Otherwise all three
     * checks always run, so every mismatch is reported at once rather than stopping at the first.
     */
    public Result matchSystem(MultipleSPStackIF stack, SDTSoftwareComponentPossessorIF system) {
        trc.debug(getClass(), "Entring matchSystem...");
        trc.debug(getClass(), "Stack from {0}", new Object[]{stack.getArchiveLocation()});
        TargetSystemDescriptionIF targetSystem = stack.getTargetSystemDescription();
        Result result;
        if (targetSystem == null) {
            trc.info(getClass(), "Stack contains no target system description.");
            result = new Result(true, null, false);
        } else {
            UsagesIF utl = system.getUsages();
            Result productsResult = matchProducts(targetSystem.getProducts(), utl.getCurrentPPMSProducts());
            Result featuresResult = matchFeatures(targetSystem.getSoftwareFeatures(), utl.getCurrentPPMSInstances());
            // The last argument maps the stack's feature-stack support packages by full name; in
            // system mode, matchComponents uses it to accept a component that is already at its
            // target version.
            Result componentsResult = matchComponents(targetSystem.getComponents(), getSupportPackages(system.getManagedComponents()), indexStackTargetComponents(stack), false);
            // The merged dvd flag comes from productsResult, which is always built with false.
            result = sum(productsResult, featuresResult, componentsResult);
        }
        trc.debug(getClass(), "matchSystem returning {0}", new Object[]{result});
        return result;
    }

    /**
     * Keeps a component only when its current delivery unit is a deployable support package, in
     * the original order. A null delivery unit fails instanceof, so that component is traced and
     * dropped.
     */
    private SupportPackageIF[] getSupportPackages(ManagedComponentIF[] managedComponents) {
        List<SupportPackageIF> sp = new ArrayList<SupportPackageIF>();
        for(ManagedComponentIF comp : managedComponents) {
            SDTDeliveryUnitIF sdu = comp.getCurrentDeliveryUnit();
            if (sdu instanceof SupportPackageIF && !(sdu instanceof NonDeployableSupportPackageIF)) {
                sp.add((SupportPackageIF) sdu);
            } else {
                trc.debug(getClass(), "Component {0} ({1}) ignored", new Object[]{comp, comp.getType()});
            }
        }
        return sp.toArray(new SupportPackageIF[sp.size()]);
    }

    /**
     * Keyed by full component name. If the same component appears in several feature stacks, the
     * one visited last wins.
     */
    private Map<String, SupportPackageIF> indexStackTargetComponents(MultipleSPStackIF stack) {
        Map<String, SupportPackageIF> index = new HashMap<String, SupportPackageIF>();
        SoftwareFeatureStackIF[] features = stack.getSoftwareFeatureStacks();
        for(SoftwareFeatureStackIF feature : features) {
            for (SupportPackageIF sp : feature.getSupportPackages()) {
                index.put(sp.getFullComponentName(), sp);
            }
        }
        return index;
    }

    /**
     * Works in two passes. The first requires each real component to appear in the stack at the
     * same full version. The second, only in system mode, reports stack components missing from
     * the system. In DVD mode, stackComponents is the DVD's expected list and realComponents is
     * what the DVD holds.
     */
    private Result matchComponents(SupportPackageIF[] stackComponents, SupportPackageIF[] realComponents, Map<String, SupportPackageIF> stackTargetComponents, boolean dvd) {
        trc.debug(getClass(), "Entering matchComponents...");
        trc.debug(getClass(), "stackComponents = {0}", new Object[]{SString.toCommaString(stackComponents)});
        trc.debug(getClass(), "realComponents = {0}", new Object[]{SString.toCommaString(realComponents)});
        trc.debug(getClass(), "stackTargetComponents = {0}", new Object[]{stackTargetComponents});
        trc.debug(getClass(), "dvd = {0}", new Object[]{Boolean.valueOf(dvd)});
        // In DVD mode the index is never read, so null is allowed there; in system mode it is
        // dereferenced at the target lookup.
        if (!dvd && stackTargetComponents == null) {
            throw new IllegalArgumentException("stackTargetComponents is null");
        }
        List<String> messages = new ArrayList<String>();
        for (SupportPackageIF realSP : realComponents) {
            String realVersion = VersionHelper.getFullVersion(realSP);
            boolean found = false;
            for (SupportPackageIF stackSP : stackComponents) {
                // Only the first stack entry judged the same component is compared; the break
                // after the version check ends the search.
                if (isSameComponent(realSP, stackSP)) {
                    found = true;
                    String stackVersion = VersionHelper.getFullVersion(stackSP);
                    if (!realVersion.equals(stackVersion)) {
                        trc.info(getClass(), "realSP {0} does not match stackSP {1}", new Object[]{realSP, stackSP});
                        // A version mismatch is forgiven when the stack's target version already
                        // equals the installed one. For example, with 1.0 in the description and
                        // 2.0 as the target, an installed 2.0 produces no message.
                        if (!dvd) {
                            SupportPackageIF targetSP = stackTargetComponents.get(realSP.getFullComponentName());
                            trc.info(getClass(), "Stack targetSP = {0}", new Object[]{targetSP});
                            if (targetSP != null && realVersion.equals(VersionHelper.getFullVersion(targetSP))) {
                                trc.info(getClass(), "Ok, component {0} already updated.", new Object[]{realSP.getFullComponentName()});
                                // Leaves the inner loop with found already true, so neither the
                                // mismatch message nor the not-found message is added.
                                break;                            }
                        }
                        String msgId = dvd? "msg.j2ee.tools.spstackanalyzer.011": "msg.j2ee.tools.spstackanalyzer.010";
                        // The message arguments are the component name, the installed version and
                        // the version the stack expects.
                        messages.add(MessageProvider.getMessage(msgId, new String[] {realSP.getFullComponentName(), realVersion, stackVersion}));
                    }
                    break;
                }
            }
            // A real component with no counterpart in the stack always fails the match.
            if (!found) {
                String msgId = dvd? "msg.j2ee.tools.spstackanalyzer.013": "msg.j2ee.tools.spstackanalyzer.012";
                messages.add(MessageProvider.getMessage(msgId, new String[] {realSP.getFullComponentName()}));
            }
        }
        if (!dvd) {
            for (SupportPackageIF stackSP : stackComponents) {
                boolean found = false;
                for (SupportPackageIF realSP : realComponents) {
                    if (isSameComponent(realSP, stackSP)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // Only a missing component of runtime type J2EE is an error; other runtime
                    // types just produce a trace warning.
                    String runtimeType = stackSP.getSoftwareComponent().getRuntimeType();
                    if ("J2EE".equals(runtimeType)) {
                        messages.add(MessageProvider.getMessage("msg.j2ee.tools.spstackanalyzer.014", new String[] {stackSP.getFullComponentName()}));
                    } else {
                        trc.warning(getClass(), "Component {0} is described in the stack but not found on the system. It is ignored since its runtime type is {1}", new Object[]{stackSP, runtimeType});
                    }
                }
            }
        }
        // The overall verdict is simply whether any message was collected.
        boolean match = messages.isEmpty();
        String[] errorMessages = messages.toArray(new String[messages.size()]);
        Result result = new Result(match, errorMessages, dvd);
        trc.debug(getClass(), "matchComponents returning {0}", result);
        return result;
    }

    /**
     * Two packages match on equal full names. They also match when either vendor is null or empty
     * and the plain names are equal, so a package without a vendor matches a same-named package
     * from any vendor.
     */
    private boolean isSameComponent(SupportPackageIF sp1, SupportPackageIF sp2) {
        return sp1.getFullComponentName().equals(sp2.getFullComponentName()) || 
                ((sp1.getVendor() == null || sp1.getVendor().equals("") || sp2.getVendor() == null || sp2.getVendor().equals(""))
                        && sp1.getName().equals(sp2.getName()));
    }

    /**
     * Match is the AND of all inputs, and null message arrays are skipped. At least one result is
     * required, because the dvd flag is read from results[0].
     */
    private Result sum(Result... results) {
        boolean match = true;
        List<String> messages = new ArrayList<String>();
        for (Result r : results) {
            match = match && r.isMatch();
            if (r.getMessages() != null) {
                 messages.addAll(Arrays.asList(r.getMessages()));
            }
        }
        return new Result(match, messages.toArray(new String[messages.size()]), results[0].dvd);
    }

    /**
     * Passes whenever either side is null or empty. Otherwise each PPMS instance on the system
     * must have a stack feature whose element type id equals its PPMS number; extra stack features
     * are not reported.
     */
    private Result matchFeatures(SoftwareFeatureIF[] stackFeatures, PPMSInstanceIF[] systemFeatures) {
        trc.debug(getClass(), "Entering matchFeatures...");
        trc.debug(getClass(), "stackFeatures = {0}", new Object[]{SString.toSeparatedString(stackFeatures, ",\n")});
        trc.debug(getClass(), "systemFeatures = {0}", new Object[]{SString.toSeparatedString(systemFeatures, ",\n")});
        Result result;
        if (systemFeatures == null || systemFeatures.length == 0) {
            trc.warning(getClass(), "No PPMS instances recorded on the system.");
            result = new Result(true, null, false);
        } else if (stackFeatures == null || stackFeatures.length == 0) {
            trc.warning(getClass(), "No software features in the stack.");
            result = new Result(true, null, false);
        } else {
            List<String> messages = new ArrayList<String>();
            for (PPMSInstanceIF systemFeature : systemFeatures) {
                boolean found = false;
                for (SoftwareFeatureIF stackFeature : stackFeatures) {
                    if (stackFeature.getElementTypeID().equals(systemFeature.getPpmsNumber())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    // The arguments are the readable name from describe and the PPMS number that
                    // found no stack feature.
                    messages.add(MessageProvider.getMessage("msg.j2ee.tools.spstackanalyzer.009", new String[] {describe(systemFeature), systemFeature.getPpmsNumber()}));
                }
            }
            boolean match = messages.isEmpty();
            String[] errorMessage = messages.toArray(new String[messages.size()]);
            result = new Result(match, errorMessage, false);
        }
        trc.debug(getClass(), "matchFeatures returning {0}", new Object[]{result});
        return result;
    }

    /**
     * Same scheme as matchFeatures, but both sides are compared by element type id. Each system
     * product missing from the stack adds one message, and an empty side skips the check.
     */
    private Result matchProducts(ProductIF[] stackProducts, ProductIF[] systemProducts) {
        trc.debug(getClass(), "Entering matchProducts...");
        trc.debug(getClass(), "stackProducts = {0}", new Object[]{SString.toSeparatedString(stackProducts, ",\n")});
        trc.debug(getClass(), "systemProducts = {0}", new Object[]{SString.toSeparatedString(systemProducts, ",\n")});
        Result result;
        if (systemProducts == null || systemProducts.length == 0) {
            trc.warning(getClass(), "No PPMS products recorded on the system.");
            result = new Result(true, null, false);
        } else if (stackProducts == null || stackProducts.length == 0) {
            trc.warning(getClass(), "No PPMS products in the stack.");
            result = new Result(true, null, false);
        } else {
            List<String> messages = new ArrayList<String>();
            for (ProductIF systemProduct : systemProducts) {
                boolean found = false;
                for (ProductIF stackProduct : stackProducts) {
                    if (stackProduct.getElementTypeID().equals(systemProduct.getElementTypeID())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    messages.add(MessageProvider.getMessage("msg.j2ee.tools.spstackanalyzer.008", new String[] {describe(systemProduct), systemProduct.getElementTypeID()}));
                }
            }
            boolean match = messages.isEmpty();
            String[] errorMessages = messages.toArray(new String[messages.size()]);
            result = new Result(match, errorMessages, false);
        }
        trc.debug(getClass(), "matchProducts returning {0}", new Object[]{result});
        return result;
    }

    /**
     * Prefers a non-empty description and falls back to the name. It is overloaded for PPMS
     * instances, which share no shown supertype with ManagedTypeIF.
     */
    private String describe(ManagedTypeIF comp) {
        String descr = comp.getDescription();
        return descr != null && descr.length() > 0? descr: comp.getName();
    }

    private String describe (PPMSInstanceIF comp) {
        String descr = comp.getDescription();
        return descr != null && descr.length() > 0? descr: comp.getName();
    }

    /**
     * A stack without a DVD description, or one whose DVD lists no components, passes. A kit id
     * mismatch fails at once with a single message, before any component comparison. dvdId must be
     * non-null, since equals is called on it.
     */
    public Result matchDVD(MultipleSPStackIF stack, String dvdId, SupportPackageIF[] dvdComponents) {
        trc.debug(getClass(), "Entering matchDVD...");
        trc.debug(getClass(), "Stack from {0}", new Object[]{stack.getArchiveLocation()});
        DVDDescriptionIF dvd = stack.getDVDDescription();
        Result result;
        if (dvd == null) {
            trc.info(getClass(), "Stack contains no DVD description.");
            result = new Result(true, null, true);
        } else {
            trc.debug(getClass(), "dvdId = {0}", new Object[]{dvdId});
            trc.debug(getClass(), "stack-dvd-id = {0}", new Object[]{dvd.getKitId()});
            if (!dvdId.equals(dvd.getKitId())) {
                String message = MessageProvider.getMessage("msg.j2ee.tools.spstackanalyzer.015", new String[]{dvdId, dvd.getCaption(), dvd.getKitId()});
                result = new Result(false, new String[]{message}, true);
            } else {
                SupportPackageIF[] stackDvdComponents = dvd.getComponents();
                if (stackDvdComponents.length > 0) {
                    // Runs matchComponents in DVD mode without a target index, so only the first
                    // pass applies: every component on the DVD must be listed by the stack at the
                    // same version.
                    result = matchComponents(dvd.getComponents(), dvdComponents, null, true);
                } else {
                    trc.info(getClass(), "The stack dvd element does not have software component entries");
                    result = new Result(true, null, true);
                }
            }
        }
        trc.debug(getClass(), "matchProducts returning {0}", new Object[]{result});
        return result;
    }

    /**
     * Throws for a matching result. Every message goes to the logger first, then a header is
     * chosen by the dvd flag, followed by at most three messages and a note naming logLocation.
     */
    public String[] summarizeErrorMessages(Result result, LoggerIF logger, String logLocation) {
        trc.debug(getClass(), "Entering summarizeErrorMessages...");
        trc.debug(getClass(), "result = {0}", new Object[]{result});
        trc.debug(getClass(), "logger = {0}", new Object[]{logger});
        trc.debug(getClass(), "logLocation = {0}", new Object[]{logLocation});
        if (result.isMatch()) {
            throw new IllegalArgumentException("error result is expected here");
        }
        String[] messages = result.getMessages();
        for (String message : messages) {
            logger.error(getClass(), message);
        }
        List<String> summary = new ArrayList<String>();
        summary.add(MessageProvider.getMessage(result.dvd? "msg.j2ee.tools.spstackanalyzer.017": "msg.j2ee.tools.spstackanalyzer.016"));
        int MESSAGE_LIMIT = 3;
        // Three or fewer messages are copied whole, so the summary has at most four lines.
        if (messages.length <= 3) {
            summary.addAll(Arrays.asList(messages));
        } else {
            summary.add(messages[0]);
            // With more than three messages, the first, middle and last are kept. For example,
            // seven messages keep indices 0, 3 and 6, and the note reports the remaining four.
            summary.add(messages[messages.length / 2]);
            summary.add(messages[messages.length - 1]);
            summary.add(MessageProvider.getMessage("msg.j2ee.tools.spstackanalyzer.018", new String[] {(messages.length - 3) + "", logLocation}));
        }
        trc.debug(getClass(), "summarizeErrorMessages returning {0}", new Object[]{summary});
        return summary.toArray(new String[summary.size()]);
    }
}
