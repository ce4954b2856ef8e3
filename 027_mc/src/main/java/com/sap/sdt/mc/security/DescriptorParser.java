/*
 * Decides which security role mappings to carry from the source release's configuration into the
 * target's, using security-role-map nodes from deployment descriptors as the defaults.
 * moveChangedSecurityRoles handles roles named in both descriptor lists and copies a role only
 * when its stored source mapping differs from the descriptor's. moveAdditionalSecurityRoles copies
 * roles stored in the source configuration that neither descriptor list names. Both build a role
 * path from a base path, the active user store and the role name, and pass the copy to
 * ConfigurationHelper. The private helpers read child element text from descriptor nodes and
 * compare stored entries against it.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;

import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DescriptorParser {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/DescriptorParser.java#1 $";

    /**
     * Each source role is compared with every target node, so a name that matches several target
     * nodes is checked and copied once per match. Source nodes with no readable role-name are only
     * logged. When mergeConfiguration passes the same list twice, each target default is compared
     * with the stored source mapping of the same name.
     */
    public static void moveChangedSecurityRoles(NodeList defaultSourceRoles,
            NodeList defaultTargetRoles, String sourcePath, String targetPath)
            throws ConfigurationException {
        for (int i = 0; i < defaultSourceRoles.getLength(); i++) {
            Node sourceNode = defaultSourceRoles.item(i);
            String sourceRoleName = getRoleName(sourceNode);
            if (sourceRoleName != null) {
                for (int j = 0; j < defaultTargetRoles.getLength(); j++) {
                    Node targetNode = defaultTargetRoles.item(j);
                    // Example: with sourcePath "R", active user store "U" and role "admin" the
                    // path is "R/U/admin"; the target path below is built the same way from
                    // targetPath.
                    String sourceRolePath = sourcePath + "/"
                            + EnvironmentHelper.getActiveUserStore() + "/"
                            + sourceRoleName;
                    if (sourceRoleName.equals(getRoleName(targetNode))) { // role
                                                                          // exists
                                                                          // in
                                                                          // target
                        if (isSourceMappingChanged(sourceNode, sourceRolePath)) {
                            // copy
                            LogHelper.log("copying settings of role "
                                    + sourceRoleName);
                            String targetRolePath = targetPath
                                    + "/"
                                    + EnvironmentHelper.getActiveUserStore()
                                    + "/" + sourceRoleName;
                            ConfigurationHelper.copy(sourceRolePath,
                                    targetRolePath, true);
                        }
                    }
                } // iteration of all default roles in target
            } else {
                LogHelper.log("no role in " + sourceNode);
            }
        }
    }

    /**
     * Copies each role stored under the source path's active user store whose name appears in
     * neither descriptor list. Roles named in either list are skipped here. Either list may be
     * null or empty, and then it matches nothing.
     */
    public static void moveAdditionalSecurityRoles(NodeList defaultSourceRoles,
            NodeList defaultTargetRoles, String sourcePath, String targetPath)
            throws ConfigurationException {
        String[] allSourceRoles = null;
        // If the user store configuration cannot be read, or any exception is thrown, the role
        // list stays empty and nothing is copied.
        try {
            allSourceRoles = ConfigurationHelper
                    .getSourceConfiguration(
                            sourcePath + "/"
                                    + EnvironmentHelper.getActiveUserStore())
                    .getAllSubConfigurationNames();
        } catch (Exception e) {
            allSourceRoles = new String[] {};
        }

        String sourceRoleName = null;
        int i;
        // Computed once, so the loops below never call getLength on a null list.
        boolean defaultSourceRolesOK = (defaultSourceRoles != null) ? (defaultSourceRoles
                .getLength() > 0)
                : false;
        boolean defaultTargetRolesOK = (defaultTargetRoles != null) ? (defaultTargetRoles
                .getLength() > 0)
                : false;
        for (int k = 0; k < allSourceRoles.length; k++) { // for every role in
                                                          // source repository
            sourceRoleName = allSourceRoles[k];
            // search role in default ones
            i = 0;
            if (defaultSourceRolesOK) {
                Node sourceNode = null;
                for (; i < defaultSourceRoles.getLength(); i++) {
                    sourceNode = defaultSourceRoles.item(i);
                    if (sourceRoleName.equals(getRoleName(sourceNode))) {
                        break; // role exists in source defaults
                    }
                }
            }
            // Because the flag is tested first, a null list is never dereferenced. If i reaches
            // the list length, the scan above found no matching name.
            if (!defaultSourceRolesOK
                    || (i >= defaultSourceRoles.getLength())) { // not source
                                                                // default
                // search in target defaults
                i = 0;
                if (defaultTargetRolesOK) {
                    Node targetNode = null;
                    for (; i < defaultTargetRoles.getLength(); i++) {
                        targetNode = defaultTargetRoles.item(i);
                        if (sourceRoleName.equals(getRoleName(targetNode))) {
                            break; // role exists in target defaults
                        }
                    }
                }
                if (!defaultTargetRolesOK
                        || (i == defaultTargetRoles.getLength())) {
                    // copy source repository node to target
                    String sourceRolePath = sourcePath + "/"
                            + EnvironmentHelper.getActiveUserStore() + "/"
                            + sourceRoleName;
                    String targetRolePath = targetPath + "/"
                            + EnvironmentHelper.getActiveUserStore() + "/"
                            + sourceRoleName;
                    LogHelper.log("copying settings of role " + sourceRoleName);
                    ConfigurationHelper.copy(sourceRolePath, targetRolePath,
                            true);
                }
            }
        }
    }

    /**
     * Returns true when the stored source mapping at path differs from the mapping in the
     * descriptor node. It returns false when the two match or when no configuration exists at
     * path, and in that case the caller copies nothing.
     */
    private static boolean isSourceMappingChanged(Node node, String path)
            throws ConfigurationException {
        Configuration configuration = ConfigurationHelper
                .getSourceConfiguration(path);
        if (configuration == null) {
            LogHelper.log("role " + getRoleName(node)
                    + " has no mapping in source release. path " + path);

            return false;
        }
        String name;
        // If the descriptor has no server-role-name, getReferencedRoleName yields null, equals
        // returns false, and the role counts as changed.
        if (configuration.existsConfigEntry("reference_role")) {
            name = (String) configuration.getConfigEntry("reference_role");
            if (name.equals(getReferencedRoleName(node))) {
                LogHelper.log("role reference of " + getRoleName(node)
                        + " to " + name + " is not changed");
                // mapping is the same
                return false;
            }
        } else {
            // The users and groups subconfigurations must both hold the same entry names as the
            // descriptor's user-name and group-name values, ignoring order.
            if (areArraysEqual(ConfigurationHelper.getSourceConfiguration(
                    path + "/users").getAllConfigEntryNames(),
                    getMappedUsers(node))
                    && areArraysEqual(ConfigurationHelper
                            .getSourceConfiguration(path + "/groups")
                            .getAllConfigEntryNames(), getMappedGroups(node))) {
                LogHelper.log("role mapping of " + getRoleName(node)
                        + " is not changed");
                // mapping is the same
                return false;
            }
        }
        // mappings differ
        return true;
    }

    /**
     * Compares the arrays as multisets, ignoring order. Matched entries are set to null in both
     * arrays, so the callers' arrays are altered. Example: {a,a} against {a,b}: the first a pairs
     * with a and both become null, the second a finds only null and b, and false is returned.
     */
    private static boolean areArraysEqual(String[] array1, String[] array2) {
        int i, j;
        // check size first
        if (array1.length != array2.length) {
            LogHelper.log("number of users/user groups is changed from "
                    + array2.length + " to " + array1.length);
            return false;
        }
        for (i = 0; i < array1.length; i++) {
            for (j = 0; j < array2.length; j++) {
                // The null check keeps an already paired entry from matching again, so duplicates
                // pair one to one.
                if ((array1[i] != null) && array1[i].equals(array2[j])) {
                    // null it
                    array1[i] = null;
                    array2[j] = null;
                }
            }
        }
        // all of the entries must be nulled
        for (i = 0; i < array1.length; i++) {
            if (array1[i] != null) {
                LogHelper.log("mapping of user/user group " + array1[i]
                        + " is removed");
                return false;
            }
        }
        for (i = 0; i < array2.length; i++) {
            if (array2[i] != null) {
                LogHelper.log("mapping of user/user group " + array2[i]
                        + " is added");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the value of the first child of the first child node whose name equals tagName. If
     * that node has no child, item(0) is null and the resulting exception is logged and null is
     * returned; null is also returned when no node matches.
     */
    private final static String getTagValue(Node node, String tagName) {
        try {
            NodeList list = node.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                if (tagName.equals(list.item(i).getNodeName())) {
                    return list.item(i).getChildNodes().item(0).getNodeValue();
                }
            }
        } catch (Exception e) {
            LogHelper.log(e);
        }
        return null;
    }

    /**
     * Collects the first child's value of every child node named tagName, in document order.
     * Unlike getTagValue it catches nothing, so a matching node with no child throws to the
     * caller.
     */
    private final static String[] getTagValues(Node node, String tagName) {
        NodeList list = node.getChildNodes();
        Vector users = new Vector();
        for (int i = 0; i < list.getLength(); i++) {
            if (tagName.equals(list.item(i).getNodeName())) {
                users.add(list.item(i).getChildNodes().item(0).getNodeValue());
            }
        }
        String[] result = new String[users.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (String) users.elementAt(i);
        }
        return result;
    }

    private static String getRoleName(Node node) {
        return getTagValue(node, "role-name");
    }

    private static String getReferencedRoleName(Node node) {
        return getTagValue(node, "server-role-name");
    }

    private static String[] getMappedUsers(Node node) {
        return getTagValues(node, "user-name");
    }

    private static String[] getMappedGroups(Node node) {
        return getTagValues(node, "group-name");
    }
}
