// Stand-in for Rhapsody's Java API (see README): any element of the stand-in's model, whatever
// its metaclass.
package com.telelogic.rhapsody.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backs every element of the text model with this one class, whatever its metaclass, so a cast to
 * any of these interfaces succeeds; highLightElement only records this element as the
 * application's selection, and each load draws a fresh random GUID.
 */
public class StubElement implements IRPProject, IRPPackage, IRPClass, IRPOperation, IRPFile, IRPInstance,
		IRPSequenceDiagram, IRPControlledFile {
	private final StubApplication app;
	private final String sMetaClass;
	private final String sFullPathName;
	private final String sGUID = UUID.randomUUID().toString();
	private final List<IRPStereotype> stereotypes = new ArrayList<>();
	private final Map<String, IRPTag> tags = new HashMap<>();

	StubElement(StubApplication app, String sMetaClass, String sFullPathName) {
		this.app = app;
		this.sMetaClass = sMetaClass;
		this.sFullPathName = sFullPathName;
	}

	void addStereotypeOrTag(String sWord) {
		int n = sWord.indexOf('=');
		if (n < 0) {
			stereotypes.add(() -> sWord);
		} else {
			String sValue = sWord.substring(n + 1);
			tags.put(sWord.substring(0, n), () -> sValue);
		}
	}

	public void highLightElement() {
		app.select(this);
	}

	public String getGUID() {
		return sGUID;
	}

	public String getMetaClass() {
		return sMetaClass;
	}

	public String getFullPathName() {
		return sFullPathName;
	}

	public IRPCollection getControlledFiles() {
		return collection(app.controlledFilesOf(sFullPathName));
	}

	public IRPCollection getStereotypes() {
		return collection(stereotypes);
	}

	public IRPTag getTag(String sName) {
		return tags.get(sName);
	}

	public IRPModelElement findElementsByFullName(String sName, String sMetaClass) {
		return app.find(sName, sMetaClass);
	}

	/** The last part of the full path name. */
	public String getFullPathFileName() {
		return sFullPathName.replaceFirst(".*::", "");
	}

	private static IRPCollection collection(List<?> items) {
		return new IRPCollection() {
			public int getCount() {
				return items.size();
			}

			public Object getItem(int nIndex) {
				return items.get(nIndex - 1);
			}
		};
	}
}
