package valritro.rhapsody.pluginapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPFile;
import com.telelogic.rhapsody.core.IRPInstance;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;
import com.telelogic.rhapsody.core.RhapsodyAppServer;
import com.telelogic.rhapsody.core.StubApplication;

/**
 * One test a job, through TCAPI.getInstance() on the stand-in for Rhapsody's Java API, then the
 * rules the jobs rest on.
 */
public class TCAPITest {
	/**
	 * One element a line: metaclass, full path, then stereotypes and Name=value tags; a controlled
	 * file belongs to the element whose path plus "::" plus the file name equals its own path. The
	 * verdict cases at the end (no Verdict tag, an unknown value, no result file, no TestCase
	 * stereotype) feed verdictRules.
	 */
	private static final String MODEL = String.join("\n",
			"Package         P                      TestPackage",
			"ControlledFile  P::p.html              TestResult Verdict=aborted",
			"Package         P::Sub",
			"Class           P::Ctx                 TestContext",
			"ControlledFile  P::Ctx::c.html         TestResult Verdict=timeout",
			"Class           P::CUnit               CUnitContext",
			"Class           P::CppUnit             CppUnitContext",
			"Class           P::Plain",
			"Object          P::itsSut",
			"Module          P::sut",
			"SequenceDiagram P::Ctx::sd",
			"Operation       P::Ctx::tc             TestCase",
			"ControlledFile  P::Ctx::tc::a.html     TestResult Verdict=failed",
			"ControlledFile  P::Ctx::tc::b.html     TestResult Verdict=PASSED",
			"ControlledFile  P::Ctx::tc::c.HTML     TestResult Verdict=aborted",
			"ControlledFile  P::Ctx::tc::d.html     Verdict=timeout",
			"Operation       P::Ctx::untagged       TestCase",
			"ControlledFile  P::Ctx::untagged::u.html TestResult",
			"Operation       P::Ctx::unknown        TestCase",
			"ControlledFile  P::Ctx::unknown::k.html TestResult Verdict=maybe",
			"Operation       P::Ctx::unrun          TestCase",
			"Operation       P::Ctx::helper");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Looked up again from the fresh model in openModel before each test.
	 */
	private ITCAPI api;
	private IRPPackage pkg;
	private IRPClass ctx;
	private IRPClass cunit;
	private IRPOperation tc;

	/**
	 * Lets assertRuns take lambdas that both throw APIException and return the job's success flag,
	 * which Runnable and Supplier cannot do.
	 */
	private interface Call {
		boolean run() throws APIException;
	}

	@Before
	public void openModel() throws Exception {
		File model = folder.newFile("model.txt");
		Files.writeString(model.toPath(), MODEL);
		System.setProperty("rhapsody.model", model.getPath());
		api = TCAPI.getInstance();
		pkg = (IRPPackage) api.getModelElement("P", TMetaClass.PACKAGE);
		ctx = (IRPClass) api.getModelElement("P::Ctx", TMetaClass.CLASS);
		cunit = (IRPClass) api.getModelElement("P::CUnit", TMetaClass.CLASS);
		tc = (IRPOperation) api.getModelElement("P::Ctx::tc", TMetaClass.OPERATION);
	}

	@After
	public void closeModel() {
		System.clearProperty("rhapsody.model");
	}

	private static StubApplication app() {
		return (StubApplication) RhapsodyAppServer.getActiveRhapsodyApplication();
	}

	private static String lastHelperCall() {
		List<String> calls = app().getHelperCalls();
		// Throws IndexOutOfBoundsException when no helper has run yet, since the list is empty and
		// index -1 is asked for.
		return calls.get(calls.size() - 1);
	}

	/** Each call, made with the project selected, runs the helper with the element selected. */
	private static void assertRuns(String sHelper, String sSelected, Call... calls) throws APIException {
		// Each call is one way of reaching the same job, typically by qualified name and by
		// element.
		for (Call call : calls) {
			// Selecting the project first means a match below proves the call itself selected the
			// target, not a selection left from the previous call.
			app().activeProject().highLightElement();
			// True is the API's report that the helper ran without failure.
			assertTrue(call.run());
			assertEquals("runHelper \"" + sHelper + "\" on " + sSelected, lastHelperCall());
		}
	}

	@Test
	public void silentModeRunsOnTheProject() throws Exception {
		// Starting with the class selected shows that both silent-mode calls switch the selection
		// to the project, as the expected "on Project model" requires.
		ctx.highLightElement();
		api.setSilentMode();
		assertEquals("runHelper \"" + HelperStrings.TC_SET_SILENT_MODE + "\" on Project model", lastHelperCall());
		ctx.highLightElement();
		api.resetSilentMode();
		assertEquals("runHelper \"" + HelperStrings.TC_RESET_SILENT_MODE + "\" on Project model", lastHelperCall());
	}

	@Test
	public void updates() throws Exception {
		assertRuns(HelperStrings.TC_UPDATE_TESTPACKAGE, "Package P",
				() -> api.updateTestPackage("P"), () -> api.updateTestPackage(pkg));
		assertRuns(HelperStrings.TC_UPDATE_TESTCONTEXT, "Class P::Ctx",
				() -> api.updateTestContext("P::Ctx"), () -> api.updateTestContext(ctx));
		assertRuns(HelperStrings.TC_UPDATE_TESTCASE, "Operation P::Ctx::tc",
				() -> api.updateTestCase("P::Ctx::tc"), () -> api.updateTestCase(tc));
		assertRuns(HelperStrings.TC_UPDATE_TESTARCHITECTURE, "Class P::CUnit",
				() -> api.updateTestArchitecture("P::CUnit"), () -> api.updateTestArchitecture(cunit));
	}

	@Test
	public void builds() throws Exception {
		assertRuns(HelperStrings.TC_BUILD_TESTCASE, "Operation P::Ctx::tc",
				() -> api.buildTestCase("P::Ctx::tc"), () -> api.buildTestCase(tc));
		assertRuns(HelperStrings.TC_BUILD_TESTCONTEXT, "Class P::Ctx",
				() -> api.buildTestContext("P::Ctx"), () -> api.buildTestContext(ctx));
		assertRuns(HelperStrings.TC_BUILD_TESTPACKAGE, "Package P",
				() -> api.buildTestPackage("P"), () -> api.buildTestPackage(pkg));
	}

	@Test
	public void executes() throws Exception {
		// Only this test needs the sequence diagram, so it is looked up here rather than in
		// openModel.
		IRPSequenceDiagram sd = (IRPSequenceDiagram) api.getModelElement("P::Ctx::sd", TMetaClass.SEQUENCEDIAGRAM);
		assertRuns(HelperStrings.TC_EXECUTE_TESTCASE_SYNC, "Operation P::Ctx::tc",
				() -> api.executeTestCase_Sync("P::Ctx::tc"), () -> api.executeTestCase_Sync(tc));
		assertRuns(HelperStrings.TC_EXECUTE_TESTCASE_ASYNC, "Operation P::Ctx::tc",
				() -> api.executeTestCase_Asyn("P::Ctx::tc"), () -> api.executeTestCase_Asyn(tc));
		assertRuns(HelperStrings.TC_EXECUTE_TESTCONTEXT_SYNC, "Class P::Ctx",
				() -> api.executeTestContext_Sync("P::Ctx"), () -> api.executeTestContext_Sync(ctx));
		assertRuns(HelperStrings.TC_EXECUTE_TESTPACKAGE_SYNC, "Package P",
				() -> api.executeTestPackage_Sync("P"), () -> api.executeTestPackage_Sync(pkg));
		// A test case is run by its scenario with the sequence diagram itself selected, not its
		// owning operation.
		assertRuns(HelperStrings.TC_EXECUTE_TESTCASE_OF_TESTSCENARIO_SYNC, "SequenceDiagram P::Ctx::sd",
				() -> api.executeTestCaseByTestScenario_Sync("P::Ctx::sd"),
				() -> api.executeTestCaseByTestScenario_Sync(sd));
	}

	@Test
	public void createsTestArchitectures() throws Exception {
		IRPInstance object = (IRPInstance) api.getModelElement("P::itsSut", TMetaClass.OBJECT);
		IRPFile file = (IRPFile) api.getModelElement("P::sut", TMetaClass.MODULE);
		IRPClass plain = (IRPClass) api.getModelElement("P::Plain", TMetaClass.CLASS);
		// Three differently named calls by qualified name and one createTestArchitecture
		// overloaded by element type all end in the same helper, each time with the given element
		// selected.
		assertRuns(HelperStrings.TC_CREATE_TESTARCHITECTURE, "Object P::itsSut",
				() -> api.createTestArchitectureOnObjectOrBlock("P::itsSut"), () -> api.createTestArchitecture(object));
		assertRuns(HelperStrings.TC_CREATE_TESTARCHITECTURE, "Module P::sut",
				() -> api.createTestArchitectureOnFile("P::sut"), () -> api.createTestArchitecture(file));
		assertRuns(HelperStrings.TC_CREATE_TESTARCHITECTURE, "Class P::Plain",
				() -> api.createTestArchitectureOnClass("P::Plain"), () -> api.createTestArchitecture(plain));
	}

	@Test
	public void createsTestCases() throws Exception {
		// All four kinds of test case are created from the test context class, which is why each
		// expects "Class P::Ctx".
		assertRuns(HelperStrings.TC_CREATE_SD_TESTCASE, "Class P::Ctx",
				() -> api.createSDTestCaseOnTestContext("P::Ctx"), () -> api.createSDTestCase(ctx));
		assertRuns(HelperStrings.TC_CREATE_FLOWCHART_TESTCASE, "Class P::Ctx",
				() -> api.createFlowchartTestCaseOnTestContext("P::Ctx"), () -> api.createFlowchartTestCase(ctx));
		assertRuns(HelperStrings.TC_CREATE_STATECHART_TESTCASE, "Class P::Ctx",
				() -> api.createStatechartTestCaseOnTestContext("P::Ctx"), () -> api.createStatechartTestCase(ctx));
		assertRuns(HelperStrings.TC_CREATE_CODE_TESTCASE, "Class P::Ctx",
				() -> api.createCodeTestCaseOnTestContext("P::Ctx"), () -> api.createCodeTestCase(ctx));
	}

	@Test
	public void cleans() throws Exception {
		assertRuns(HelperStrings.TC_CLEAN_TESTCOMPONENT, "Class P::CUnit",
				() -> api.cleanTestComponent("P::CUnit"), () -> api.cleanTestComponent(cunit));
		assertRuns(HelperStrings.TC_CLEAN_TESTPACKAGE, "Package P",
				() -> api.cleanTestPackage("P"), () -> api.cleanTestPackage(pkg));
	}

	@Test
	public void findsModelElementByNameAndMetaclass() throws Exception {
		IRPModelElement me = api.getModelElement("P::Ctx::tc", TMetaClass.OPERATION);
		assertEquals("Operation P::Ctx::tc", me.getMetaClass() + " " + me.getFullPathName());
		// A name that exists under another metaclass yields null here, whereas the jobs throw for
		// it (see unresolvedNameNamesMetaclassAndName).
		assertNull(api.getModelElement("P::Ctx::tc", TMetaClass.CLASS));
	}

	@Test
	public void readsVerdicts() throws Exception {
		// tc: a.html failed, then b.html PASSED wins; c.HTML and the untyped d.html do not count.
		assertEquals(TTestResultVerdict.passed, api.getTestResultVerdictOfTestCase("P::Ctx::tc"));
		assertEquals(TTestResultVerdict.passed, api.getTestResultVerdict(tc));
		// The context and the package each have one result file, c.html with timeout and p.html
		// with aborted.
		assertEquals(TTestResultVerdict.timeout, api.getTestResultVerdictOfTestContext("P::Ctx"));
		assertEquals(TTestResultVerdict.timeout, api.getTestResultVerdict(ctx));
		assertEquals(TTestResultVerdict.aborted, api.getTestResultVerdictOfTestPackage("P"));
		assertEquals(TTestResultVerdict.aborted, api.getTestResultVerdict(pkg));
		// Parsing "Failed" to failed shows verdict names are matched regardless of case, as the
		// PASSED file of tc also needs.
		assertEquals(TTestResultVerdict.failed, TTestResultVerdict.getTestResultVerdict("Failed"));
	}

	@Test
	public void tellsTestElementKinds() throws Exception {
		assertTrue(api.isTestContext(ctx));
		// CUnitContext and CppUnitContext stereotypes count as test contexts just like
		// TestContext; P::Plain has no stereotype.
		assertTrue(api.isTestContext(cunit));
		assertTrue(api.isTestContext((IRPClass) api.getModelElement("P::CppUnit", TMetaClass.CLASS)));
		assertFalse(api.isTestContext((IRPClass) api.getModelElement("P::Plain", TMetaClass.CLASS)));
		assertTrue(api.isTestCase(tc));
		assertFalse(api.isTestCase((IRPOperation) api.getModelElement("P::Ctx::helper", TMetaClass.OPERATION)));
		assertTrue(api.isTestPackage(pkg));
		// P::Sub carries no TestPackage stereotype, so being a package is not enough.
		assertFalse(api.isTestPackage((IRPPackage) api.getModelElement("P::Sub", TMetaClass.PACKAGE)));
	}

	@Test
	public void runsHelperWithComposedParameters() throws Exception {
		// An empty anonymous subclass reaches runHelperWithParameters directly, bypassing the
		// named jobs of the API.
		APIBase script = new APIBase() {
		};
		ParameterList parameters = new ParameterList();
		parameters.addParameter("P::Ctx");
		parameters.addParameter("tc2");
		// Selection is set by hand here, and the expected call shows the helper runs on that
		// selection.
		ctx.highLightElement();
		assertTrue(script.runHelperWithParameters(HelperStrings.TC_CREATE_TESTCASE, parameters.getParameterString()));
		// Parameters are joined with " ;; " in the order they were added.
		assertEquals("runHelper \"Create TestCase...\" with \"P::Ctx ;; tc2\" on Class P::Ctx", lastHelperCall());
		parameters.reset();
		// An empty parameter still takes its place, so the separator keeps its leading space: " ;;
		// tc2".
		parameters.addParameter("");
		parameters.addParameter("tc2");
		assertEquals(" ;; tc2", parameters.getParameterString());
	}

	@Test
	public void failsWithoutRunningRhapsodyOrOpenProject() throws Exception {
		System.clearProperty("rhapsody.model");
		assertThrows(APIException.class, () -> api.updateTestCase("P::Ctx::tc"));
		// A path with no file behind it gives an application without an open project, which has
		// its own message.
		System.setProperty("rhapsody.model", new File(folder.getRoot(), "absent.txt").getPath());
		assertEquals("Failed to resolve active project.",
				assertThrows(APIException.class, () -> api.updateTestCase("P::Ctx::tc")).getMessage());
		// The element overload and the silent-mode switch must check the project too, not only
		// lookups by name.
		assertThrows(APIException.class, () -> api.updateTestCase(tc));
		assertThrows(APIException.class, () -> api.setSilentMode());
	}

	@Test
	public void unresolvedNameNamesMetaclassAndName() {
		// P::Ctx exists, but as a class; the message quotes the metaclass that was asked for and
		// the name.
		assertEquals("Failed to resolve 'Operation' 'P::Ctx'.",
				assertThrows(APIException.class, () -> api.buildTestCase("P::Ctx")).getMessage());
	}

	@Test
	public void helperFailureIsFalseOnlyForTestConductorMessages() throws Exception {
		app().failHelper(HelperStrings.TC_BUILD_TESTCASE, "TestConductor could not build");
		assertFalse(api.buildTestCase("P::Ctx::tc"));
		// This message shares its first thirteen letters with the one above, yet the call must
		// throw rather than return false.
		app().failHelper(HelperStrings.TC_CLEAN_TESTPACKAGE, "TestConductorless failure");
		assertThrows(APIException.class, () -> api.cleanTestPackage(pkg));
	}

	@Test
	public void verdictRules() throws Exception {
		// A result file with the TestResult stereotype but no Verdict tag gives null rather than
		// an exception.
		assertNull(api.getTestResultVerdictOfTestCase("P::Ctx::untagged"));
		// "maybe" is no verdict, P::Ctx::unrun has no result file, and P::Ctx::helper lacks the
		// TestCase stereotype; each must throw.
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestCase("P::Ctx::unknown"));
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestCase("P::Ctx::unrun"));
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestCase("P::Ctx::helper"));
		// Verdicts of contexts and packages likewise require the matching stereotype.
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestContext("P::Plain"));
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestPackage("P::Sub"));
		assertThrows(APIException.class, () -> api.getTestResultVerdictOfTestCase("P::Absent"));
	}
}
