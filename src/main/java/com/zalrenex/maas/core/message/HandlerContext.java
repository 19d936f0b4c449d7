/*
 * Adds per-message fields to the payload identity: module, message type, data stream, size,
 * creation time and timezone.
 */
package com.zalrenex.maas.core.message;

import java.io.InputStream;
import java.sql.Timestamp;

public interface HandlerContext extends PayloadContext {

	public String getMessageType();
	public String getModule();
	public InputStream getData();
	public Integer getDataSize();
	public Timestamp getCreationTimestamp();
	public Long getTimezone();
	
}
