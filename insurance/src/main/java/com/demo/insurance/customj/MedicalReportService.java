/*
 * Handles a medical report request carried as XML in the first message part. It parses the part
 * into a MedicalReportRequest, logs the person's first and last name from its personal info, and
 * then writes a fixed ASCII drawing line by line to the inherited service log. No reply is
 * produced here, and a parse error is rethrown as an XQServiceException.
 */
package com.demo.insurance.customj;

import com.demo.insurance.to.MedicalReportRequest;
import com.demo.insurance.to.PersonalInfo;
import com.demo.soa.esb.util.customj.AbstractXQService;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.xml.XMLParserFactory;
import com.sonicsw.xq.XQEnvelope;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQMessageException;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQServiceContext;
import com.sonicsw.xq.XQServiceException;

public class MedicalReportService extends AbstractXQService {

    public MedicalReportService() {
        super("MedicalReportService");
    }
    
    protected void processPart(
            XQServiceContext ctx,  
            XQEnvelope env, 
            XQMessage msg, 
            XQPart part, 
            int partIndex) throws XQServiceException, XQMessageException {
        // Parts after index 0 are skipped, so a message with several parts is handled by its first
        // part alone.
        if (partIndex == 0) {
            String xml = part.getContent().toString();
            try {
                // The cast requires the parsed document to be a medical report request; any other
                // type raises a ClassCastException, which is outside the XMLException handler.
                MedicalReportRequest medicalReportRequest = 
                    (MedicalReportRequest)XMLParserFactory.getXMLParser().parse(xml);
                PersonalInfo personalInfo = 
                    medicalReportRequest.getPersonalInfo();
                m_xqLog.logInformation("Requesting Medical Report for: " +
                                       personalInfo.getFirstName() + " " +
                                       personalInfo.getLastName());
                m_xqLog.logInformation("        **********");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("*********        **********");
                m_xqLog.logInformation("*                         *");
                m_xqLog.logInformation("*                         *");
                m_xqLog.logInformation("*                         *");
                m_xqLog.logInformation("*********        **********");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("        *        *");
                m_xqLog.logInformation("        **********");
            } catch (XMLException e) {
                // Prints the trace, then wraps the parse error so the framework sees the call
                // fail.
                e.printStackTrace();
                throw new XQServiceException("Failed to parse medical request XML", e);
            }
        }
    }

}
