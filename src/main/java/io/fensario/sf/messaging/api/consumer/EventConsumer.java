package io.fensario.sf.messaging.api.consumer;

import java.util.function.Consumer;

/**
 * An event consumer.
 *
 * @param <T> The event type.
 */
public interface EventConsumer<T> extends Consumer<T> {
}
