/*
 * Builds a lookup of Handler beans from the Spring context, keyed by the module and message type
 * in each bean's HandlerDefinition annotation. Spring calls setApplicationContext before
 * afterPropertiesSet, so the scan always has a context to read. getHandler joins its two arguments
 * the same way to find a match.
 */
package com.zalrenex.maas.core.message;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

import com.zalrenex.maas.core.annotations.HandlerDefinition;

public class HandlerFactory implements InitializingBean, ApplicationContextAware {

	private static final Logger logger = Logger.getLogger(HandlerFactory.class);
	ApplicationContext context;
	/**
	 * Filled only in afterPropertiesSet and only read afterwards; it is a plain HashMap with no
	 * locking.
	 */
	Map<String, Handler> handlers = new HashMap<String, Handler>();

	public void setApplicationContext(ApplicationContext context) throws BeansException {
		this.context = context;

	}

	public void afterPropertiesSet() throws Exception {
		logger.info("Creating Handler factory");
		Map<String, Handler> handlerMap = context.getBeansOfType(Handler.class);
		
		// Handler beans whose class lacks HandlerDefinition are skipped without a log entry.
		for (Handler h : handlerMap.values()) {
			HandlerDefinition ann = null;

			try {
				ann = h.getClass().getAnnotation(HandlerDefinition.class);
			} catch (Exception e) {
				logger.error("Could not find annotations for " + h.getClass());
			}
			
			if (ann != null) {
				String module = ann.module();
				String messageType = ann.messageType();
				// For example, module "billing" and messageType "status" give the key
				// "billing_status".
				String key = module + "_" + messageType;
				
				if (handlerMap != null) {
                    // A second handler with the same key stops the whole JVM with status -1
                    // instead of replacing the first.
                    if (handlers.containsKey(key)) {
                        logger.error("Multiple handlers configured for module: "
                                + module + " and message type: " + messageType);
                        logger.error("Message processor stopped.");
                        System.exit(-1);
                    }
                    handlers.put(key, h);
                }
			}
		}
		
		logger.info("Handler factory created. " + handlers.size() + " handler(s) registered");
		
	}

	/**
	 * @param moduleName
	 * @param messageType
	 * @return Handler
	 */
	public Handler getHandler(String moduleName, String messageType) {
		// Returns null when no handler is registered for the pair; a null argument becomes the
		// text "null" inside the key.
		String key = moduleName + "_" + messageType;
		return handlers.get(key);
	}
}
