package valritro.rhapsody.pluginapi;

import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPFile;
import com.telelogic.rhapsody.core.IRPInstance;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;

/**
 * Operations come in pairs. One overload takes the full-qualified name as a String, the other the
 * Rhapsody interface of the same element. String overloads for different element kinds get
 * distinct suffixes (OnFile, OnClass, OfTestCase and so on), because they could not share one
 * name; overloads that take an interface can share a name, because their parameter types differ.
 */
public interface ITCAPI {

	/**
	 * The helper operations may cause prompts to show up. As the execution of the script 
	 * inside of the Rhapsody is supposed to be an automatic procedure, we are interested 
	 * in disabling these prompts to ensure the proper running of the test. This will be 
	 * done by setting silent mode to true. After the completion of the script, the silent mode
	 * should be set to false, in order to allow other Rhapsody based procedures to run with
	 * default settings.
	 * @see resetSilentMode()
	 * @throws APIException
	 */
	public void setSilentMode() throws APIException;

	/**
	 * The helper operations may cause prompts to show up. As the execution of the script 
	 * inside of the Rhapsody is supposed to be an automatic procedure, we are interested 
	 * in disabling these prompts to ensure the proper running of the test. This will be 
	 * done by setting silent mode to true. After the completion of the script, the silent mode
	 * should be set to false, in order to allow other Rhapsody based procedures to run with
	 * default settings.
	 * @see setSilentMode()
	 * @throws APIException
	 */
	public void resetSilentMode() throws APIException;

	/**
	 * 
	 * @param sQualifiedName
	 *            full-qualified name of the TestPackage
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestPackage(String sQualifiedName)
			throws APIException;

	/**
	 * 
	 * @param pkg
	 *            IRPPackage interface to the TestPackage
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestPackage(IRPPackage pkg) throws APIException;

	/**
	 * 
	 * @param sQualifiedName
	 *            full-qualified name of the TestContext to be updated
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestContext(String sQualifiedName) throws APIException;

	/**
	 * 
	 * @param cls
	 *            IRPClass interface to the TestContext to be updated
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestContext(IRPClass cls) throws APIException;

	/**
	 * 
	 * @param sQualifiedName
	 *            full qualified name of the TestCase to be updated
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestCase(String sQualifiedName) throws APIException;

	/**
	 * 
	 * @param operation
	 *            IRPOperation interface to the TestCase to be updated
	 * @return true in case of success; false otherwise
	 * @throws APIException
	 */
	public boolean updateTestCase(IRPOperation operation) throws APIException;

	/**
	 * Build the TestCase given by its full-qualified name. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestCase(String sQualifiedName) throws APIException;

	/**
	 * Build the TestCase given by its IRPOperation interface. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestCase(IRPOperation operation) throws APIException;

	/**
	 * Build the TestContext given by its full-qualified name. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestContext(String sQualifiedName) throws APIException;

	/**
	 * Build the TestContext given by its IRPClass interface. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestContext(IRPClass cls) throws APIException;

	/**
	 * Build the TestPackage given by its full-qualified name. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestPackage(String sQualifiedName) throws APIException;

	/**
	 * Build the TestPackage given by its IRPPackage interface. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean buildTestPackage(IRPPackage pkg) throws APIException;

	/**
	 * Synchronous execution of a TestCase.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestCase to be executed
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCase_Sync(String sQualifiedName)
			throws APIException;

	/**
	 * Synchronous execution of a TestCase.
	 * 
	 * @param operation
	 *            IRPOperation interface to the TestCase to be executed
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCase_Sync(IRPOperation operation)
			throws APIException;

	/**
	 * Asynchronous execution of a TestCase.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestCase to be executed
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCase_Asyn(String sQualifiedName)
			throws APIException;

	/**
	 * Asynchronous execution of a TestCase.
	 * 
	 * @param operation
	 *            IRPOperation interface to the TestCase to be executed
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCase_Asyn(IRPOperation operation)
			throws APIException;

	/**
	 * Synchronous execution of the TestCase of a TestScenario.
	 * 
	 * @param qualifiedName
	 *            qualified name of the SequenceDiagram, which corresponds to
	 *            the TestScenario
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCaseByTestScenario_Sync(String qualifiedName)
			throws APIException;

	/**
	 * Synchronous execution of the TestCase of a TestScenario.
	 * 
	 * @param sequenceDiagram
	 *            IRPSequenceDiagram interface to the SequenceDiagram, which
	 *            corresponds to the TestScenario
	 * @return true in case the TestCase was accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestCaseByTestScenario_Sync(
			IRPSequenceDiagram sequenceDiagram) throws APIException;

	/**
	 * Synchronous execution of all TestCases, which are contained in a
	 * TestContext.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestContext
	 * @return true in case all TestCases were accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestContext_Sync(String sQualifiedName)
			throws APIException;

	/**
	 * Synchronous execution of all TestCases, which are contained in a
	 * TestContext.
	 * 
	 * @param cls
	 *            IRPClass interface to the TestContext
	 * @return true in case all TestCases were accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestContext_Sync(IRPClass cls) throws APIException;

	/**
	 * Synchronous execution of all TestCases, which are contained in a
	 * TestPackage.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestPackage
	 * @return true in case all TestCases were accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestPackage_Sync(String sQualifiedName)
			throws APIException;

	/**
	 * Synchronous execution of all TestCases, which are contained in a
	 * TestPackage.
	 * 
	 * @param pkg
	 *            IRPPackage interface to the TestPackage
	 * @return true in case all TestCases were accepted to be executed by RTC;
	 *         otherwise false
	 * @throws APIException
	 */
	public boolean executeTestPackage_Sync(IRPPackage pkg) throws APIException;

	/**
	 * Create a TestArchitecture on an instance of the Object or Block
	 * Diagram.
	 * 
	 * @param qualifiedName
	 *            name of instance in Object or Block Diagram for which a
	 *            test architecture will be created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitectureOnObjectOrBlock(String qualifiedName)
			throws APIException;

	/**
	 * Create a TestArchitecture on an instance of the Object or Block
	 * Diagram.
	 * 
	 * @param instance
	 *            IRPInstance interface to the instance in Object or Block
	 *            Diagram for which a test architecture will be created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitecture(IRPInstance instance)
			throws APIException;

	/**
	 * Create a TestArchitecture on component file.
	 * 
	 * @param qualifiedName
	 *            name of component for which a test architecture will be
	 *            created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitectureOnFile(String qualifiedName)
			throws APIException;

	/**
	 * Create a TestArchitecture on component file.
	 * 
	 * @param file
	 *            IRPFile interface to the component for which a test
	 *            architecture will be created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitecture(IRPFile file) throws APIException;

	/**
	 * Create a TestArchitecture on class in class diagram.
	 * 
	 * @param qualifiedName
	 *            name of class in a class diagram for which a test
	 *            architecture will be created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitectureOnClass(String qualifiedName)
			throws APIException;

	/**
	 * Create a TestArchitecture on class in class diagram.
	 * 
	 * @param cls
	 *            class in class diagram for which a test architecture will
	 *            be created
	 * @return true in case the TestArchitecture was created; otherwise false
	 * @throws APIException
	 */
	public boolean createTestArchitecture(IRPClass cls) throws APIException;

	/**
	 * Create a TestCase based on a sequence diagram in the TestContext given by its qualified
	 * name. Returns true in case the TestCase was created, otherwise false.
	 */
	public boolean createSDTestCaseOnTestContext(String qualifiedName)
			throws APIException;

	/**
	 * Create a TestCase based on a sequence diagram in the TestContext given by its IRPClass
	 * interface. Returns true in case the TestCase was created, otherwise false.
	 */
	public boolean createSDTestCase(IRPClass cls) throws APIException;

	/**
	 * Create a flowchart TestCase in the TestContext given by its qualified name. Returns true in
	 * case the TestCase was created, otherwise false.
	 */
	public boolean createFlowchartTestCaseOnTestContext(String qualifiedName)
			throws APIException;

	/**
	 * Create a flowchart TestCase in the TestContext given by its IRPClass interface. Returns true
	 * in case the TestCase was created, otherwise false.
	 */
	public boolean createFlowchartTestCase(IRPClass cls) throws APIException;

	/**
	 * Create a statechart TestCase in the TestContext given by its qualified name. Returns true in
	 * case the TestCase was created, otherwise false.
	 */
	public boolean createStatechartTestCaseOnTestContext(String qualifiedName)
			throws APIException;

	/**
	 * Create a statechart TestCase in the TestContext given by its IRPClass interface. Returns
	 * true in case the TestCase was created, otherwise false.
	 */
	public boolean createStatechartTestCase(IRPClass cls) throws APIException;

	/**
	 * Create a code TestCase in the TestContext given by its qualified name. Returns true in case
	 * the TestCase was created, otherwise false.
	 */
	public boolean createCodeTestCaseOnTestContext(String qualifiedName)
			throws APIException;

	/**
	 * Create a code TestCase in the TestContext given by its IRPClass interface. Returns true in
	 * case the TestCase was created, otherwise false.
	 */
	public boolean createCodeTestCase(IRPClass cls) throws APIException;

	/**
	 * Clean the TestComponent given by its qualified name. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean cleanTestComponent(String qualifiedName) throws APIException;

	/**
	 * Clean the TestComponent given by its IRPClass interface. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean cleanTestComponent(IRPClass cls) throws APIException;

	/**
	 * Clean the TestPackage given by its qualified name. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean cleanTestPackage(String qualifiedName) throws APIException;

	/**
	 * Clean the TestPackage given by its IRPPackage interface. Returns true in case of success,
	 * otherwise false.
	 */
	public boolean cleanTestPackage(IRPPackage pkg) throws APIException;

	/**
	 * Update the TestArchitecture given by its full-qualified name. Returns true in case of
	 * success, otherwise false.
	 */
	public boolean updateTestArchitecture(String sQualifiedName)
			throws APIException;

	/**
	 * Update the TestArchitecture given by its IRPClass interface. Returns true in case of
	 * success, otherwise false.
	 */
	public boolean updateTestArchitecture(IRPClass cls) throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase (synchronously!). If the TestCase
	 * was executed asynchronously, the status will only be returned once the
	 * execution of the TestCase is finished.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestCase
	 * @see Execute TestCase
	 * @return test verdict of the last executed TestCase as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdictOfTestCase(String sQualifiedName) throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase (synchronously!). If the TestCase
	 * was executed asynchronously, the status will only be returned once the
	 * execution of the TestCase is finished.
	 * 
	 * @param operation
	 *            IRPOperation interface to the TestCase
	 * @see Execute TestCase
	 * @return test verdict of the last executed TestCase as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdict(IRPOperation operation) throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase of a given TestContext
	 * (synchronously!). If the TestContext was updated asynchronously, the
	 * status will only be returned once the execution of the TestContext is
	 * finished.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestContext
	 * @see Execute TestContext
	 * @return test verdict of the last executed TestContext as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdictOfTestContext(
			String sQualifiedName) throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase of a given TestContext
	 * (synchronously!). If the TestContext was updated asynchronously, the
	 * status will only be returned once the execution of the TestContext is
	 * finished.
	 * 
	 * @param cls
	 *            IRPClass interface to the TestContext
	 * @see Execute TestContext
	 * @return test verdict of the last executed TestContext as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdict(IRPClass cls)
			throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase of a given TestPackage
	 * (synchronously!). If the TestPackage was update asynchronously, the
	 * status will only be returned once the execution of the TestPackage is
	 * finished.
	 * 
	 * @param sQualifiedName
	 *            qualified name of the TestPackage
	 * @see Execute TestPackage
	 * @return test verdict of the last executed TestPackage as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdictOfTestPackage(
			String sQualifiedName) throws APIException;

	/**
	 * This function returns the enum value, which can be used to interpret the
	 * result of the last executed TestCase of a given TestPackage
	 * (synchronously!). If the TestPackage was update asynchronously, the
	 * status will only be returned once the execution of the TestPackage is
	 * finished.
	 * 
	 * @param pkg
	 *            IRPPackage interface to the TestPackage
	 * @see Execute TestPackage
	 * @return test verdict of the last executed TestPackage as enum
	 * @throws APIException
	 */
	public TTestResultVerdict getTestResultVerdict(IRPPackage pkg)
			throws APIException;

	/**
	 * Find a model element by its full-qualified name and metaclass.
	 * 
	 * @param sQualifiedRhapsodyName
	 *            full-qualified name of the element
	 * @param sMetaclass
	 *            metaclass of the element, see TMetaClass
	 * @return the element; null if none has that name and metaclass
	 * @throws APIException
	 */
	public IRPModelElement getModelElement(String sQualifiedRhapsodyName,
			String sMetaclass) throws APIException;

	/**
	 * @param cls
	 *            IRPClass interface to the class
	 * @return true if the class has the stereotype TestContext, CUnitContext or
	 *         CppUnitContext; otherwise false
	 * @throws APIException
	 */
	public boolean isTestContext(IRPClass cls) throws APIException;

	/**
	 * @param operation
	 *            IRPOperation interface to the operation
	 * @return true if the operation has the stereotype TestCase; otherwise false
	 * @throws APIException
	 */
	public boolean isTestCase(IRPOperation operation) throws APIException;

	/**
	 * @param pkg
	 *            IRPPackage interface to the package
	 * @return true if the package has the stereotype TestPackage; otherwise
	 *         false
	 * @throws APIException
	 */
	public boolean isTestPackage(IRPPackage pkg) throws APIException;

}
