/*
 * Builds one delimited parameter string by appending values, with the shared helper delimiter
 * placed between them; reset returns it to empty.
 */
package valritro.rhapsody.pluginapi;

/**
 * Use this class to provide composed parameters to a Rhapsody helper.
 */
public class ParameterList {
	private String sParameterString;
	private boolean bEmpty;

	public ParameterList() {
		reset();
	}

	public void addParameter(String s) {
		// bEmpty, not the string's length, decides whether a delimiter is added, so adding "" and
		// then "x" gives " ;; x".
		if (bEmpty) {
			sParameterString = s;
			bEmpty = false;
		} else {
			sParameterString += HelperStrings.Helper_Argument_Delimiter + s;
		}
	}

	public String getParameterString() {
		return sParameterString;
	}

	@Override
	public String toString() {
		return sParameterString;
	}

	public void reset() {
		sParameterString = "";
		bEmpty = true;
	}

}
