/*
 * Lazily creates one shared Drools-backed rules engine on the first call and returns that same
 * instance on every later call.
 */
package com.demo.soa.esb.rulesengine;

import com.demo.soa.esb.rulesengine.drools.RulesEngineDroolsImpl;
import com.demo.soa.esb.util.exception.RulesEngineException;

public class RulesEngineFactory {

	private static RulesEngine rulesEngine;
	
	public static RulesEngine getRulesEngine() throws RulesEngineException {
		if (rulesEngine == null) {
			// If the constructor throws, the field stays null, so the next call tries again.
			rulesEngine = new RulesEngineDroolsImpl();
		}
		return rulesEngine;
	}
}
