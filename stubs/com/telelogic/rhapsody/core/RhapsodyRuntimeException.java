// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

public class RhapsodyRuntimeException extends RuntimeException {
	public RhapsodyRuntimeException(String sMessage) {
		super(sMessage);
	}
}
