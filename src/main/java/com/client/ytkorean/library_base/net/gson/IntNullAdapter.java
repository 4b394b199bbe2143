/*
 * Gson adapter for Number that maps JSON strings to 0, keeps JSON null as null, and reads other
 * numbers as int.
 */
package com.client.ytkorean.library_base.net.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntNullAdapter extends TypeAdapter<Number>
{
    @Override
    public void write(JsonWriter out, Number value) throws IOException
    {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException
    {
        // 字符串类型返回0
        JsonToken peek = in.peek();
        if (peek == JsonToken.STRING)
        {
            in.skipValue();
            return 0;
        }
        if (in.peek() == JsonToken.NULL)
        {
            in.nextNull();
            return null;
        }
        try
        {
            // A fractional or out-of-range number such as 3.5 makes nextInt throw while the token
            // stays pending; nextString then consumes it so reading can continue, and 0 is
            // returned.
            return in.nextInt();
        } catch (NumberFormatException e)
        {
            in.nextString();
            return 0;
        }
    }
}
