/*
 * Lists the five possible test result verdicts and parses a result file's Verdict tag value into
 * one of them.
 */
package valritro.rhapsody.pluginapi;

public enum TTestResultVerdict {
	
	passed   { @Override public String toString() { return "passed";}    },
	failed   { @Override public String toString() { return "failed";}    },
	aborted  { @Override public String toString() { return "aborted";}   },
	timeout  { @Override public String toString() { return "timeout";}   },
	undefined{ @Override public String toString() { return "undefined";} };
	
	
	/**
	 * Compares the text case-insensitively against each constant's toString, which equals its
	 * lowercase name, so "Passed" or "PASSED" both give passed. Any other text throws an
	 * APIException that names the value.
	 */
	public static TTestResultVerdict getTestResultVerdict(String s) throws APIException {
	   TTestResultVerdict verdict = null;
	   if      (s.compareToIgnoreCase(passed.toString())    == 0) verdict = passed;
	   else if (s.compareToIgnoreCase(failed.toString())    == 0) verdict = failed;
	   else if (s.compareToIgnoreCase(aborted.toString())   == 0) verdict = aborted;
	   else if (s.compareToIgnoreCase(timeout.toString())   == 0) verdict = timeout;
	   else if (s.compareToIgnoreCase(undefined.toString()) == 0) verdict = undefined;
	   else	   throw new APIException("Unknown TestResultVerdict: " + s);
	   return verdict;
	}
	
}
