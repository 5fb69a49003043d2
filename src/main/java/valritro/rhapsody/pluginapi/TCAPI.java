/*
 * Drives test tool commands on the Rhapsody model through helper strings and reads back test
 * result verdicts. Each command comes in a name-based form, which highlights the element found
 * under a qualified name and metaclass, and an element-based form, which calls highLightElement on
 * the element given. Both forms then pass a helper string to runHelper and return its boolean.
 * Verdict lookups first check a stereotype, then take the TestResult-stereotyped .html controlled
 * file attached to the element and map its Verdict tag through TTestResultVerdict. Name-based
 * verdict calls first resolve the element in the active project.
 */
package valritro.rhapsody.pluginapi;

import com.telelogic.rhapsody.core.IRPApplication;
import com.telelogic.rhapsody.core.IRPClass;
import com.telelogic.rhapsody.core.IRPCollection;
import com.telelogic.rhapsody.core.IRPControlledFile;
import com.telelogic.rhapsody.core.IRPFile;
import com.telelogic.rhapsody.core.IRPInstance;
import com.telelogic.rhapsody.core.IRPModelElement;
import com.telelogic.rhapsody.core.IRPOperation;
import com.telelogic.rhapsody.core.IRPPackage;
import com.telelogic.rhapsody.core.IRPProject;
import com.telelogic.rhapsody.core.IRPSequenceDiagram;
import com.telelogic.rhapsody.core.IRPStereotype;
import com.telelogic.rhapsody.core.IRPTag;
import com.telelogic.rhapsody.core.RhapsodyAppServer;
import com.telelogic.rhapsody.core.RhapsodyRuntimeException;

public class TCAPI extends APIBase implements ITCAPI {
	
	/**
	 * Returns a new object on every call rather than a shared one. Since the constructor is
	 * protected, this and subclasses are the ways to create an instance.
	 */
	public static TCAPI getInstance() throws APIException {
        return new TCAPI(); 

    }
	
    /**
     * Protected so that creation goes through getInstance or a subclass; the body adds nothing
     * beyond the inherited construction.
     */
    protected TCAPI() throws APIException {
    }
    
    /**
     * Wraps the inherited helper call so that one kind of runtime failure becomes a false result
     * instead of an exception. The kind is told apart by the active application's error message.
     * If it begins with the prefix tested below, the method returns false. Any other message is
     * rethrown as an APIException carrying the helper string and the original exception message.
     */
    protected boolean runHelper(String sHelperString) throws APIException {
        
        boolean bRes = false;

        try {
            bRes = super.runHelper(sHelperString);
        } catch (RhapsodyRuntimeException e) {

            // The exception alone does not show where the failure came from, so the application's
            // error message is fetched. Without an active application there is nothing to inspect,
            // and the call fails.
            IRPApplication app = RhapsodyAppServer.getActiveRhapsodyApplication();
            if (app == null) {
                throw new APIException("Failed to resolve active RhapsodyApplication while resolving problem in helper call.");
            }

            String sErrorMessage = app.errorMessage();

            if (sErrorMessage.startsWith("TestConductor ") == false) {
                throw new APIException("A RhapsodyRuntimeException was caught while executing helper \""
                        + sHelperString + "\": " + e.getMessage());
            }

            // A failure whose message has the expected prefix is handed back as false, so callers
            // of the command methods get false here exactly as when the helper itself returns
            // false.
            bRes = false;
        }

        return bRes;
    }

    
    /**
     * The project is highlighted before the silent-mode helper runs, following the same
     * highlight-then-run order as every command method. The helper's boolean is discarded.
     */
    public void setSilentMode() throws APIException {

        IRPProject prj = getActiveRhapsodyProject();
        if (prj == null) {
            throw new APIException("Failed to resolve Rhapsody active project");
        }
        prj.highLightElement(); // highlight model element in external tool

        runHelper(HelperStrings.TC_SET_SILENT_MODE);
    }
   
    /**
     * Same steps as setSilentMode: resolve the project, highlight it, then run the reset helper,
     * whose result is discarded.
     */
    public void resetSilentMode() throws APIException {

        IRPProject prj = getActiveRhapsodyProject();
        if (prj == null) {
            throw new APIException("Failed to resolve Rhapsody active project");
        }
        prj.highLightElement(); // highlight model element in external tool

        runHelper(HelperStrings.TC_RESET_SILENT_MODE);
    }
    
    /**
     * Name-based form: the qualified name is highlighted as a Package before the helper runs.
     * Every String overload below follows this pattern with the metaclass that fits its element
     * kind: Class, Operation, Object, Module or SequenceDiagram.
     */
    public boolean updateTestPackage(String sQualifiedName) throws APIException {
        highlightElement(sQualifiedName, TMetaClass.PACKAGE);
        return runHelper(HelperStrings.TC_UPDATE_TESTPACKAGE);
    }

    /**
     * Element-based form: highlights the given package directly, with no name lookup. Every
     * element overload below has this same shape.
     */
    public boolean updateTestPackage(IRPPackage packagePtr) throws APIException {
        packagePtr.highLightElement(); // highlight model element in external tool
        return runHelper(HelperStrings.TC_UPDATE_TESTPACKAGE);
    }
    
    public boolean updateTestContext(String sQualifiedName) throws APIException {
        highlightElement(sQualifiedName, TMetaClass.CLASS);
        return runHelper(HelperStrings.TC_UPDATE_TESTCONTEXT);
    }

    public boolean updateTestContext(IRPClass cl) throws APIException {
        cl.highLightElement(); // highlight model element in external tool
        return runHelper(HelperStrings.TC_UPDATE_TESTCONTEXT);
    }

    @Override
    public boolean updateTestCase(IRPOperation op) throws APIException {
    	
    	op.highLightElement();
        return runHelper(HelperStrings.TC_UPDATE_TESTCASE);
    }

    @Override
    public boolean updateTestCase(String sQualifiedName) throws APIException {
    	
    	highlightElement(sQualifiedName, TMetaClass.OPERATION);
    	return runHelper(HelperStrings.TC_UPDATE_TESTCASE);
    	
    }
    
    public boolean buildTestCase(String sQualifiedName) throws APIException {
        highlightElement(sQualifiedName, TMetaClass.OPERATION);
        return runHelper(HelperStrings.TC_BUILD_TESTCASE);
    }

    public boolean buildTestCase(IRPOperation op) throws APIException {
    	
        op.highLightElement();
        return runHelper(HelperStrings.TC_BUILD_TESTCASE);
    }

	@Override
	public boolean buildTestContext(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_BUILD_TESTCONTEXT);
	}

	@Override
	public boolean buildTestContext(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_BUILD_TESTCONTEXT);
	}

	@Override
	public boolean buildTestPackage(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.PACKAGE);
		return runHelper(HelperStrings.TC_BUILD_TESTPACKAGE);
	}

	@Override
	public boolean buildTestPackage(IRPPackage pkg) throws APIException {
		
		pkg.highLightElement();
		return runHelper(HelperStrings.TC_BUILD_TESTPACKAGE);
	}

	@Override
	public boolean executeTestCase_Sync(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.OPERATION);
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_SYNC);
	}

	@Override
	public boolean executeTestCase_Sync(IRPOperation op) throws APIException {
		
		op.highLightElement();
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_SYNC);
	}
	
	/**
	 * Here a test case is reached through its sequence diagram, the test scenario, rather than
	 * through the operation itself.
	 */
	@Override
	public boolean executeTestCaseByTestScenario_Sync(String sQualifiedName) throws APIException {
		highlightElement(sQualifiedName, TMetaClass.SEQUENCEDIAGRAM);
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_OF_TESTSCENARIO_SYNC);
	}

	@Override
	public boolean executeTestCaseByTestScenario_Sync(IRPSequenceDiagram sd) throws APIException {
		sd.highLightElement(); // highlight model element in external tool
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_OF_TESTSCENARIO_SYNC);
	}

	@Override
	public boolean executeTestContext_Sync(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_EXECUTE_TESTCONTEXT_SYNC);
	}

	@Override
	public boolean executeTestContext_Sync(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_EXECUTE_TESTCONTEXT_SYNC);
	}

	@Override
	public boolean executeTestPackage_Sync(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.PACKAGE);
		return runHelper(HelperStrings.TC_EXECUTE_TESTPACKAGE_SYNC);
	}
	
	@Override
	public boolean executeTestPackage_Sync(IRPPackage pkg) throws APIException {
		
		pkg.highLightElement();
		return runHelper(HelperStrings.TC_EXECUTE_TESTPACKAGE_SYNC);
	}

	/**
	 * Differs from executeTestCase_Sync only in the helper string it issues.
	 */
	@Override
	public boolean executeTestCase_Asyn(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.OPERATION);
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_ASYNC);
	}

	@Override
	public boolean executeTestCase_Asyn(IRPOperation op) throws APIException {
		
		op.highLightElement();
		return runHelper(HelperStrings.TC_EXECUTE_TESTCASE_ASYNC);
	}

	/**
	 * All six test architecture creators issue the same helper and differ only in what is
	 * highlighted: an Object, Module or Class by name, or an instance, file or class given
	 * directly.
	 */
	@Override
	public boolean createTestArchitectureOnObjectOrBlock(String sQualifiedName)
			throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.OBJECT);
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	@Override
	public boolean createTestArchitecture(IRPInstance object)	throws APIException {
		
		object.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	@Override
	public boolean createTestArchitectureOnFile(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.MODULE);
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	@Override
	public boolean createTestArchitecture(IRPFile file)	throws APIException {
		
		file.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	@Override
	public boolean createTestArchitectureOnClass(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	@Override
	public boolean createTestArchitecture(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_TESTARCHITECTURE);
	}

	/**
	 * The four pairs of test case creators below all highlight a class, the test context, and
	 * differ only in the helper string, which picks the kind of test case created.
	 */
	@Override
	public boolean createSDTestCaseOnTestContext(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CREATE_SD_TESTCASE);
	}

	@Override
	public boolean createSDTestCase(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_SD_TESTCASE);
	}

	@Override
	public boolean createFlowchartTestCaseOnTestContext( String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CREATE_FLOWCHART_TESTCASE);
	}

	@Override
	public boolean createFlowchartTestCase(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_FLOWCHART_TESTCASE);
	}

	@Override
	public boolean createStatechartTestCaseOnTestContext(String sQualifiedName)	throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CREATE_STATECHART_TESTCASE);
	}

	@Override
	public boolean createStatechartTestCase(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_STATECHART_TESTCASE);
	}

	@Override
	public boolean createCodeTestCaseOnTestContext(String sQualifiedName)	throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CREATE_CODE_TESTCASE);
	}

	@Override
	public boolean createCodeTestCase(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CREATE_CODE_TESTCASE);
	}

	/**
	 * Updating a test architecture highlights a class in both forms, whereas creation also accepts
	 * objects and files.
	 */
	@Override
	public boolean updateTestArchitecture(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_UPDATE_TESTARCHITECTURE);
	}

	@Override
	public boolean updateTestArchitecture(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_UPDATE_TESTARCHITECTURE);
	}


	/**
	 * Cleaning a test component highlights a class; cleaning a test package below highlights a
	 * package.
	 */
	@Override
	public boolean cleanTestComponent(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.CLASS);
		return runHelper(HelperStrings.TC_CLEAN_TESTCOMPONENT);
	}

	@Override
	public boolean cleanTestComponent(IRPClass cl) throws APIException {
		
		cl.highLightElement();
		return runHelper(HelperStrings.TC_CLEAN_TESTCOMPONENT);
	}

	@Override
	public boolean cleanTestPackage(String sQualifiedName) throws APIException {
		
		highlightElement(sQualifiedName, TMetaClass.PACKAGE);
		return runHelper(HelperStrings.TC_CLEAN_TESTPACKAGE);
	}

	@Override
	public boolean cleanTestPackage(IRPPackage pkg) throws APIException {
		
		pkg.highLightElement();
		return runHelper(HelperStrings.TC_CLEAN_TESTPACKAGE);
	}

	/**
	 * Searches the active project for the name, restricted to the given metaclass. Whatever the
	 * search returns is passed back unchecked, and the name-based verdict methods cast it straight
	 * to the expected interface.
	 */
	@Override
	public IRPModelElement getModelElement(String sQualifiedRhapsodyName, String sMetaclass) throws APIException {
		
		// Get a handle to the active project
	    IRPProject prj = getActiveRhapsodyProject();
		if (prj == null) {
		    throw new APIException("Failed to resolve active project.");
		}
		  
		// Search for element of the given metaclass
		IRPModelElement me = prj.findElementsByFullName(sQualifiedRhapsodyName, sMetaclass);

		// finally drop the project reference
		prj = null;
		
		return me;
	}


	/**
	 * Only operations carrying the TestCase stereotype are accepted. A test case with no .html
	 * result file raises an error, while a result file without a Verdict tag yields null.
	 */
	@Override
	public TTestResultVerdict getTestResultVerdict(IRPOperation op)	throws APIException {
		
		//checking for TestCase steretype
		if ( !hasStereotypeX(op, "TestCase")) throw new APIException("The operation " + op.getFullPathName() + " is not a TestCase.");
		
		// Getting testresult file with '.html' extension 
		IRPControlledFile cf = getResultFile_HTML(op);
		if ( cf == null ) throw new APIException("The TestCase "+ op.getFullPathName() + " has no test result.");
		
		// Getting the verdict of test result 
		return getVerdictOfTestResult(cf);
	}


	/**
	 * Accepts any of the three context stereotypes that isTestContext checks, not only
	 * TestContext.
	 */
	@Override
	public TTestResultVerdict getTestResultVerdict(IRPClass cl) throws APIException {
		
		//checking for TestContext steretype
		if ( !isTestContext(cl)) throw new APIException("The class " + cl.getFullPathName() + " is not a TestContext.");
		
		// Getting testresult file with '.html' extension
		IRPControlledFile cf = getResultFile_HTML(cl);
		if ( cf == null ) throw new APIException("The TestContext "+ cl.getFullPathName() + " has no test result.");
		
		// Getting the verdict of test result
		return getVerdictOfTestResult(cf);
	}


	/**
	 * Same steps as the operation form, with TestPackage as the required stereotype.
	 */
	@Override
	public TTestResultVerdict getTestResultVerdict(IRPPackage pkg) throws APIException {
		
		//checking for TestPackage steretype
		if ( !hasStereotypeX(pkg, "TestPackage")) throw new APIException("The package " + pkg.getFullPathName() + " is not a TestPackage.");
		
		// Getting testresult file with '.html' extension
		IRPControlledFile cf = getResultFile_HTML(pkg);
		if ( cf == null ) throw new APIException("The TestPackage "+ pkg.getFullPathName() + " has no test result.");
		
		// Getting the verdict of test result
		return getVerdictOfTestResult(cf);
	}

	/**
	 * Resolves the name as an Operation and casts it; the stereotype check in getTestResultVerdict
	 * then decides whether it is a test case.
	 */
	@Override
	public TTestResultVerdict getTestResultVerdictOfTestCase(String sTestCaseQName) throws APIException {
	
		IRPOperation op = (IRPOperation) getModelElement(sTestCaseQName, TMetaClass.OPERATION);

		return getTestResultVerdict(op);

	}

	@Override
	public TTestResultVerdict getTestResultVerdictOfTestContext(String sTestContextQName) throws APIException {
	
		IRPClass cl = (IRPClass) getModelElement(sTestContextQName, TMetaClass.CLASS);

		return getTestResultVerdict(cl);
	}

	@Override
	public TTestResultVerdict getTestResultVerdictOfTestPackage(String sTestPackageQName) throws APIException {
	
		IRPPackage pkg = (IRPPackage) getModelElement(sTestPackageQName, TMetaClass.PACKAGE);

		return getTestResultVerdict(pkg);
	}
	
	/**
	 * Scans the element's controlled files, indexed from 1 through getCount, for those stereotyped
	 * TestResult whose full path ends in .html. The loop keeps going after a match, so if several
	 * files match the last one wins. For example, a.html then b.html, both stereotyped TestResult,
	 * give b.html. Null means that no file matched.
	 */
	protected IRPControlledFile getResultFile_HTML(IRPModelElement me) throws APIException {
		
		IRPControlledFile cf_html = null;
		
		// Getting controlled files
		IRPCollection coll = me.getControlledFiles();
		for (int n = 1; n <= coll.getCount(); n++) {
			IRPControlledFile cf = (IRPControlledFile) coll.getItem(n);
			
			// Checking for "TestResult" stereotype
			if (hasStereotypeX(cf, "TestResult")) {
				// Getting test result file with '.html' extension
				if (cf.getFullPathFileName().endsWith(".html")) {
					cf_html = cf;
				}
			}
		}
		return cf_html;
	}

	/**
	 * Reads the Verdict tag of the result file. A missing tag gives null, and a tag value outside
	 * the five known verdicts makes the parse throw an APIException.
	 */
	protected TTestResultVerdict getVerdictOfTestResult(IRPControlledFile cf) throws APIException {
		
		TTestResultVerdict verdict = null;
		IRPTag tag = cf.getTag("Verdict");
		if (tag != null) {
			verdict = TTestResultVerdict.getTestResultVerdict(tag.getValue());
		}
		return verdict;
	}
	
	/**
	 * Matches the stereotype name exactly and case-sensitively: compareTo returns 0 only for equal
	 * strings, so "testcase" does not match "TestCase". It returns at the first match. Any
	 * exception raised while reading the stereotypes, including a ClassCastException from the item
	 * cast, is rethrown as an APIException that holds its toString text.
	 */
	protected boolean hasStereotypeX( IRPModelElement me, String sStereotypeName ) throws APIException
	{
		try 
		{
			// get the stereotypes of object instance
			IRPCollection coll = me.getStereotypes();
			
			int nCount = coll.getCount();
			
			// iterate over stereotypes and check if it is requested stereotype
			for ( int nIndex = 1; nIndex <= nCount; nIndex++ )
			{
				IRPStereotype stereotype = ( IRPStereotype ) coll.getItem( nIndex );
				// compare with stereotype
				if ( stereotype.getName().compareTo( sStereotypeName ) == 0 ) {
					return true;
				}
			}
		} catch ( Exception e ) {
			throw new APIException( "Unexpected Exception occured: " + e.toString() );
		}
		return false;
	}

	/**
	 * True if the class carries any one of three context stereotypes. The checks short-circuit, so
	 * the later ones are skipped once one matches.
	 */
	@Override
	public boolean isTestContext(IRPClass cl) throws APIException {
		if (hasStereotypeX(cl, "TestContext") || hasStereotypeX(cl, "CUnitContext") || hasStereotypeX(cl, "CppUnitContext") )
			return true;
	    return false;
	}

	/**
	 * Uses the same exact-name rule as hasStereotypeX. Unlike isTestContext, only one stereotype
	 * counts.
	 */
	@Override
	public boolean isTestCase(IRPOperation op) throws APIException {
		if (hasStereotypeX(op, "TestCase"))
			return true;
	    return false;
	}
	
	@Override
	public boolean isTestPackage(IRPPackage pkg) throws APIException {
		if (hasStereotypeX(pkg, "TestPackage"))
			return true;
	    return false;
	}

}
