/*
 * Holds the metaclass name strings that TCAPI passes with qualified names when it highlights or
 * searches for an element of a given kind.
 */
package valritro.rhapsody.pluginapi;

/**
 * Constants for metaclasses of elements in Rhapsody model. 
 */

public class TMetaClass {

	public static final String CLASS          	 	= "Class";

	public static final String CONFIGURATION  	 	= "Configuration";

	public static final String OPERATION      	 	= "Operation";

	public static final String PACKAGE          	= "Package";

	public static final String PROJECT          	= "Project";

	public static final String DEPENDENCY 		    = "Dependency";

	/**
	 * Used when a test architecture is created from an object or block named by its qualified
	 * name.
	 */
	public static final String OBJECT        	 	= "Object";

	public static final String MODULE      	   	    = "Module";

	public static final String SEQUENCEDIAGRAM      = "SequenceDiagram";
}
