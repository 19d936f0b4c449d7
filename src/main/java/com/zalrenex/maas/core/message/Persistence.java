/*
 * Collects DBStatement objects and lets callers iterate over them.
 */
package com.zalrenex.maas.core.message;

import java.util.Iterator;

public interface Persistence {
	
	public void addDBStatement(DBStatement ps);

	public Iterator<DBStatement> iterator();

}
