/*
 * Gson adapter for Float that turns any JSON string value into 0 and parses numbers from their
 * literal text, writing values unchanged.
 */
package com.client.ytkorean.library_base.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class FloatNullAdapter extends TypeAdapter<Float>
{
    @Override
    public void write(JsonWriter out, Float value) throws IOException
    {
        out.value(value);
    }

    @Override
    public Float read(JsonReader in) throws IOException
    {
        if (in.peek() == JsonToken.STRING)
        {
            in.skipValue();
            return 0f;
        }
        // nextString returns a number token's literal text, such as 1.25, which BigDecimal reads
        // exactly before it is narrowed to float.
        return new BigDecimal(in.nextString()).floatValue();
    }
}
