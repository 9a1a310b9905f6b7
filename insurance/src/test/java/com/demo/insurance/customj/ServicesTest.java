/*
 * Calls the three output services and EndpointManager directly on the fixture bus, with no rules
 * in between, and checks what they print to standard output and error. Beyond single documents, it
 * covers a failing parse, a message of two parts forwarded once, and a message with no parts.
 */
package com.demo.insurance.customj;

import static com.demo.insurance.BusFixture.bus;
import static com.demo.insurance.BusFixture.deliver;
import static com.demo.insurance.BusFixture.message;
import static com.demo.insurance.BusFixture.output;
import static com.demo.insurance.BusFixture.sample;
import static com.demo.insurance.BusFixture.sampleXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.demo.insurance.BusFixture;
import com.demo.insurance.to.Endpoint;
import com.demo.soa.esb.util.customj.EndpointManager;
import com.sonicsw.xq.XQEndpoint;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQServiceException;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;

public class ServicesTest {

    @ClassRule
    public static final BusFixture BUS = new BusFixture();

    @Test
    public void letterServiceLogsTheLetterAndRejectsBrokenXml() throws Exception {
        String log = deliver(Endpoint.LETTER_SERVICE, sampleXml("LetterRequest.xml"));
        assertTrue(log, log.contains("Sending a letter of type DECLINE\nTo: Jane Doe\n"
                + "Address: 1 Main St\n\t\tApt 2\n\t\tSpringfield\n\t\tIL\n\t\t62701\n"));
        // A line of the printed banner.
        assertTrue(log, log.contains("*         * *            * *         *"));

        log = deliver(Endpoint.LETTER_SERVICE, sampleXml("Broken.xml"));
        // The service's exception is caught by Bus.deliver and printed to standard error, which
        // output captures as well.
        assertTrue(log, log.contains("XQServiceException: Failed to parse letter request XML"));
    }

    @Test
    public void medicalReportServiceLogsTheRequest() throws Exception {
        String log = deliver(Endpoint.MEDICAL_REPORT_SERVICE,
                sampleXml("MedicalReportRequest.xml"));
        assertTrue(log, log.contains("Requesting Medical Report for: Jane Doe\n        **********"));
    }

    @Test
    public void policyIssueServiceLogsThePolicy() throws Exception {
        String log = deliver(Endpoint.POLICY_ISSUE_SERVICE, sampleXml("PolicyIssueRequest.xml"));
        assertTrue(log, log.contains("Issuing a Policy for: Jane Doe"));
        assertTrue(log, log.contains("*           POLICY       *******"));
    }

    @Test
    public void endpointManagerSendsAnObjectToItsEndpoint() throws Exception {
        final Object request = sample("PolicyIssueRequest.xml");
        String log = output(() -> EndpointManager.send(Endpoint.POLICY_ISSUE_SERVICE, request));
        assertTrue(log, log.contains("[PolicyIssueService] Processing message part 0\n"
                + "Issuing a Policy for: Jane Doe"));
        try {
            // getEndpoint accepts any name; the failure comes only when the call reaches
            // Bus.deliver, and EndpointManager must report it as an XQServiceException with this
            // message.
            EndpointManager.send("NoSuchServiceInstance.Entry", request);
            fail("no XQServiceException");
        } catch (XQServiceException e) {
            assertEquals("Endpoint exception while calling NoSuchServiceInstance.Entry",
                    e.getMessage());
        }
    }

    @Test
    public void serviceReadsEveryPartHandlesPartlessMessagesAndForwards() throws Exception {
        // The second part is not XML and must not fail the service, since a failure would stop the
        // forward and leave one letter instead of two.
        final XQMessage twoParts = message(sampleXml("LetterRequest.xml"), "not read");
        String log = output(() -> bus.deliver(Endpoint.LETTER_SERVICE, twoParts,
                Arrays.asList(Endpoint.LETTER_SERVICE)));
        // Counting by split: the number of pieces minus one is the number of matches, as long as
        // the log does not end with the text. Two of each means the service ran again at the
        // forwarded address.
        assertEquals(log, 2, log.split("Processing message part 1").length - 1);
        assertEquals(log, 2, log.split("Sending a letter of type DECLINE").length - 1);

        final XQEndpoint endpoint = bus.getEndpoint(Endpoint.MEDICAL_REPORT_SERVICE);
        // The bus's endpoint ignores the timeout; a message with no parts must be logged and must
        // produce no request.
        log = output(() -> endpoint.call(endpoint.createMessage(), 0));
        assertTrue(log, log.contains("[MedicalReportService] Processing message with no parts..."));
        assertFalse(log, log.contains("Requesting"));
    }
}
