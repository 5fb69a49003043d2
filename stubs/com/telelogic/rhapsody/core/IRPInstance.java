// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

public interface IRPInstance extends IRPModelElement {
}
