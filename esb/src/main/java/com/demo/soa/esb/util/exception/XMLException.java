/*
 * Checked exception carrying a message, with or without the underlying cause.
 */
package com.demo.soa.esb.util.exception;

public class XMLException
    extends Exception
{   
    private static final long serialVersionUID = 1L;

    /**
     * No cause is recorded here, so getCause returns null.
     */
    public XMLException(String message)
    {
        super(message);
    }
    
    public XMLException(String message, Throwable rootCause) 
    {
        super(message, rootCause);
    }

}
