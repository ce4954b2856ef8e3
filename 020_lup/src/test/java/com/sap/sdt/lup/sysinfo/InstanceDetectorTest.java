/*
 * Builds a system directory LUP with SYS/profile and SYS/global, adds instance directories with
 * profiles named LUP_<instance>_<host>, and checks what InstanceDetector reports for host h1. The
 * cases cover choosing the central instance, finding TREX, profiles of other or fully qualified
 * hosts, a profile with an extra suffix, and directories lacking a profile or a number.
 */
package com.sap.sdt.lup.sysinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SDTSystemInfo: the instance detection it runs, on a system directory made here
 * (SDTSystemInfo.main itself looks below /usr/sap).
 */
public class InstanceDetectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The folder lives under the temporary root and not below /usr/sap.
     */
    private File sid() throws Exception {
        File sid = tmp.newFolder("LUP");
        new File(sid, "SYS/profile").mkdirs();
        new File(sid, "SYS/global").mkdirs();
        return sid;
    }

    /**
     * Both a directory and a profile file are made, because the last test shows that a directory
     * alone is not detected.
     */
    private static void instance(File sid, String name, String host) throws Exception {
        new File(sid, name).mkdirs();
        new File(sid, "SYS/profile/LUP_" + name + "_" + host).createNewFile();
    }

    @Test
    public void theCentralInstanceWinsAndTrexIsFound() throws Exception {
        File sid = sid();
        instance(sid, "D01", "h1");
        // DVEBMGS00 must win over D01 as the ABAP and/or Java instance, and its j2ee subdirectory
        // is what makes hasJava true.
        instance(sid, "DVEBMGS00", "h1");
        instance(sid, "TRX02", "h1");
        new File(sid, "DVEBMGS00/j2ee").mkdirs();
        new File(sid, "exe").mkdirs();
        InstanceDetector d = new InstanceDetector(new NullLogger(), "LUP", "h1", Collections.singletonList(sid));
        assertEquals("DVEBMGS00", d.getAbapAndOrJavaInstanceName());
        assertTrue(d.hasJava("DVEBMGS00"));
        assertFalse(d.hasJava("D01"));
        assertEquals("TRX02", d.getTrexInstanceName());
        assertEquals("00", d.getInstance("DVEBMGS00").getInstanceNumber());
        // D01, DVEBMGS00 and TRX02 count as instances, while the exe directory does not.
        assertEquals(3, d.getInstanceNames().size());
    }

    @Test
    public void aProfileOfAnotherHostIsTakenWhenItIsTheOnlyOne() throws Exception {
        File sid = sid();
        // lupvirt differs from h1, but it is the only profile, so it is taken.
        instance(sid, "J05", "lupvirt");
        InstanceDetector d = new InstanceDetector(new NullLogger(), "LUP", "h1", Collections.singletonList(sid));
        assertEquals("lupvirt", d.getInstance("J05").getInstanceHostname());
        assertNull(d.getTrexInstanceName());
    }

    @Test
    public void aProfileNamedWithTheFullyQualifiedHostnameIsTaken() throws Exception {
        File sid = sid();
        instance(sid, "J05", "h1.example.com");
        InstanceDetector d = new InstanceDetector(new NullLogger(), "LUP", "h1", Collections.singletonList(sid));
        assertEquals("h1.example.com", d.getInstance("J05").getInstanceHostname());
    }

    @Test
    public void backupProfilesAreNotTakenForAnotherHost() throws Exception {
        File sid = sid();
        // A host part ending in .old is not taken for another host, so J05 is not detected.
        instance(sid, "J05", "lupvirt.old");
        InstanceDetector d = new InstanceDetector(new NullLogger(), "LUP", "h1", Collections.singletonList(sid));
        assertFalse(d.hasInstance("J05"));
    }

    @Test
    public void instancesWithoutProfileOrNumberAreNotDetected() throws Exception {
        File sid = sid();
        new File(sid, "D10").mkdirs();
        // D10 has no profile and DVEBMGS has no number, so neither is detected.
        new File(sid, "DVEBMGS").mkdirs();
        InstanceDetector d = new InstanceDetector(new NullLogger(), "LUP", "h1", Collections.singletonList(sid));
        assertFalse(d.hasAbapAndOrJavaInstanceName());
    }
}
