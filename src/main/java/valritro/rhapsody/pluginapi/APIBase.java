/*
 * Provides a base for plug-in API classes: it resolves the active Rhapsody application and project
 * through RhapsodyAppServer and turns lookup failures into APIException. highlightElement finds a
 * model element by full name and metaclass, highlights it, and then checks that the application's
 * selection is that element. runHelper and runHelperWithParameters ask the application to run a
 * named helper. Both first require an active project, so a call with no open project fails with
 * APIException before any helper runs.
 */
package valritro.rhapsody.pluginapi;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.RhapsodyAppServer;
import com.telelogic.rhapsody.core.RhapsodyRuntimeException;

public abstract class APIBase {
	protected APIBase() throws APIException {
	}

	/**
	 * Retrieve the active Rhapsody application.
	 * 
	 * @return IRPApplication interface to the active Rhapsody application
	 * @throws APIException
	 *             if the active Rhapsody application cannot be resolved
	 */
	public IRPApplication getRhapsodyApplication() throws APIException {
		try {
			IRPApplication app = RhapsodyAppServer
					.getActiveRhapsodyApplication();
			if (app == null) {
				throw new APIException("Failed to resolve Rhapsody application");
			}
			return app;
		} catch (RhapsodyRuntimeException e) {
			throw new APIException("Failed to resolve Rhapsody application");
		}
	}

	public IRPProject getActiveRhapsodyProject() throws APIException {
		// The result can be null; highlightElement and both helper runners check for that and
		// throw.
		return getRhapsodyApplication().activeProject();
	}

	/**
	 * Highlights the element and checks that it became the selected one.
	 */
	protected final IRPModelElement highlightElement(
			String sQualifiedRhapsodyName, String sMetaclass)
			throws APIException {
		IRPApplication app = getRhapsodyApplication();
		if (app == null) {
			throw new APIException(
					"Failed to resolve active RhapsodyApplication.");
		}

		IRPProject prj = getActiveRhapsodyProject();
		if (prj == null) {
			app = null;
			throw new APIException("Failed to resolve active project.");
		}

		// A null result means no element has this name and metaclass; the error message names
		// both.
		IRPModelElement me = prj.findElementsByFullName(
				sQualifiedRhapsodyName, sMetaclass);
		if (me == null) {
			app = null;
			prj = null;
			throw new APIException("Failed to resolve '" + sMetaclass + "' '"
					+ sQualifiedRhapsodyName + "'.");
		}

		me.highLightElement();

		// The selection is read back because highlighting alone gives no result to check.
		IRPModelElement me2 = app.getSelectedElement();
		if (me2 == null) {
			throw new APIException("Failed to highlight/select '" + sMetaclass
					+ "' '" + sQualifiedRhapsodyName + "'.");
		}

		// GUIDs are compared rather than object references, so two interface objects for the same
		// element still match; on a mismatch the message also names the element that was selected
		// instead.
		if (!me2.getGUID().equals(me.getGUID())) {
			throw new APIException("Failed to highlight/select '" + sMetaclass
					+ "' '" + sQualifiedRhapsodyName + "'. Instead '"
					+ me2.getMetaClass() + "' '" + me2.getFullPathName()
					+ "' was selected.");
		}
		return me;
	}

	/**
	 * Returns true whenever it completes; a failing helper surfaces as a rethrown
	 * RhapsodyRuntimeException instead.
	 */
	protected boolean runHelper(String sHelperString)
			throws RhapsodyRuntimeException, APIException {
		boolean bRes = true;
		IRPApplication app = getRhapsodyApplication();
		if (app == null) {
			throw new APIException(
					"Failed to resolve active RhapsodyApplication.");
		}

		// The project is resolved only so the call fails early when no project is open; the helper
		// call itself uses just the application.
		IRPProject prj = getActiveRhapsodyProject();
		if (prj == null) {
			app = null;
			throw new APIException("Failed to resolve active project.");
		}

		try {
			app.runHelper(sHelperString);
		} catch (RhapsodyRuntimeException e) {
			app = null;
			prj = null;
			throw e;
		}
		app = null;
		prj = null;
		return bRes;
	}

	/**
	 * sParameters is passed as one string; several values can be joined with
	 * HelperStrings.Helper_Argument_Delimiter, for example through ParameterList.
	 */
	protected boolean runHelperWithParameters(String sHelperString,
			String sParameters) throws RhapsodyRuntimeException, APIException {
		boolean bRes = true;
		IRPApplication app = getRhapsodyApplication();
		if (app == null) {
			throw new APIException(
					"Failed to resolve active RhapsodyApplication.");
		}

		IRPProject prj = getActiveRhapsodyProject();
		if (prj == null) {
			app = null;
			throw new APIException("Failed to resolve active project.");
		}

		try {
			app.runHelperWithParameters(sHelperString, sParameters);
		} catch (RhapsodyRuntimeException e) {
			app = null;
			prj = null;
			throw e;
		}
		app = null;
		prj = null;
		return bRes;
	}
}
