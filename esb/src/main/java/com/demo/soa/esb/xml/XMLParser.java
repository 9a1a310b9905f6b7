/*
 * Contract for turning XML text into objects and back, plus a hook for releasing parser resources.
 */
package com.demo.soa.esb.xml;

import com.demo.soa.esb.util.exception.XMLException;

public interface XMLParser 
{
    public Object parse(String xml) throws XMLException;
        
    public String generate(Object obj) throws XMLException;
    /**
     * destroy the parser object
     */
    public void destroy();
}
