/*
 * Contract for a rules engine: facts are inserted, rules are fired over them, and the engine is
 * then disposed.
 */
package com.demo.soa.esb.rulesengine;

import com.demo.soa.esb.util.exception.RulesEngineException;

public interface RulesEngine {

	void insert(Object to) throws RulesEngineException;

	void executeRules() throws RulesEngineException;
	
	void destroy();
}
