/*
 * Converts between payload priorities 1 to 4 and JMS priorities 9, 6, 3 and 1; any other input
 * maps to 0.
 */
package com.zalrenex.maas.core.message;

public class MessageUtils {

	public static final String STATUS_EVENT_LOG_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss";

	/**
	 * Round trips hold for 1 to 4, e.g. toPayloadPriority(toJMSPriority(2)) gives 6 and then 2.
	 */
	public static int toJMSPriority(int payloadPriority) {
		switch (payloadPriority) {
		case 1:
			return 9;
		case 2:
			return 6;
		case 3:
			return 3;
		case 4:
			return 1;
		default:
			return 0;
		}
	}
	
	public static int toPayloadPriority(int jmsPriority) {
		switch (jmsPriority) {
		case 9:
			return 1;
		case 6:
			return 2;
		case 3:
			return 3;
		case 1:
			return 4;
		default:
			return 0;
		}
	}
}
