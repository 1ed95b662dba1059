/*
 * Read-only model that Jackson fills from a platform event message: a schema id, a payload whose
 * type the caller picks through T, and nested event details with the replay id. There are no
 * setters, so Jackson writes the private fields through the visible getters. Keys the model lacks
 * are skipped rather than failing the parse.
 */
package io.fensario.sf.messaging.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The data of a platform event message. Fields that the model does not hold are ignored.
 *
 * @param <T> The type of the event payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlatformEvent<T> {

    private String schema;
    private T payload;
    private Event event;

    /**
     * Returns the schema id of the payload.
     *
     * @return The schema id.
     */
    public String getSchema() {
        return schema;
    }

    /**
     * Returns the event payload.
     *
     * @return The payload.
     */
    public T getPayload() {
        return payload;
    }

    /**
     * Returns the event's details.
     *
     * @return The event details.
     */
    public Event getEvent() {
        return event;
    }

    /**
     * The details of a platform event.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Event {

        /**
         * A primitive, so a message without replayId leaves it at 0 rather than null.
         */
        private long replayId;

        /**
         * Returns the id by which the event can be replayed.
         *
         * @return The replay id.
         */
        public long getReplayId() {
            return replayId;
        }
    }
}
