/*
 * Widens the base comparator's rule on when a release may change. A release may change when the
 * inherited compatibility check allows it, or when a version rule from an XML file matches the
 * update. The constructor turns each VersionRule element into a rule that holds component names,
 * product names and regex masks. A rule matches when the new unit is listed, directly or through
 * one of its products, and its old and new version strings match a mask.
 */
package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.j2ee.model.ManagedType;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Comparator that additionally lets the release change for component updates
 * matched by version rules read from a configuration file.
 */
public class RuleBasedComparator extends SDUComparatorImpl {

   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/newsdu/filter/RuleBasedComparator.java#1 $";

   private static final TracerIF trc = TracerAdmin.getTracer();

    private final ComponentsProviderIF provider;
    /**
     * Filled once by the constructor and tried in file order, and the first match wins. If the
     * file has no VersionRule elements, only the inherited check can allow a release change.
     */
    private List<VersionRule> versionRules = new ArrayList<VersionRule>();

    /**
     * Declared as an inner (non-static) class so that matchesComponent can reach the outer
     * provider field.
     */
    private class VersionRule {
        private Set<String> components = new HashSet<String>();
        private Set<String> products = new HashSet<String>();
        private List<Pattern> versionMasks = new ArrayList<Pattern>();

        public VersionRule(XMLElementIF xml) throws XMLException {
            // Children of "components" are sorted by element name, ignoring case, into products or
            // components. Any other child is skipped.
            for (Iterator<XMLElementIF> itComponents = xml.getElement("components").getSubElements(); itComponents.hasNext(); ) {
                XMLElementIF node = itComponents.next();
                String name = node.getAttrString("name");
                String vendor = node.getAttrString("vendor");
                // Name and vendor are joined into one full name so the entry can be checked
                // against the unit's full component name in matchesComponent.
                String fullName = ManagedType.getFullComponentName(name, vendor);
                if (node.getName().equalsIgnoreCase("product")) {
                    products.add(fullName);
                } else if (node.getName().equalsIgnoreCase("component")) {
                    components.add(fullName);
                }
            }
            for (Iterator<XMLElementIF> itVersions = xml.getElement("versions").getSubElements(); itVersions.hasNext(); ) {
                XMLElementIF node = itVersions.next();
                if (node.getName().equalsIgnoreCase("mask")) {
                    String mask = node.getContentTrimmed();
                    // Pattern.compile throws the unchecked PatternSyntaxException for an invalid
                    // mask, and that exception ends the constructor.
                    versionMasks.add(Pattern.compile(mask));
                }
            }
        }

        private boolean matchesComponent(String fullName) {
            if (components.contains(fullName)) return true;

            // A component also matches when it belongs to at least one of the rule's listed
            // products, meaning the two sets share an entry.
            Set<String> ownProducts = provider.getUsages().getOwnProducts(fullName);
            if (!Collections.disjoint(products, ownProducts)) return true;

            return false;
        }

        private boolean matchesVersion(final String oldVersion, final String newVersion) {
            // Old and new are joined with a colon, so "1.0" and "2.0" give "1.0:2.0". The
            // matches() call needs the whole string to match, so the mask "1\..*:2\..*" matches
            // but "1\..*" does not.
            final String version = oldVersion + ':' + newVersion;
            for (Pattern pattern : versionMasks) {
                if (pattern.matcher(version).matches()) {
                    trc.debug(getClass(), "Version update {0} -> {1} matches mask {2}", 
                        new Object[] {oldVersion, newVersion, pattern});  
                    return true;
                }
            }
            return false;
        }

        public boolean matches(SDTDeliveryUnitIF oldUnit, SDTDeliveryUnitIF newUnit) {
            String fullName = newUnit.getFullComponentName();
            // The component is checked first, so version strings are built only for components the
            // rule covers.
            if (!matchesComponent(fullName)) return false;
            String oldVersion = VersionHelper.createVersionString(oldUnit, true, false);
            String newVersion = VersionHelper.createVersionString(newUnit, true, false);
            if (!matchesVersion(oldVersion, newVersion)) {
                return false;
            }
            return true;
        }

    }

    /**
     * An XMLException from reading the file or building a rule leaves the comparator unbuilt. Only
     * direct children named VersionRule (any case) become rules.
     */
    public RuleBasedComparator (ComponentsProviderIF provider, File configFile) throws XMLException {
        this.provider = provider;
        XMLElementIF xmlConfig = XMLAdmin.createXMLElement(configFile);
        for (Iterator<XMLElementIF> it = xmlConfig.getSubElements(); it.hasNext(); ) {
            XMLElementIF node = it.next();
            if (node.getName().equalsIgnoreCase("VersionRule")) {
                versionRules.add(new VersionRule(node));
            }
        }
        trc.info(getClass(), "Component comparator initialized with version rules from {0}", configFile);
    }

    /**
     * Stops at the first matching rule. Both outcomes are logged at info level.
     */
    private boolean matches(SDTDeliveryUnitIF oldUnit, SDTDeliveryUnitIF newUnit) {
        for (VersionRule rule : versionRules) {
            if (rule.matches(oldUnit, newUnit)) {
                trc.info(getClass(),
                    "Found match for component update {0} -> {1} in version rules. Release can change.",
                    oldUnit, newUnit);
                return true;
            }
        }
        trc.info(getClass(),
            "No match found for component update {0} -> {1} in version rules. Release cannot change.",
            oldUnit, newUnit);
        return false;
    }

    /**
     * @param source
     *            This is the delivery unit being deployed.
     * @param target
     *            This is the delivery unit at the moment on the server.
     */
    @Override
    protected boolean releaseCanChange(SDTDeliveryUnitIF source, SDTDeliveryUnitIF target) {
        // The inherited check runs first, and because of || the rules are consulted only when it
        // says no. The arguments are swapped: target (already on the server) is the old unit and
        // source (being deployed) is the new one.
        return super.releaseCanChange(source, target) || matches(target, source);
    }
}
