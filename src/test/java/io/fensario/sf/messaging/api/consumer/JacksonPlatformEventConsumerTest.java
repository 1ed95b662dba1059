/*
 * Checks that JacksonPlatformEventConsumer turns a JSON string passed to accept into a
 * PlatformEvent of the configured payload type and hands it to handleEvent. It also checks that a
 * parse failure goes to handleException alone. Recorder keeps whatever each callback receives, so
 * every test builds a fresh one and inspects its fields after a single accept call.
 */
package io.fensario.sf.messaging.api.consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.fensario.sf.messaging.api.model.PlatformEvent;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class JacksonPlatformEventConsumerTest {

    /**
     * Needed because the sample payload carries CreatedDate and Ink_Percentage__c, which Printer
     * has no field for.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Printer {
        @JsonProperty("Printer_Model__c")
        public String model;
    }

    static class Recorder extends JacksonPlatformEventConsumer<Printer> {
        PlatformEvent<Printer> event;
        IOException exception;
        String json;
        JavaType javaType;

        Recorder() {
            // A plain ObjectMapper with no modules, so the consumer is exercised with Jackson's
            // defaults.
            super(Printer.class, new ObjectMapper());
        }

        @Override
        public void handleEvent(final PlatformEvent<Printer> event) {
            this.event = event;
        }

        @Override
        public void handleException(final IOException exception, final String json, final JavaType javaType) {
            this.exception = exception;
            this.json = json;
            this.javaType = javaType;
        }
    }

    @Test
    void parsedMessageReachesHandleEvent() {
        final Recorder consumer = new Recorder();
        // The extra EventUuid key inside event checks that PlatformEvent.Event ignores unknown
        // fields too.
        consumer.accept("{\"schema\":\"dffQ2QLzDNHqwB8_sHMxdA\",\"payload\":{\"CreatedDate\":\"2026-12-16T09:30:00Z\","
                + "\"Printer_Model__c\":\"XZO-5\",\"Ink_Percentage__c\":0.2},\"event\":{\"EventUuid\":\"a1b2\",\"replayId\":7}}");

        assertNull(consumer.exception);
        assertEquals("dffQ2QLzDNHqwB8_sHMxdA", consumer.event.getSchema());
        assertEquals("XZO-5", consumer.event.getPayload().model);
        assertEquals(7L, consumer.event.getEvent().getReplayId());
    }

    @Test
    void unparseableMessageReachesHandleExceptionOnly() {
        final Recorder consumer = new Recorder();
        // Cut off after the first key, so the parser reaches end of input and throws.
        final String json = "{\"schema\":";
        consumer.accept(json);

        assertNull(consumer.event);
        assertNotNull(consumer.exception);
        assertEquals(json, consumer.json);
        // The type handed to handleException is the full parameterised type: raw PlatformEvent
        // with Printer as its single type argument.
        assertEquals(PlatformEvent.class, consumer.javaType.getRawClass());
        assertEquals(Printer.class, consumer.javaType.containedType(0).getRawClass());
    }
}
