// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

public interface IRPModelElement {
	void highLightElement();

	String getGUID();

	String getMetaClass();

	String getFullPathName();

	IRPCollection getControlledFiles();

	IRPCollection getStereotypes();

	IRPTag getTag(String sName);
}
