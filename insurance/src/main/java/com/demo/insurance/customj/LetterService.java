/*
 * Logs a letter request that arrives as XML in the first part of a message. processPart parses
 * that part into a LetterRequest through the shared parser factory. It then writes the letter
 * type, the recipient's name and each address field to the service log inherited from
 * AbstractXQService, followed by a fixed ASCII drawing. A parse failure becomes an
 * XQServiceException, so the framework sees the call fail.
 */
package com.demo.insurance.customj;

import com.demo.insurance.to.Address;
import com.demo.insurance.to.LetterRequest;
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

public class LetterService extends AbstractXQService {

    public LetterService() {
        super("LetterService");
    }
    
    protected void processPart(
            XQServiceContext ctx,  
            XQEnvelope env, 
            XQMessage msg, 
            XQPart part, 
            int partIndex) throws XQServiceException, XQMessageException {
        // Only the part at index 0 is read; any further parts of the message pass through without
        // being logged, so a request carried in a later part is ignored.
        if (partIndex == 0) {
            String xml = part.getContent().toString();
            try {
                // The parser decides the result type from the XML itself, so the first part must
                // hold a letter request document; any other type raises a ClassCastException,
                // which the XMLException handler below does not catch.
                LetterRequest letterRequest = 
                    (LetterRequest)XMLParserFactory.getXMLParser().parse(xml);
                PersonalInfo recipientInfo = 
                    letterRequest.getRecipientInfo();
                Address address = recipientInfo.getAddress();
                
                // getLetterTypeName turns the numeric code into its name: a code of 2 logs
                // "DECLINE", and an unknown code logs the invalid-code text instead of failing.
                m_xqLog.logInformation("Sending a letter of type " +
                                        letterRequest.getLetterTypeName());
                m_xqLog.logInformation("To: " + recipientInfo.getFirstName() + " " +
                                        recipientInfo.getLastName());
                m_xqLog.logInformation("Address: " + address.getLine1());
                m_xqLog.logInformation("\t\t" + address.getLine2());
                m_xqLog.logInformation("\t\t" + address.getCity());
                m_xqLog.logInformation("\t\t" + address.getState());
                // The trailing newline leaves an empty line between the address block and the
                // drawing.
                m_xqLog.logInformation("\t\t" + address.getZip() + "\n");
                m_xqLog.logInformation("**************************************");
                m_xqLog.logInformation("* *                                * *");
                m_xqLog.logInformation("*   *                            *   *");
                m_xqLog.logInformation("*     *                        *     *");
                m_xqLog.logInformation("*       *                    *       *");
                m_xqLog.logInformation("*         *                *         *");
                m_xqLog.logInformation("*         * *            * *         *");
                m_xqLog.logInformation("*       *     *        *     *       *");
                m_xqLog.logInformation("*     *          *   *         *     *");
                m_xqLog.logInformation("*   *              **            *   *");
                m_xqLog.logInformation("* *                                * *");
                m_xqLog.logInformation("**************************************");
    
 
            } catch (XMLException e) {
                // The stack trace goes to standard error, and the error is then rethrown wrapped,
                // with the XMLException kept as its cause.
                e.printStackTrace();
                throw new XQServiceException("Failed to parse letter request XML", 
                                             e);
            }
        }
    }

}
