/*
 * Tests the message core with the handlers wired in example-context.xml, and all tests share one
 * Spring context and its HandlerFactory. It checks which beans the factory registers by module and
 * message type, and that two handlers for one key end a separate JVM. It also checks how an
 * aggregating handler queues statements and stops at a refusal, how CannotHandleException joins
 * errors, the DBStatement batch and callable flags, and the MessageUtils priority mapping.
 */
package com.zalrenex.maas.core.message;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

import com.zalrenex.maas.example.Handlers;
import com.zalrenex.maas.example.ListPersistence;
import com.zalrenex.maas.example.Message;

class MessageCoreTest {

	/**
	 * Built once for the class and never closed, so it lives until the JVM exits.
	 */
	static final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml");
	static final HandlerFactory factory = context.getBean(HandlerFactory.class);

	/**
	 * Collects the SQL text of each queued statement in queue order, so a test can compare the
	 * whole queue with one list.
	 */
	static List<String> sql(Persistence persistence) {
		List<String> sql = new ArrayList<String>();
		for (Iterator<DBStatement> i = persistence.iterator(); i.hasNext();) {
			sql.add(i.next().getSql());
		}
		return sql;
	}

	@Test
	void factoryRegistersAnnotatedHandlerBeansOnly() {
		assertInstanceOf(Handlers.Reading.class, factory.getHandler("telemetry", "reading"));
		assertInstanceOf(Handlers.Status.class, factory.getHandler("telemetry", "status"));
		// Four Handler beans exist but only two are in the factory's map, so the beans without a
		// HandlerDefinition annotation are left out.
		assertEquals(4, context.getBeansOfType(Handler.class).size());
		assertEquals(2, factory.handlers.size());
		assertNull(factory.getHandler("telemetry", "unknown"));
	}

	/**
	 * The next test runs this in its own JVM, because refreshing this context is expected to end
	 * the process rather than throw.
	 */
	public static class TwoHandlersForOneKey {
		public static void main(String[] args) {
			GenericApplicationContext context = new GenericApplicationContext();
			context.registerBean("first", Handlers.Reading.class);
			context.registerBean("second", Handlers.Reading.class);
			context.registerBean(HandlerFactory.class);
			context.refresh();
		}
	}

	@Test
	void secondHandlerForOneKeyStopsTheProcess() throws Exception {
		Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), TwoHandlersForOneKey.class.getName()).redirectErrorStream(true).start();
		// Reading all output before waitFor keeps the child from blocking on a full pipe. Because
		// the error stream is merged into the output, the error text can be found here.
		String output = new String(child.getInputStream().readAllBytes());
		assertEquals(255, child.waitFor());
		assertTrue(output.contains("Multiple handlers configured for module: telemetry and message type: reading"), output);
	}

	@Test
	void aggregatorRunsItsHandlersInOrderAndStopsAtARefusal() throws Exception {
		Handler status = factory.getHandler("telemetry", "status");
		ListPersistence persistence = new ListPersistence();
		status.execute(new Message("telemetry", "status", "online", 7L), persistence);
		assertEquals(List.of("INSERT INTO status_log (device_id, status, upload_time) VALUES (?, ?, ?)",
				"{call set_device_status(?, ?)}"), sql(persistence));
		ListPersistence refused = new ListPersistence();
		CannotHandleException e = assertThrows(CannotHandleException.class,
				() -> status.execute(new Message("telemetry", "status", " ", 7L), refused));
		assertEquals("Empty status message from device 7", e.getErrorMessage());
		assertEquals(List.of(), sql(refused));
	}

	@Test
	void errorMessageAccumulatesWithoutSeparator() {
		CannotHandleException e = new CannotHandleException("a");
		e.addError("b");
		e.addError("c");
		assertEquals("abc", e.getErrorMessage());
	}

	@Test
	void batchAndCallableFlags() {
		int[] types = { Types.INTEGER };
		// Built from a list of rows, this statement is a batch, and giving it single bind objects
		// afterwards turns the flag off.
		DBStatement batch = new DBStatement("q", List.<Object[]>of(new Object[] { 1 }), types);
		assertTrue(batch.isBatchUpdate());
		batch.setBindObjects(new Object[] { 2 });
		assertFalse(batch.isBatchUpdate());
		assertFalse(new DBStatement("q", new Object[] { 1 }, types).isBatchUpdate());
		assertFalse(new DBStatement("q", new Object[] { 1 }, types).isCallableStatemant());
		assertTrue(new DBStatement("q", new Object[] { 1 }, types, true).isCallableStatemant());
	}

	@Test
	void prioritiesMapBothWays() {
		for (int[] p : new int[][] { { 1, 9 }, { 2, 6 }, { 3, 3 }, { 4, 1 } }) {
			assertEquals(p[1], MessageUtils.toJMSPriority(p[0]));
			assertEquals(p[0], MessageUtils.toPayloadPriority(p[1]));
		}
		// Values outside the four mapped pairs come back as 0 in both directions.
		assertEquals(0, MessageUtils.toJMSPriority(5));
		assertEquals(0, MessageUtils.toPayloadPriority(2));
	}
}
