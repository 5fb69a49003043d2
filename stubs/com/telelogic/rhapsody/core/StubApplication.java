// Stand-in for Rhapsody's Java API (see README): a running Rhapsody whose project is read from a
// plain text model file. It runs no helper: it prints and records each call.
package com.telelogic.rhapsody.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubApplication implements IRPApplication {
	private final StubElement project;
	private final List<StubElement> elements = new ArrayList<>();
	private final List<String> helperCalls = new ArrayList<>();
	private final Map<String, String> failingHelpers = new HashMap<>();
	private IRPModelElement selected;
	private String sErrorMessage = "";

	/**
	 * One element a line: "Metaclass Full::Path::Name", then stereotypes and Name=value tags; '#'
	 * starts a comment. No file there means no open project.
	 */
	StubApplication(String sModelFile) {
		Path path = Paths.get(sModelFile);
		if (!Files.exists(path)) {
			project = null;
			return;
		}
		project = new StubElement(this, "Project", path.getFileName().toString().replaceFirst("\\.[^.]*$", ""));
		try {
			for (String sLine : Files.readAllLines(path)) {
				String[] words = sLine.replaceFirst("#.*", "").trim().split("\\s+");
				if (words.length < 2) {
					continue;
				}
				StubElement me = new StubElement(this, words[0], words[1]);
				for (int n = 2; n < words.length; n++) {
					me.addStereotypeOrTag(words[n]);
				}
				elements.add(me);
			}
		} catch (IOException e) {
			throw new RhapsodyRuntimeException("Failed to read model " + sModelFile + ": " + e.getMessage());
		}
	}

	public IRPProject activeProject() {
		return project;
	}

	public IRPModelElement getSelectedElement() {
		return selected;
	}

	public void runHelper(String sHelper) {
		run(sHelper, "");
	}

	public void runHelperWithParameters(String sHelper, String sParameters) {
		run(sHelper, " with \"" + sParameters + "\"");
	}

	public String errorMessage() {
		return sErrorMessage;
	}

	/** For tests: each helper call as it was printed. */
	public List<String> getHelperCalls() {
		return helperCalls;
	}

	/** For tests: the helper fails from now on, with this error message. */
	public void failHelper(String sHelper, String sMessage) {
		failingHelpers.put(sHelper, sMessage);
	}

	private void run(String sHelper, String sWith) {
		String sCall = "runHelper \"" + sHelper + "\"" + sWith + " on "
				+ (selected == null ? "nothing" : selected.getMetaClass() + " " + selected.getFullPathName());
		System.out.println(sCall);
		helperCalls.add(sCall);
		String sFailure = failingHelpers.get(sHelper);
		if (sFailure != null) {
			sErrorMessage = sFailure;
			throw new RhapsodyRuntimeException(sFailure);
		}
	}

	void select(IRPModelElement me) {
		selected = me;
	}

	IRPModelElement find(String sFullPathName, String sMetaClass) {
		for (StubElement me : elements) {
			if (me.getFullPathName().equals(sFullPathName) && me.getMetaClass().equals(sMetaClass)) {
				return me;
			}
		}
		return null;
	}

	List<StubElement> controlledFilesOf(String sOwner) {
		List<StubElement> files = new ArrayList<>();
		for (StubElement me : elements) {
			if (me.getMetaClass().equals("ControlledFile")
					&& me.getFullPathName().equals(sOwner + "::" + me.getFullPathFileName())) {
				files.add(me);
			}
		}
		return files;
	}
}
