/*
 * Checks that JacksonPushTopicEventConsumer parses a PushTopic message into a PushTopicEvent with
 * Account as the record type, including the createdDate handled by the custom deserializer. It
 * also checks that a bad date goes to handleException instead of handleEvent. Recorder stores what
 * each callback got and skips javaType, which these tests don't check.
 */
package io.fensario.sf.messaging.api.consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.fensario.sf.messaging.api.model.PushTopicEvent;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

import org.junit.jupiter.api.Test;

class JacksonPushTopicEventConsumerTest {

    /**
     * Ignoring unknown keys lets the Id in the sample record pass, since Account maps only Name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Account {
        @JsonProperty("Name")
        public String name;
    }

    static class Recorder extends JacksonPushTopicEventConsumer<Account> {
        PushTopicEvent<Account> event;
        IOException exception;
        String json;

        Recorder() {
            super(Account.class, new ObjectMapper());
        }

        @Override
        public void handleEvent(final PushTopicEvent<Account> event) {
            this.event = event;
        }

        @Override
        public void handleException(final IOException exception, final String json, final JavaType javaType) {
            this.exception = exception;
            this.json = json;
        }
    }

    /**
     * One message template that differs only in createdDate, so the two tests isolate the date
     * handling; replayId 13 and type created stay fixed.
     */
    private static String message(final String createdDate) {
        return "{\"event\":{\"createdDate\":\"" + createdDate + "\",\"replayId\":13,\"type\":\"created\"},"
                + "\"sobject\":{\"Id\":\"001xx000003DGb2AAG\",\"Name\":\"Acme\"}}";
    }

    @Test
    void parsedMessageReachesHandleEvent() {
        final Recorder consumer = new Recorder();
        consumer.accept(message("2026-12-16T10:40:08.208Z"));

        assertNull(consumer.exception);
        assertEquals("Acme", consumer.event.getSobject().name);
        assertEquals("created", consumer.event.getEvent().getType());
        assertEquals(13L, consumer.event.getEvent().getReplayId());
        // The fractional .208 seconds become 208_000_000 nanoseconds and the trailing Z becomes
        // ZoneOffset.UTC; OffsetDateTime equality compares the offset as well, so the parsed
        // offset must be UTC.
        assertEquals(OffsetDateTime.of(2026, 12, 16, 10, 40, 8, 208_000_000, ZoneOffset.UTC),
                consumer.event.getEvent().getCreatedDate());
    }

    @Test
    void createdDateThatIsNotIso8601ReachesHandleException() {
        final Recorder consumer = new Recorder();
        // Everything but the date is valid, so the failure comes from the date field alone, and
        // nothing reaches handleEvent.
        final String json = message("16/12/2026 10:40");
        consumer.accept(json);

        assertNull(consumer.event);
        assertNotNull(consumer.exception);
        assertEquals(json, consumer.json);
    }
}
