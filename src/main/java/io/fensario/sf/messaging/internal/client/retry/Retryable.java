/*
 * An operation that returns a value or throws MessagingException, writable as a lambda.
 */
package io.fensario.sf.messaging.internal.client.retry;

import io.fensario.sf.messaging.MessagingException;

@FunctionalInterface
public interface Retryable<T> {

    T run() throws MessagingException;

}
