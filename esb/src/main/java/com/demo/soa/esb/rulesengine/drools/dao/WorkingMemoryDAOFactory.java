/*
 * Lazily creates one shared HSQL-backed DAO on the first call; every later call returns it, so all
 * callers share one connection.
 */
package com.demo.soa.esb.rulesengine.drools.dao;

import com.demo.soa.esb.rulesengine.drools.dao.hsql.WorkingMemoryDAOHSQLImpl;
import com.demo.soa.esb.util.exception.DAOException;

public class WorkingMemoryDAOFactory {

	private static WorkingMemoryDAO dao;

	public static WorkingMemoryDAO getDAO() throws DAOException {
		if (dao == null) {
			dao = new WorkingMemoryDAOHSQLImpl();
		}
		return dao;
	}
}
