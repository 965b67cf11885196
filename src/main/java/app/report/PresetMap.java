/*
 * A HashMap whose constructor puts two decoded key-value pairs; a later put with either key
 * replaces that entry.
 */
package app.report;

import java.util.HashMap;

import codec.StringDecoder;

// Map pre-filled with two fixed entries
class PresetMap extends HashMap<String, Object>
{
    PresetMap()
    {
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
