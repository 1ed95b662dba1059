/*
 * Start and stop hooks for a client, each a no-op by default.
 */
package io.fensario.sf.messaging.internal.client;

import io.fensario.sf.messaging.MessagingException;

public interface ManagedClient {

    default void doStart() throws MessagingException {

    }

    default void doStop() throws MessagingException {

    }
}
