import valritro.rhapsody.pluginapi.APIException;
import valritro.rhapsody.pluginapi.ITCAPI;
import valritro.rhapsody.pluginapi.TCAPI;

/**
 * An automated run: updates, builds and executes each TestCase named on the command line, in
 * silent mode, and prints its verdict as "name: verdict".
 */
public class RunTestCases {
	public static void main(String[] args) {
		try {
			ITCAPI api = TCAPI.getInstance();
			api.setSilentMode();
			try {
				for (String sQualifiedName : args) {
					api.updateTestCase(sQualifiedName);
					api.buildTestCase(sQualifiedName);
					api.executeTestCase_Sync(sQualifiedName);
					System.out.println(sQualifiedName + ": " + api.getTestResultVerdictOfTestCase(sQualifiedName));
				}
			} finally {
				api.resetSilentMode();
			}
		} catch (APIException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
	}
}
