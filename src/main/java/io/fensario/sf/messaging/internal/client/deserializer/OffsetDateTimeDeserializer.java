/*
 * A Jackson deserializer that turns a JSON text value into an OffsetDateTime in the ISO offset
 * date-time form that OffsetDateTime.parse accepts.
 */
package io.fensario.sf.messaging.internal.client.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.OffsetDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OffsetDateTimeDeserializer extends JsonDeserializer<OffsetDateTime> {

    private static final Logger log = LoggerFactory.getLogger(OffsetDateTimeDeserializer.class);

    @Override
    public OffsetDateTime deserialize(final JsonParser jsonParser, final DeserializationContext deserializationContext)
            throws IOException {
        // Text lacking an offset makes parse throw DateTimeParseException, an unchecked exception
        // rather than an IOException.
        return OffsetDateTime.parse(jsonParser.getText());
    }
}
