/*
 * Runs one message through the handler that the Spring context registers for the module and
 * message type given as arguments. It then prints each statement the handler queued, with its bind
 * values or batch rows. On a refusal it prints the handler's error message instead and prints no
 * statements.
 */
package com.zalrenex.maas.example;

import java.util.Arrays;
import java.util.Iterator;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.zalrenex.maas.core.message.CannotHandleException;
import com.zalrenex.maas.core.message.DBStatement;
import com.zalrenex.maas.core.message.Handler;
import com.zalrenex.maas.core.message.HandlerFactory;

/**
 * Runs one message as a message processor would: Example MODULE MESSAGE_TYPE [DATA [DEVICE_ID]].
 */
public class Example {

	public static void main(String[] args) {
		// The data defaults to an empty message and the device id to 1001. At least two arguments
		// are required, because args[0] and args[1] are always read.
		String data = args.length > 2 ? args[2] : "";
		Long deviceId = args.length > 3 ? Long.valueOf(args[3]) : 1001L;
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml")) {
			Handler handler = context.getBean(HandlerFactory.class).getHandler(args[0], args[1]);
			if (handler == null) {
				System.out.println("No handler registered for module " + args[0] + " and message type " + args[1]);
				return;
			}
			ListPersistence persistence = new ListPersistence();
			try {
				handler.execute(new Message(args[0], args[1], data, deviceId), persistence);
			} catch (CannotHandleException e) {
				System.out.println("Cannot handle: " + e.getErrorMessage());
				return;
			}
			for (Iterator<DBStatement> i = persistence.iterator(); i.hasNext();) {
				DBStatement s = i.next();
				// Callable statements get a "callable " prefix, and batch statements print one
				// line per row.
				System.out.println((s.isCallableStatemant() ? "callable " : "") + s.getSql());
				if (s.isBatchUpdate()) {
					s.getBatchBindObjects().forEach(row -> System.out.println("  row " + Arrays.toString(row)));
				} else {
					System.out.println("  bind " + Arrays.toString(s.getBindObjects()));
				}
			}
		}
	}
}
