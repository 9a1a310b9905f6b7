/*
 * Checked exception that carries a message and, through its second constructor, an underlying
 * cause kept for chained stack traces.
 */
package com.demo.soa.esb.util.exception;

public class RulesEngineException
    extends Exception
{   
    private static final long serialVersionUID = 1L;

    public RulesEngineException(String message)
    {
        super(message);
    }
    
    public RulesEngineException(String message, Throwable rootCause) 
    {
        super(message, rootCause);
    }

}
