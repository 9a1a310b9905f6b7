/*
 * Implements XMLParser with Castor: both parse (XML to object) and generate (object to XML) follow
 * a mapping file read from the classpath. The mapping and the initialized flag are static, so the
 * first parse or generate on any instance loads the mapping and every instance reuses it
 * afterwards. Castor, mapping and IO failures are printed and rethrown as XMLException carrying
 * the cause.
 */
package com.demo.soa.esb.xml.castor;

import com.demo.soa.esb.util.exception.XMLException;
import com.demo.soa.esb.xml.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

public class XMLParserCastorImpl implements XMLParser
{   
    private static final String MAPPING_FILE_NAME = "CastorMapping.xml";  
    private static Mapping mapping;
    /**
     * Becomes true only after loadMapping succeeds, so a failed load leaves it false and the next
     * parse or generate retries init.
     */
    private static boolean initialized = false;
    
    private void init() throws XMLException
    {
    	try 
    	{
    		// Each run of init replaces the static mapping with a fresh one before loading it.
    		mapping = new Mapping();
            //The resource should be in the classpath
            ClassLoader classloader = XMLParserCastorImpl.class.getClassLoader();
            // The name has no path, so the class loader looks for the file at the root of the
            // classpath.
            InputStream inputStream = classloader.getResourceAsStream(MAPPING_FILE_NAME); 
            // getResourceAsStream gives null for a missing resource, which is reported here
            // instead of failing later inside loadMapping.
            if (inputStream == null) 
            {
                throw new XMLException("Resource " + MAPPING_FILE_NAME + " not found in classpath");
            }
            try
            {
                mapping.loadMapping(new InputSource(inputStream));
            }
            finally
            {
                // Closed whether or not loading succeeds; a failure to close becomes the
                // IOException handled below.
                inputStream.close();
            }
            initialized = true;
        } 
    	catch (IOException e) 
        {
            e.printStackTrace();
            throw new XMLException("Failed to create mapping from file " + MAPPING_FILE_NAME, e );
        } 
    	catch (MappingException e) 
        {
            e.printStackTrace();
            throw new XMLException("Failed to create mapping from file " + MAPPING_FILE_NAME, e );          
        }
    }
    
    
    /**
     * Builds a fresh Unmarshaller on each call, so no parser state carries over from one document
     * to the next.
     */
    public Object parse(String xml) throws XMLException
    {           	        	        	       
        try
        {
        	if (!initialized)
        	{
        		init();
        	}
                
            //Given the loaded mapping object we create an InputSource for the document
            InputSource inputSource = new InputSource (new StringReader ( xml ));
            
            //Create an unmarshaller to unmarshal the object
            Unmarshaller unmarshaller = new Unmarshaller ();
            // Without this mapping the unmarshaller would not use the class mappings defined in
            // CastorMapping.xml.
            unmarshaller.setMapping( mapping );
            
            return unmarshaller.unmarshal( inputSource );                
        } 
        catch (MarshalException e)
        {
            e.printStackTrace();
            throw new XMLException("Failed to unmarshal an object", e);
        } catch (MappingException e)
        {
            e.printStackTrace();
            throw new XMLException("A mapping error detected while unmarshalling an object", e);
        } catch (ValidationException e)
        {
        	e.printStackTrace();
            throw new XMLException("A validation error detected while unmarshalling an object", e);
        }
    }
    
    /**
     * Mirrors parse: it loads the mapping if needed, then marshals into memory with a fresh
     * Marshaller on each call.
     */
    public String generate(Object object) throws XMLException
    {                
        try
        {	
        	if (!initialized)
        	{
        		init();
        	}            
            //Create a marshaller to marshal the object
            StringWriter stringWriter = new StringWriter ();
            // Marshalling writes into the StringWriter, and the return below gives the whole
            // document it collected.
            Marshaller marshaller = new Marshaller ( stringWriter );
            marshaller.setMapping( mapping );
            marshaller.marshal( object );
            
            return stringWriter.toString();
        } 
        catch (MarshalException e)
        {
            e.printStackTrace();
            throw new XMLException("Failed to marshal an ErrorCollection", e);
        } catch (MappingException e)
        {
            e.printStackTrace();
            throw new XMLException("A mapping error detected while marshalling an ErrorCollection", e);
        } catch (ValidationException e)
        {
        	e.printStackTrace();
            throw new XMLException("A validation error detected while marshalling an ErrorCollection", e);
        } catch(IOException e)
        {
        	e.printStackTrace();
            throw new XMLException("An IO error detected while marshalling an ErrorCollection", e);
        }
               
    }    
    
    /**
     * Nothing is released; the static mapping stays loaded for later instances.
     */
    public void destroy()
    {
    	return;
    }
}
