/*
 * Checked exception that carries a message together with the underlying cause, which getCause
 * returns.
 */
package com.demo.soa.esb.util.exception;

public class DAOException
    extends Exception
{   
    private static final long serialVersionUID = 1L;

    public DAOException(String message, Throwable rootCause) 
    {
        super(message, rootCause);
    }

}
