// Stand-in for the SDM remote client API (com.sap.sdm.api.remote.HelperFactory): creates items, rules and
// parameters. Called by 012_j700 DeploymentManagerImpl.
package com.sap.sdm.api.remote;

import com.sap.sl.util.sduread.api.SduReader;

import java.io.File;
import java.io.IOException;

public class HelperFactory {

    /** Reads the archive's component; fails for a file that is no readable archive. */
    public DeployItem createDeployItem(File archive) throws IOException, RemoteException {
        try {
            return new DeployItem(archive, new SduReader().readFile(archive.getPath()).getComponentElement());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RemoteException("Cannot read archive " + archive + ": " + e.getMessage(), e);
        }
    }

    public UnDeployItem createUndeployItem(String vendor, String name) throws RemoteException {
        return new UnDeployItem(vendor, name);
    }

    /** 0 update all versions, 1 same and lower versions only, 2 lower versions only, 3 lower or changed versions only. */
    public Rule createComponentVersionHandlingRule(int rule) throws RemoteException {
        return new Rule("component version handling", rule);
    }

    /** 0 stop on error, otherwise go on with the items that do not depend on a failed one. */
    public Rule createErrorHandlingRule(int rule) throws RemoteException {
        return new Rule("error handling", rule);
    }

    /** 0 stop on a failed prerequisite check, otherwise skip only the failed items. */
    public Rule createPrerequisiteErrorHandlingRule(int rule) throws RemoteException {
        return new Rule("prerequisite error handling", rule);
    }

    public ParamType createType(int type) throws RemoteException {
        if (type < 0 || type > 7) {
            throw new RemoteException("Unknown parameter type " + type);
        }
        return new ParamType(type);
    }

    public Param createParam(ParamType type, String name, String displayName, Object value, boolean hidden)
            throws RemoteException {
        return new Param(type, name, displayName, value, hidden);
    }

    /** A deployment rule: what it is for and its number. */
    public static class Rule {
        final String kind;
        final int value;

        Rule(String kind, int value) {
            this.kind = kind;
            this.value = value;
        }

        public String toString() {
            return kind + " rule " + value;
        }
    }
}
