// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

public interface IRPApplication {
	IRPProject activeProject();

	IRPModelElement getSelectedElement();

	void runHelper(String sHelper);

	void runHelperWithParameters(String sHelper, String sParameters);

	String errorMessage();
}
