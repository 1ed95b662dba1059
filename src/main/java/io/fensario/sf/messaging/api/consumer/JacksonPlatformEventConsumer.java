package io.fensario.sf.messaging.api.consumer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.fensario.sf.messaging.api.model.PlatformEvent;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A convenience class that parses event data using the Jackson JSON parser.
 * <p>
 * Parsing errors are passed to {@link #handleException(IOException, String, JavaType)}.
 *
 * @param <T> The type of the event data.
 */
public abstract class JacksonPlatformEventConsumer<T> implements JsonEventConsumer {

    private static final Logger log = LoggerFactory.getLogger(JacksonPlatformEventConsumer.class);

    private final JavaType eventType;
    private final ObjectMapper objectMapper;

    /**
     * Constructs an instance with the specified object type and object mapper.
     * <p>
     * A message should be handed to the object mapper to parse.  It will  parse a JSON string into a JAVA object.  This method constructs a parametric
     * {@link PlatformEvent} type for the given payload class.
     *
     * @param payloadClass The event payload
     * @param objectMapper An object mapper instance.
     */
    public JacksonPlatformEventConsumer(final Class<T> payloadClass, final ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        // The full PlatformEvent type for the payload class is resolved once, from this mapper's
        // own type factory, so every call to accept reuses it instead of resolving the generic
        // type per message.
        this.eventType = objectMapper.getTypeFactory()
                .constructParametricType(PlatformEvent.class, payloadClass);
    }

    /**
     * Delivers a message to the object mapper for it to parse.  If successful, the appropriate handler method is called.
     * <p>
     * If unsuccessful, this method logs the message and passes the exception to {@link #handleException(IOException, String, JavaType)}.
     *
     * @param json The JSON string representing the message.
     */
    @Override
    public void accept(final String json) {
        // Only parse failures are caught here. handleEvent declares no checked exceptions, so
        // anything it throws reaches the caller of accept.
        try {
            handleEvent(objectMapper.readValue(json, eventType));
        } catch (final IOException e) {
            log.debug("Failed to parse message {}", json);
            // The default handleException does nothing, so unless a subclass overrides it, a
            // malformed message leaves only this debug log line with the raw JSON.
            handleException(e, json, eventType);
        }
    }

    /**
     * Handles the event after the object mapper has parsed it into a JAVA object.
     *
     * @param event The parsed event.
     */
    public abstract void handleEvent(PlatformEvent<T> event);

    /**
     * A helper function to handle parsing errors.
     *
     * @param exception The error
     * @param json      The JSON string that failed to parse.
     * @param javaType  The JavaType instance
     */
    public void handleException(final IOException exception, final String json, final JavaType javaType) {
    }
}
