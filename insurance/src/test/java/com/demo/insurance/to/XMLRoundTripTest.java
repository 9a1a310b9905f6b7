/*
 * Parses each sample, generates XML from the bean, parses that again and expects an equal bean
 * with the same id. It then checks single fields of two more samples and checks that a truncated
 * document fails with XMLException.
 */
package com.demo.insurance.to;

import static com.demo.insurance.BusFixture.sample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.util.to.ModelBean;
import com.demo.soa.esb.xml.XMLParser;
import com.demo.soa.esb.xml.XMLParserFactory;

import org.junit.Test;

public class XMLRoundTripTest {

    @Test
    public void everyTransferObjectRoundTripsWithItsId() throws Exception {
        XMLParser parser = XMLParserFactory.getXMLParser();
        for (String name : new String[] {"Application.xml", "AuthorizationForm.xml",
                "MedicalReportLowRisk.xml", "LetterRequest.xml", "MedicalReportRequest.xml",
                "PolicyIssueRequest.xml"}) {
            ModelBean bean = (ModelBean) sample(name);
            ModelBean back = (ModelBean) parser.parse(parser.generate(bean));
            assertEquals(name, bean, back);
            // Checked apart from equality, which for some beans rests on only part of their
            // fields.
            assertEquals(name, bean.getId(), back.getId());
        }
        Application application = (Application) sample("ApplicationWithForm.xml");
        assertEquals("A-2", application.getNumber());
        assertEquals(ApplicationStatus.NEW, application.getStatus());
        assertEquals(true, application.isAuthorizationFormAttached());
        // The id survives on nested objects too, not only on the root bean.
        assertEquals("address-2", application.getApplicantInfo().getAddress().getId());
        MedicalReport report = (MedicalReport) sample("MedicalReportHighRisk.xml");
        // The reference number must survive generation for a report outside the loop above.
        assertEquals("A-2", ((MedicalReport) parser.parse(parser.generate(report))).getReferenceNumber());
        assertEquals(8, report.getRisk());
    }

    @Test
    public void brokenXmlGivesXMLException() throws Exception {
        try {
            XMLParserFactory.getXMLParser().parse("<application><number>A-1</applica");
            fail("no XMLException");
        } catch (XMLException expected) {
        }
    }
}
