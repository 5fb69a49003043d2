// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

import java.util.HashMap;
import java.util.Map;

public class RhapsodyAppServer {
	private static final Map<String, StubApplication> applications = new HashMap<>();

	/**
	 * The Rhapsody that runs the model file named by the system property rhapsody.model, the same
	 * one on every call for that file; null (no Rhapsody running) when the property is not set.
	 */
	public static synchronized IRPApplication getActiveRhapsodyApplication() {
		String sModelFile = System.getProperty("rhapsody.model");
		if (sModelFile == null) {
			return null;
		}
		return applications.computeIfAbsent(sModelFile, StubApplication::new);
	}
}
