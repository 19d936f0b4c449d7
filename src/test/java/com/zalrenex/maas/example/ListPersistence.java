package com.zalrenex.maas.example;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.zalrenex.maas.core.message.DBStatement;
import com.zalrenex.maas.core.message.Persistence;

/**
 * The Persistence a message processor hands in, here keeping the queued statements in a list.
 */
public class ListPersistence implements Persistence {

	private final List<DBStatement> statements = new ArrayList<DBStatement>();

	public void addDBStatement(DBStatement ps) {
		statements.add(ps);
	}

	public Iterator<DBStatement> iterator() {
		return statements.iterator();
	}
}
