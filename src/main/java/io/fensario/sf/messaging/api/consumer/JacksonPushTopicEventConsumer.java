package io.fensario.sf.messaging.api.consumer;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.fensario.sf.messaging.api.model.PushTopicEvent;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A convenience class that parses event data using the Jackson JSON parser.
 * <p>
 * A message should be handed to the object mapper to parse.   It will parse a JSON string into a JAVA object.
 *
 * @param <T> The type of the event data.
 */
public abstract class JacksonPushTopicEventConsumer<T> implements JsonEventConsumer {

    private static final Logger log = LoggerFactory.getLogger(JacksonPushTopicEventConsumer.class);

    private final JavaType eventType;
    private final ObjectMapper objectMapper;

    /**
     * Constructs an instance with the specified object type and object mapper.
     * <p>
     * A message should be handed to the object mapper to parse.  It will  parse a JSON string into a JAVA object.  This method constructs a parametric
     * {@link PushTopicEvent} type for the given payload class.
     *
     * @param payloadClass The event data.
     * @param objectMapper An object mapper instance.
     */
    public JacksonPushTopicEventConsumer(final Class<T> payloadClass, final ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
        // Resolving PushTopicEvent of the payload class once, through the same mapper's type
        // factory, lets every message reuse that type instead of rebuilding it on each call.
        this.eventType = objectMapper.getTypeFactory()
                .constructParametricType(PushTopicEvent.class, payloadClass);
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
        // Only IOException from parsing lands in the catch block. Unchecked exceptions thrown by
        // handleEvent are not caught and leave accept.
        try {
            handleEvent(objectMapper.readValue(json, eventType));
        } catch (final IOException e) {
            log.debug("Failed to parse message {}", json);
            // handleException is a no-op by default, so without an override a message that fails
            // to parse is reported only by this debug log.
            handleException(e, json, eventType);
        }
    }

    /**
     * Handles the event after the object mapper has parsed it into a JAVA object.
     *
     * @param event The handled event.
     */
    public abstract void handleEvent(PushTopicEvent<T> event);

    /**
     * A helper function to handle parsing errors.
     *
     * @param exception The error.
     * @param json      The JSON string that failed to parse.
     * @param javaType  The JavaType instance.
     */
    public void handleException(final IOException exception, final String json, final JavaType javaType) {
    }
}
