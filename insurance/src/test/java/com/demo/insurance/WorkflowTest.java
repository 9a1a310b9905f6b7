/*
 * Each test feeds sample documents to RBRService on the class's one bus and store, then checks the
 * printed output and the stored facts. All tests share that store, so every send rewrites a
 * sample's application number and ids under a name of the test's own, which keeps one test's facts
 * from matching another's.
 */
package com.demo.insurance;

import static com.demo.insurance.BusFixture.deliver;
import static com.demo.insurance.BusFixture.sampleXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.demo.insurance.to.Application;
import com.demo.insurance.to.ApplicationStatus;
import com.demo.soa.esb.rulesengine.drools.dao.WorkingMemoryDAOFactory;
import com.demo.soa.esb.util.to.ModelBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

/** The rules of Rules.drl, run by RBRService on the stand-in bus. */
public class WorkflowTest {

    @ClassRule
    public static final BusFixture BUS = new BusFixture();

    /** Sends a sample to RBRService for the application with this number, with ids of its own. */
    private static String send(String xml, String number) throws Exception {
        // The application number, such as A-2, becomes the given name, and each id gains that name
        // as a prefix: with "signed-form", id="form-1" becomes id="signed-form-form-1", the id
        // checked below. Only one digit after A- is replaced, so A-12 would keep its trailing 2.
        return deliver("RBRServiceInstance.Entry",
                xml.replaceAll("A-\\d", number).replace("id=\"", "id=\"" + number + "-"));
    }

    private static List<String> storedIds() throws Exception {
        List<String> ids = new ArrayList<String>();
        for (ModelBean bean : WorkingMemoryDAOFactory.getDAO().getAllObjects()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * A missing application fails with its number rather than with a NullPointerException in the
     * caller.
     */
    private static Application stored(String number) throws Exception {
        for (ModelBean bean : WorkingMemoryDAOFactory.getDAO().getAllObjects()) {
            if (bean instanceof Application && number.equals(((Application) bean).getNumber())) {
                return (Application) bean;
            }
        }
        throw new AssertionError("no application " + number + " in the store");
    }

    @Test
    public void newApplicationIsValidatedWithItsFormAndIncompleteWithout() throws Exception {
        // With the form attached, the application goes straight to the medical report step.
        String log = send(sampleXml("ApplicationWithForm.xml"), "with-form");
        assertTrue(log, log.contains("Requesting Medical Report for: John Doe"));
        assertEquals(ApplicationStatus.WAITING_FOR_MEDICAL_REPORT, stored("with-form").getStatus());

        // Without the form, a letter asking for it goes out and no report is requested.
        log = send(sampleXml("Application.xml"), "without-form");
        assertTrue(log, log.contains("Sending a letter of type AUTHRIZATION_FORM_REQUEST\n"
                + "To: Jane Doe"));
        assertFalse(log, log.contains("Requesting"));
        assertEquals(ApplicationStatus.INCOMPLETE, stored("without-form").getStatus());
    }

    @Test
    public void signedFormCompletesTheIncompleteApplication() throws Exception {
        send(sampleXml("Application.xml"), "signed-form");
        String log = send(sampleXml("AuthorizationForm.xml"), "signed-form");
        assertTrue(log, log.contains("Requesting Medical Report for: Jane Doe"));
        Application application = stored("signed-form");
        assertEquals(ApplicationStatus.WAITING_FOR_MEDICAL_REPORT, application.getStatus());
        assertTrue(application.isAuthorizationFormAttached());
        // The form's id being gone from the store shows that it was removed once it was attached.
        assertFalse(storedIds().contains("signed-form-form-1"));
    }

    @Test
    public void unsignedFormOrFormOfNoApplicationChangesNothing() throws Exception {
        send(sampleXml("Application.xml"), "unsigned-form");
        // Flipping each >true< text to false gives an unsigned form; the second send's form names
        // an application that was never sent. Both logs are joined so that one check covers them.
        String log = send(sampleXml("AuthorizationForm.xml").replace(">true<", ">false<"),
                "unsigned-form")
                + send(sampleXml("AuthorizationForm.xml"), "no-application");
        assertFalse(log, log.contains("Requesting"));
        Application application = stored("unsigned-form");
        assertEquals(ApplicationStatus.INCOMPLETE, application.getStatus());
        assertFalse(application.isAuthorizationFormAttached());
        // Forms that matched nothing are left in the store.
        assertTrue(storedIds().contains("unsigned-form-form-1"));
        assertTrue(storedIds().contains("no-application-form-1"));
    }

    @Test
    public void medicalReportApprovesOrDeclinesByRisk() throws Exception {
        send(sampleXml("ApplicationWithForm.xml"), "low-risk");
        String log = send(sampleXml("MedicalReportLowRisk.xml"), "low-risk");
        assertTrue(log, log.contains("Issuing a Policy for: John Doe"));
        assertEquals(ApplicationStatus.APPROVED, stored("low-risk").getStatus());

        send(sampleXml("ApplicationWithForm.xml"), "high-risk");
        log = send(sampleXml("MedicalReportHighRisk.xml"), "high-risk");
        assertTrue(log, log.contains("Sending a letter of type DECLINE\nTo: John Doe"));
        assertFalse(log, log.contains("Issuing"));
        assertEquals(ApplicationStatus.DECLINED, stored("high-risk").getStatus());
        // Both reports are removed, whichever way they decided.
        assertFalse(storedIds().contains("low-risk-report-1"));
        assertFalse(storedIds().contains("high-risk-report-2"));
    }
}
