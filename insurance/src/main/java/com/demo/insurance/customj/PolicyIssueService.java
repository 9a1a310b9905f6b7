/*
 * Handles a policy issue request sent as XML in the first message part. processPart parses it into
 * a PolicyIssueRequest, reads the insured person's details and logs their full name. It then
 * writes a fixed ASCII drawing headed POLICY into the inherited service log, one line at a time.
 * Parse errors are printed to standard error and turned into an XQServiceException.
 */
package com.demo.insurance.customj;

import com.demo.insurance.to.PersonalInfo;
import com.demo.insurance.to.PolicyIssueRequest;
import com.demo.soa.esb.util.customj.AbstractXQService;
import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.xml.XMLParserFactory;
import com.sonicsw.xq.XQEnvelope;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQMessageException;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQServiceContext;
import com.sonicsw.xq.XQServiceException;

public class PolicyIssueService extends AbstractXQService {

    public PolicyIssueService() {
        super("PolicyIssueService");
    }
    
    protected void processPart(XQServiceContext ctx,  
                               XQEnvelope env, 
                               XQMessage msg, 
                               XQPart part, 
                               int partIndex) throws XQServiceException, XQMessageException {
        // Only the first part is examined; at any other index the method returns without doing any
        // work.
        if (partIndex == 0) {
            String xml = part.getContent().toString();
            try {
                // The parser returns whatever type the XML maps to, and this cast accepts only a
                // policy issue request; a different document type ends in a ClassCastException
                // that the catch below does not handle.
                PolicyIssueRequest policyIssueRequest = 
                    (PolicyIssueRequest)XMLParserFactory.getXMLParser().parse(xml);
                PersonalInfo personalInfo = 
                    policyIssueRequest.getInsuredInfo();
                // The name parts are joined with one space, and a missing first or last name
                // prints as "null" through string concatenation.
                m_xqLog.logInformation("Issuing a Policy for: " +
                                       personalInfo.getFirstName() + " " +
                                       personalInfo.getLastName());
                m_xqLog.logInformation("**************************");
                m_xqLog.logInformation("*                        * *");
                m_xqLog.logInformation("*                        *   *");
                m_xqLog.logInformation("*           POLICY       *******");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("*   _______________________    *");
                m_xqLog.logInformation("*                              *");
                m_xqLog.logInformation("********************************");
            } catch (XMLException e) {
                e.printStackTrace();
                // The message names the kind of request, and the original XMLException stays
                // attached as the cause.
                throw new XQServiceException("Failed to parse policy issue request XML",
                                             e);
            }
        }
    }

}
