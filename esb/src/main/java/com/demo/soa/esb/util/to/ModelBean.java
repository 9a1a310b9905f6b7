package com.demo.soa.esb.util.to;

import java.util.Calendar;

/*
 * @description: The abstract base class for all domain (model) objects. Since there are no 
 * 				abstract methods at this level, all base classes should contain an express 
 * 				constructor to indicate which constructor is to be used.
 *
 */

public abstract class ModelBean
{
	/**
	 * Field initializers run before the constructor body, so the suffix is the count before this
	 * instance increments it. The first ModelBean of any subclass ends in ".0", the second in
	 * ".1".
	 */
	private String ID = getClass().getName() + Calendar.getInstance().getTime()+"."+count;
	/**
	 * Static, so one counter is shared by every subclass.
	 */
	private static int count = 0;
	
    /**
     * The class is abstract; it is meant to be used through inheritance only.
     */
    public ModelBean()
    {   
    	count++;
    }
    
    public String getId()
    {
        return this.ID;
    }

    
    
    /*
     * @description: Replaces the generated id.
     * @return: void
     */
    public void setId(String id)
    {
   		this.ID = id;
    }
    
    /**
     * helper method for hashCode implementations
     */
    protected int hashCode(Object obj)
    {
        return (obj == null ? 0 : obj.hashCode());
    }
}
