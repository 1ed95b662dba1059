package io.fensario.sf.messaging.api.consumer;

/**
 * An {@link EventConsumer} that requires the data to be in the form of a {@link String} containing JSON.
 */
public interface JsonEventConsumer extends EventConsumer<String> {
}
