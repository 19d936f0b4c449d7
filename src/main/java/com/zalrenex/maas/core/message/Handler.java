/*
 * Processes one message context, adding database work to Persistence or throwing
 * CannotHandleException.
 */
package com.zalrenex.maas.core.message;

public interface Handler {
    void execute(HandlerContext hc, Persistence pc) throws CannotHandleException;
}
