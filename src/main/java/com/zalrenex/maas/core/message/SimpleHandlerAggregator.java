/*
 * Runs a configured list of handlers in order, sharing one context and one Persistence.
 */
package com.zalrenex.maas.core.message;

import java.util.List;

/**
 * Composite handler
 */
public class SimpleHandlerAggregator implements Handler {
	
	List<Handler> handlers;

	@Override
	public final void execute(HandlerContext hc, Persistence pc) throws CannotHandleException {
		// Checked only when assertions are enabled; otherwise a null list fails with
		// NullPointerException in the loop.
		assert handlers != null;
		// The first CannotHandleException ends the loop and propagates, so later handlers are not
		// run.
		for (Handler h : handlers) {
			h.execute(hc, pc);
		}
	}

	public final void setHandlers(List<Handler> handlers) {
		this.handlers = handlers;
	}
}
