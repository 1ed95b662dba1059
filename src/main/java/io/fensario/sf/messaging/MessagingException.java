/*
 * Checked exception for the messaging client's operations; both constructors pass straight to
 * Exception, so a caller either gives only a message or also keeps the lower-level failure as the
 * cause returned by getCause.
 */
package io.fensario.sf.messaging;

/**
 * The checked failure of the messaging client's operations.
 */
public class MessagingException extends Exception {

    /**
     * Constructs an instance with the specified message.
     *
     * @param message The detail message.
     */
    public MessagingException(final String message) {
        super(message);
    }

    /**
     * Constructs an instance with the specified message and cause.
     *
     * @param message The detail message.
     * @param cause   The cause of the failure.
     */
    public MessagingException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
