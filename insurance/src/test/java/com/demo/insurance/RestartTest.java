/*
 * Runs the bus's main three times in child JVMs on one store that no fixture manages, feeding
 * RBRService the application, then the signed form, then a low-risk report. Each start must pick
 * up the application from what the earlier run persisted, and each child's merged log is searched
 * for the step it should trigger. The test JVM then reads the store itself.
 */
package com.demo.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.demo.insurance.to.Application;
import com.demo.insurance.to.ApplicationStatus;
import com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAOFactory;
import com.demo.soa.esb.util.to.ModelBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Starts of the bus as the README starts it, each in a new JVM, on one store. */
public class RestartTest {

    /**
     * A zero exit only shows that main ended: Bus.deliver prints a service's XQServiceException
     * and goes on, so the log checks must catch such failures.
     */
    private static String start(String endpoint, String sample) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "standin.Bus", endpoint, "../samples/" + sample));
        File log = File.createTempFile("bus", ".log");
        Process bus = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log)
                .start();
        assertEquals(0, bus.waitFor());
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void anApplicationGoesOnFromTheStoreAfterEachRestart() throws Exception {
        // No BusFixture rule runs for this class, so the store is cleared by hand before the first
        // start.
        BusFixture.emptyStore();
        String log = start("RBRServiceInstance.Entry", "Application.xml");
        for (String service : new String[] {"RBRService", "LetterService",
                "MedicalReportService", "PolicyIssueService"}) {
            assertTrue(log, log.contains("[" + service + "] Initializing ..."));
        }
        assertTrue(log, log.contains("Sending a letter of type AUTHRIZATION_FORM_REQUEST"));

        log = start("RBRServiceInstance.Entry", "AuthorizationForm.xml");
        assertTrue(log, log.contains("Requesting Medical Report for: Jane Doe"));

        log = start("RBRServiceInstance.Entry", "MedicalReportLowRisk.xml");
        assertTrue(log, log.contains("Issuing a Policy for: Jane Doe"));

        // Only the approved application may remain; the form and the report must be gone from the
        // store.
        List<ModelBean> stored = WorkingMemoryDAOFactory.getDAO().getAllObjects();
        for (ModelBean bean : stored) {
            assertEquals(Application.class, bean.getClass());
            assertEquals(ApplicationStatus.APPROVED, ((Application) bean).getStatus());
        }
        // Keeps the loop above from passing on an empty store.
        assertFalse(stored.isEmpty());
    }
}
