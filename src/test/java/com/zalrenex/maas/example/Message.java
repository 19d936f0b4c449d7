package com.zalrenex.maas.example;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;

import com.zalrenex.maas.core.message.HandlerContext;

/**
 * The HandlerContext a message processor hands in, here over one message given as text.
 * Each getData call opens a new stream, so every handler of an aggregator reads all the data.
 */
public class Message implements HandlerContext {

	private final String module;
	private final String messageType;
	private final byte[] data;
	private final Long deviceId;
	private final Timestamp uploadTime = new Timestamp(System.currentTimeMillis());

	public Message(String module, String messageType, String data, Long deviceId) {
		this.module = module;
		this.messageType = messageType;
		this.data = data.getBytes(StandardCharsets.UTF_8);
		this.deviceId = deviceId;
	}

	public String getMessageType() { return messageType; }
	public String getModule() { return module; }
	public InputStream getData() { return new ByteArrayInputStream(data); }
	public Integer getDataSize() { return data.length; }
	public Timestamp getCreationTimestamp() { return uploadTime; }
	public Long getTimezone() { return 0L; }
	public Long getOrganizationId() { return null; }
	public String getBillingId() { return null; }
	public Long getDeviceId() { return deviceId; }
	public String getCSN() { return null; }
	public Timestamp getUploadTime() { return uploadTime; }

}
