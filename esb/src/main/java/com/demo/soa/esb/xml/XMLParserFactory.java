/*
 * Hands out one parser, created as the Castor implementation on the first request and returned
 * unchanged by every later call.
 */
package com.demo.soa.esb.xml;

import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.xml.castor.XMLParserCastorImpl;

public class XMLParserFactory 
{
    private static XMLParser xmlParser;   
        
    public static XMLParser getXMLParser() throws XMLException
    {
        if ( xmlParser == null )
        {
            xmlParser = new XMLParserCastorImpl();
        }                        
        return xmlParser;
    }
}
