/*
 * Loads controller descriptors from XML and checks what MigrationControllerElement reports. The
 * sample controllers.xml is checked for types, downtime flag, delegations, dependencies and
 * defaults. A minimal inline descriptor is checked for assign number and execution slot, and
 * variants of it for the forms that must fail. load writes each XML string to a new temporary file
 * because loadFromXmlFile takes a path.
 */
package com.sap.sdt.jmt.descriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.sdt.jmt.JmtSampleDir;
import com.sap.sdt.jmt.MigrationException;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading controllers.xml: controller types, downtime flag, nested delegation controllers,
 * dependencies, assign numbers, and the rejected forms.
 */
public class MigrationControllerDescriptorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the untyped list; callers cast its elements to MigrationControllerElement.
     */
    private ArrayList load(String xml) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), xml.getBytes("UTF-8"));
        return MigrationControllerDescriptor.loadFromXmlFile(f.getPath()).getMigrationControllers();
    }

    @Test
    public void sampleControllersXmlDescribesControllersDelegationsAndDependencies() throws Exception {
        ArrayList list = MigrationControllerDescriptor.loadFromXmlFile(
                new File(JmtSampleDir.sampleRoot(), "controllers.xml").getPath()).getMigrationControllers();
        // The positions 1, 2 and 3 used below follow the order of controllers in the sample file,
        // so reordering that file breaks this test.
        assertEquals(9, list.size());
        MigrationControllerElement http = (MigrationControllerElement) list.get(1);
        assertEquals("engine.data.mc", http.getControllerType());
        assertTrue(http.getDownTime());
        assertEquals(Arrays.asList("com.sap.sdt.mc.http.HttpCfgController"), http.getDependencies());
        MigrationControllerElement deploy = (MigrationControllerElement) list.get(2);
        assertEquals("com.sap.sdt.mc.ejb.EjbDelegationController",
                ((MigrationControllerElement) deploy.getDelegationControllers().get(0)).getControllerName());
        MigrationControllerElement online = (MigrationControllerElement) list.get(3);
        assertFalse(online.getDownTime());
        // The values this entry reads as are an empty execution slot and assign number -1.
        assertEquals("", online.getExecutionSlot());
        assertEquals(-1, online.getAssignNumber());
    }

    @Test
    public void unsupportedTypesAndBadAssignNumbersAreRejected() throws Exception {
        String ok = "<migration><migration-controller name='a.B' type='data.mc' property-file='' resource-accessor=''"
                + " downtime-only='Yes' assign-number='12' execution-slot='s1'/></migration>";
        MigrationControllerElement e = (MigrationControllerElement) load(ok).get(0);
        // downtime-only='Yes' as written here is read as false.
        assertFalse(e.getDownTime());
        assertEquals(12, e.getAssignNumber());
        assertEquals("s1", e.getExecutionSlot());
        // Each bad form changes one thing of the good one: delegation.mc as a top-level type, a
        // non-numeric assign number, or no type at all; each must end in MigrationException.
        for (String bad : new String[] { ok.replace("data.mc", "delegation.mc"), ok.replace("'12'", "'x12'"),
                ok.replace(" type='data.mc'", "") }) {
            try {
                load(bad);
                fail(bad);
            } catch (MigrationException expected) {
                // expected
            }
        }
    }
}
