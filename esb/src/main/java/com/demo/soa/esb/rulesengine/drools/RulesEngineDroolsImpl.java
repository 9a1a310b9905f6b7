package com.demo.soa.esb.rulesengine.drools;

import com.demo.soa.esb.rulesengine.RulesEngine;
import com.demo.soa.esb.util.exception.RulesEngineException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.drools.RuleBase;
import org.drools.RuleBaseFactory;
import org.drools.StatefulSession;
import org.drools.compiler.PackageBuilder;

/**
 * This class initializes JBoss Drools API and builds a rules engine from the
 * rule files on the classpath
 */

public class RulesEngineDroolsImpl implements RulesEngine {

	// Working Memory session
	private StatefulSession session;
	private PersistingWorkingMemoryObserver persistingWorkingMemoryObserver;

	/**
	 * Constructor: Initializes a stateful session, and add a working memory
	 * observer to the session
	 */
	public RulesEngineDroolsImpl() throws RulesEngineException {
		try {
			RuleBase ruleBase = getRulesBase();
			session = ruleBase.newStatefulSession();
			// The listener is attached before any insert, so every fact reaching the session is
			// passed to the persisting observer.
			persistingWorkingMemoryObserver = new PersistingWorkingMemoryObserver();
			// Attach the observer to the session to monitor insertions, updates and deletions 
			session.addEventListener(persistingWorkingMemoryObserver);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RulesEngineException(
					"Failed to initialize the rules engine", e);
		}
	}

	public void executeRules() throws RulesEngineException {
		session.fireAllRules();
	}

	public void insert(Object to) throws RulesEngineException {
		//This will cause the addition of the TO into the working memory
		session.insert(to);
	}

	public void destroy() {
		session.dispose();
	}

	private RuleBase getRulesBase() throws Exception {
		// Both resources are read from the classpath root; a missing one gives a null stream, and
		// the reader construction then fails.
		InputStream is = getClass().getResourceAsStream("/Rules.drl");
		Reader source = new InputStreamReader(is);

		is = getClass().getResourceAsStream("/DSL-Expander.dsl");
		Reader dsl = new InputStreamReader(is);

		PackageBuilder builder = new PackageBuilder();

		// The rule file is compiled together with the DSL that expands its sentences.
		try {
			builder.addPackageFromDrl(source, dsl);
		} finally {
			source.close();
			dsl.close();
		}
		org.drools.rule.Package pkg = builder.getPackage();

		org.drools.RuleBaseConfiguration conf = new org.drools.RuleBaseConfiguration();
		// With EQUALITY, inserting an object equal to an existing fact does not add a second fact.
		conf.setAssertBehaviour(org.drools.RuleBaseConfiguration.AssertBehaviour.EQUALITY);

		RuleBase ruleBase = RuleBaseFactory.newRuleBase(conf);
		ruleBase.addPackage(pkg);
		return ruleBase;
	}
}
