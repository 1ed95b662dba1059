/*
 * Read-only model that Jackson fills from a PushTopic message: the changed record as T, plus an
 * event block with its creation time, replay id and change type. As in PlatformEvent, the private
 * fields have no setters, and unknown keys are ignored at both levels.
 */
package io.fensario.sf.messaging.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.fensario.sf.messaging.internal.client.deserializer.OffsetDateTimeDeserializer;

import java.time.OffsetDateTime;

/**
 * The data of a PushTopic message. Fields that the model does not hold are ignored.
 *
 * @param <T> The type of the changed record.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushTopicEvent<T> {

    private Event event;
    private T sobject;

    /**
     * Returns the event's details.
     *
     * @return The event details.
     */
    public Event getEvent() {
        return event;
    }

    /**
     * Returns the changed record.
     *
     * @return The record.
     */
    public T getSobject() {
        return sobject;
    }

    /**
     * The details of a PushTopic event.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Event {

        /**
         * Parsed by the custom deserializer instead of Jackson's default; the consumer test shows
         * that a value not in ISO-8601 form makes the whole message fail to parse.
         */
        @JsonDeserialize(using = OffsetDateTimeDeserializer.class)
        private OffsetDateTime createdDate;
        private long replayId;
        /**
         * Kept as the raw string, with no check against the four kinds listed below.
         */
        private String type;

        /**
         * Returns when the event was created.
         *
         * @return The creation date-time.
         */
        public OffsetDateTime getCreatedDate() {
            return createdDate;
        }

        /**
         * Returns the id by which the event can be replayed.
         *
         * @return The replay id.
         */
        public long getReplayId() {
            return replayId;
        }

        /**
         * Returns the kind of change: created, updated, deleted or undeleted.
         *
         * @return The type of the event.
         */
        public String getType() {
            return type;
        }
    }
}
