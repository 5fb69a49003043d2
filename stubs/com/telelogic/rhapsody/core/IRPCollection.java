// Stand-in for Rhapsody's Java API (see README): only the members the library calls.
package com.telelogic.rhapsody.core;

public interface IRPCollection {
	/** Items are counted from 1 to getCount(). */
	int getCount();

	Object getItem(int nIndex);
}
