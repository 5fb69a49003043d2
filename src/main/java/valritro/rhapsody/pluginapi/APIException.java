package valritro.rhapsody.pluginapi;

/**
 * Thrown by the plugin API whenever a call cannot be carried out; the message says why.
 */
public class APIException extends Exception {

	/**
	 * @param sMessage
	 *            what failed
	 */
	public APIException(String sMessage) {
		super(sMessage);
	}
}
