/*
 * Holds the helper names as string constants, of the kind APIBase.runHelper and
 * runHelperWithParameters pass unchanged to the application. The text of each value, including
 * spacing, case and punctuation, is what gets sent, so editing a value changes which helper is
 * requested. The class also holds the separator that ParameterList puts between parameter values.
 */
package valritro.rhapsody.pluginapi;

public class HelperStrings {
    // TC Helper
    public static final String TC_SET_SILENT_MODE                  = "Set RTC SilentMode";
    public static final String TC_RESET_SILENT_MODE                = "Reset RTC SilentMode";
    public static final String TC_UPDATE_TESTPACKAGE               = "Update TestPackage";
    public static final String TC_UPDATE_TESTCONTEXT               = "Update TestContext";
    public static final String TC_UPDATE_TESTCASE                  = "Update TestCase";
    public static final String TC_UPDATE_TESTARCHITECTURE          = "Update TestArchitecture";
    public static final String TC_BUILD_TESTCASE                   = "Build TestCase";
    public static final String TC_BUILD_TESTCONTEXT                = "Build TestContext";
    public static final String TC_BUILD_TESTPACKAGE                = "Build TestPackage";
    /**
     * The synchronous names add a trailing " Sync" to the asynchronous ones, for example "Execute
     * TestCase" becomes "Execute TestCase Sync".
     */
    public static final String TC_EXECUTE_TESTCASE_SYNC            = "Execute TestCase Sync";
    public static final String TC_EXECUTE_TESTCONTEXT_SYNC         = "Execute TestContext Sync";
    public static final String TC_EXECUTE_TESTPACKAGE_SYNC         = "Execute TestPackage Sync";
    public static final String TC_EXECUTE_TESTCASE_OF_TESTSCENARIO_SYNC = "Execute TestCase of TestScenario Sync";
    public static final String TC_EXECUTE_TESTCASE_ASYNC           = "Execute TestCase";
    public static final String TC_EXECUTE_TESTCONTEXT_ASYNC        = "Execute TestContext";
    public static final String TC_EXECUTE_TESTPACKAGE_ASYNC        = "Execute TestPackage";
    public static final String TC_CREATE_TESTARCHITECTURE          = "Create TestArchitecture";
    /**
     * Unlike the other create names, this value ends with three dots, and they are part of the
     * string.
     */
    public static final String TC_CREATE_TESTCASE                  = "Create TestCase...";
    public static final String TC_CREATE_SD_TESTCASE               = "Create SD TestCase";
    public static final String TC_CREATE_CODE_TESTCASE             = "Create Code TestCase";
    public static final String TC_CREATE_FLOWCHART_TESTCASE        = "Create Flowchart TestCase";
    public static final String TC_CREATE_STATECHART_TESTCASE       = "Create Statechart TestCase";
    public static final String TC_CLEAN_TESTCOMPONENT              = "Clean TestComponent";
    public static final String TC_CLEAN_TESTPACKAGE                = "Clean TestPackage";
    
    // ATG Helper
    public static final String ATG_SET_SILENT_MODE                 = "Set ATG SilentMode";

	// Delimiter used to set multiple parameter, e.g. for use with
	// application.runHelperWithParameters(...)
    public static final String Helper_Argument_Delimiter           = " ;; ";
}
