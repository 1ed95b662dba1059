/*
 * An event consumer whose event data arrives as a map keyed by String names.
 */
package io.fensario.sf.messaging.api.consumer;

import java.util.Map;

public interface MapEventConsumer extends EventConsumer<Map<String, Object>> {
}
