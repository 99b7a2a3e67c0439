/*
 * Converts a HAL _links JSON object to and from BaseModel.Links through Gson's adapter interfaces.
 * Reading splits each property by JSON shape: objects go to singleLinks and arrays to
 * collectionLinks, with each value handed back to the context to become Link objects. Writing
 * merges both maps into one map and lets the context emit it.
 */
package br.com.garsavan.library_login.data.remote.hal;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LinksDeserializer implements JsonDeserializer<BaseModel.Links>, JsonSerializer<BaseModel.Links> {
    @NonNull
    public BaseModel.Links deserialize(JsonElement jsonEl, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = jsonEl.getAsJsonObject();
        final Set<Entry<String, JsonElement>> linkSets = jsonObject.entrySet();
        BaseModel.Links links = new BaseModel.Links();
        for (Entry<String, JsonElement> link : linkSets) {

            // Properties whose value is a primitive or JSON null match neither branch and are
            // dropped without error.
            if (link.getValue().isJsonObject()) {
                links.singleLinks.put(link.getKey(), (Link) context.deserialize(link.getValue(), Link.class));

            } else if (link.getValue().isJsonArray()) {
                links.collectionLinks.put(link.getKey(), (List<Link>) context.deserialize(
                        link.getValue(), new TypeToken<List<Link>>() {
                        }.getType()));
            }
        }

        return links;
    }

    public JsonElement serialize(BaseModel.Links src, Type typeOfSrc,
            JsonSerializationContext context) {
        Map<String, Object> linksAsMap = new HashMap<>();
        for (Entry<String, Link> entry : src.singleLinks.entrySet()) {
            linksAsMap.put(entry.getKey(), entry.getValue());
        }

        // Collection entries are put after single ones, so if the same key sits in both maps the
        // list replaces the single link in the output.
        for (Entry<String, List<Link>> entry : src.collectionLinks.entrySet()) {
            linksAsMap.put(entry.getKey(), entry.getValue());
        }

        return context.serialize(linksAsMap);
    }
}
