/*
 * Example handlers for the telemetry module each read the message text and queue SQL on the given
 * Persistence, or throw CannotHandleException to refuse the message. Reading turns comma separated
 * numbers into one batch insert. Status runs StatusLog, which logs the status, and DeviceStatus,
 * which passes it to a stored procedure.
 */
package com.zalrenex.maas.example;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import com.zalrenex.maas.core.annotations.HandlerDefinition;
import com.zalrenex.maas.core.message.CannotHandleException;
import com.zalrenex.maas.core.message.DBStatement;
import com.zalrenex.maas.core.message.Handler;
import com.zalrenex.maas.core.message.HandlerContext;
import com.zalrenex.maas.core.message.Persistence;
import com.zalrenex.maas.core.message.SimpleHandlerAggregator;

/**
 * The example's handlers, as a message processor's own would be: example-context.xml makes them beans.
 */
public class Handlers {

	/**
	 * Reads the whole stream as UTF-8 and trims it, so a body of only whitespace counts as empty.
	 * Each handler calls this separately, which works because Message opens a fresh stream on each
	 * getData call.
	 */
	static String text(HandlerContext hc) throws CannotHandleException {
		try {
			return new String(hc.getData().readAllBytes(), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			throw new CannotHandleException("Cannot read the message: " + e.getMessage());
		}
	}

	/** A reading message is comma separated values: one batch row each. */
	@HandlerDefinition(module = "telemetry", messageType = "reading")
	public static class Reading implements Handler {
		public void execute(HandlerContext hc, Persistence pc) throws CannotHandleException {
			String data = text(hc);
			if (data.isEmpty()) {
				throw new CannotHandleException("Empty reading message from device " + hc.getDeviceId());
			}
			// Collects every bad value before refusing, so one exception reports them all.
			CannotHandleException bad = new CannotHandleException();
			List<Object[]> rows = new ArrayList<Object[]>();
			// split drops trailing empty fields, so "1,2," gives two values, while "1,,2" gives an
			// empty middle value that fails to parse.
			String[] values = data.split(",");
			for (int i = 0; i < values.length; i++) {
				try {
					rows.add(new Object[] { hc.getDeviceId(), hc.getUploadTime(), i, new BigDecimal(values[i].trim()) });
				} catch (NumberFormatException e) {
					bad.addError("Not a number at " + i + ": '" + values[i] + "'. ");
				}
			}
			// With "1.5, x,3", values 0 and 2 parse but value 1 does not. The exception then
			// carries "Not a number at 1: ' x'. " and no statement is queued.
			if (!bad.getErrorMessage().isEmpty()) {
				throw bad;
			}
			// All rows go into one DBStatement built from a list, which makes it a batch update.
			pc.addDBStatement(new DBStatement("INSERT INTO reading (device_id, upload_time, seq, value) VALUES (?, ?, ?, ?)",
					rows, new int[] { Types.BIGINT, Types.TIMESTAMP, Types.INTEGER, Types.DECIMAL }));
		}
	}

	/** A status message runs StatusLog, then DeviceStatus, as example-context.xml lists them. */
	@HandlerDefinition(module = "telemetry", messageType = "status")
	public static class Status extends SimpleHandlerAggregator {
	}

	/** Logs the status; refuses an empty one, so the handlers after it do not run. */
	public static class StatusLog implements Handler {
		public void execute(HandlerContext hc, Persistence pc) throws CannotHandleException {
			String status = text(hc);
			if (status.isEmpty()) {
				throw new CannotHandleException("Empty status message from device " + hc.getDeviceId());
			}
			pc.addDBStatement(new DBStatement("INSERT INTO status_log (device_id, status, upload_time) VALUES (?, ?, ?)",
					new Object[] { hc.getDeviceId(), status, hc.getUploadTime() },
					new int[] { Types.BIGINT, Types.VARCHAR, Types.TIMESTAMP }));
		}
	}

	/** Sets the device's current status through a stored procedure. */
	public static class DeviceStatus implements Handler {
		public void execute(HandlerContext hc, Persistence pc) throws CannotHandleException {
			// The trailing true marks the statement callable. This handler does not refuse an
			// empty status itself; within Status, StatusLog has already refused one.
			pc.addDBStatement(new DBStatement("{call set_device_status(?, ?)}",
					new Object[] { hc.getDeviceId(), text(hc) }, new int[] { Types.BIGINT, Types.VARCHAR }, true));
		}
	}
}
