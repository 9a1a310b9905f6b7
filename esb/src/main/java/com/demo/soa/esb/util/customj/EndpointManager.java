/*
 * Static helper that marshals an object to XML with the shared parser and sends it to a named
 * endpoint as a single text/xml part. setXQEndpointManager must be called first, because send
 * reads the static manager without a null check.
 */
package com.demo.soa.esb.util.customj;

import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.xml.XMLParserFactory;
import com.sonicsw.xq.XQEndpoint;
import com.sonicsw.xq.XQEndpointException;
import com.sonicsw.xq.XQEndpointManager;
import com.sonicsw.xq.XQEndpointTimeoutException;
import com.sonicsw.xq.XQMessage;
import com.sonicsw.xq.XQMessageException;
import com.sonicsw.xq.XQPart;
import com.sonicsw.xq.XQServiceException;

public class EndpointManager
{
	 /**
	  * One manager is shared by the whole class, and each call to the setter replaces the previous
	  * one.
	  */
	 private static XQEndpointManager xqEndpointManager;
     /**
      * Wait limit passed to every endpoint call.
      */
     private static final int TIMEOUT = 5000;
     
    /**
     * @param xqem an XQEndpointManager
     */
     public static void setXQEndpointManager(XQEndpointManager xqem)
     {
        xqEndpointManager = xqem;     
     }
   
    /**
     * This method will send the given object, marshalled to XML, as an XQMessage
     * to the specified endpoint.
     */
    public static void send(String endpointName, Object object)
        throws XQServiceException, XMLException, XQMessageException
    {
        // Marshalling happens before the endpoint lookup, so an XMLException here leaves the
        // endpoint untouched.
        String xml = XMLParserFactory.getXMLParser().generate( object );
                
        try
        {        
            XQEndpoint endpoint = xqEndpointManager.getEndpoint(endpointName);
            XQMessage message = endpoint.createMessage();
            XQPart part = message.createPart();
            part.setContent( xml , "text/xml");
            message.addPart( part );            
            // Whatever call returns is discarded.
            endpoint.call( message, TIMEOUT );
        }
        catch (XQEndpointTimeoutException e)
        {
            // Both endpoint failures are printed, then rethrown with the endpoint name and the
            // original cause.
            e.printStackTrace();
            throw new XQServiceException("Timeout while calling endpoint " + endpointName, e);
        }
        catch (XQEndpointException e)
        {
            e.printStackTrace();
            throw new XQServiceException("Endpoint exception while calling " + endpointName, e);
        }                               
    }   
}
