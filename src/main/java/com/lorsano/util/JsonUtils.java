/*
 * Wraps one lazily created, shared Jackson ObjectMapper to turn JSON text into beans or lists and
 * back, and to pull values out of nested object paths. Each conversion method catches IOException,
 * prints it and returns null, false or 0, so callers can't tell a parse failure from a missing
 * value. The path methods walk the tree one key at a time with path(). The *Path bean methods
 * re-serialize the found subtree through getNodeText before binding it.
 */
package com.lorsano.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.type.JavaType;

/**
 * json解析
 *
 */
public class JsonUtils {

    static ObjectMapper mapper;

    /**
     * Built on first use with the settings below and then reused by every method in this class.
     */
    public static ObjectMapper getMapper() {
        if (mapper == null) {
            mapper = new ObjectMapper();
            // Dates are read and written as yyyy-MM-dd strings; turning off
            // WRITE_DATES_AS_TIMESTAMPS below makes serialization use this format instead of epoch
            // milliseconds.
            mapper.setSerializationConfig(mapper.getSerializationConfig().withDateFormat(new SimpleDateFormat("yyyy-MM-dd")));
            mapper.setDeserializationConfig(mapper.getDeserializationConfig().withDateFormat(new SimpleDateFormat("yyyy-MM-dd")));
            mapper.configure(SerializationConfig.Feature.WRITE_DATES_AS_TIMESTAMPS, false);
            // An empty JSON string binds to null for object-typed targets instead of failing.
            mapper.configure(DeserializationConfig.Feature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            // Null values are written through NullStringSerializer, e.g. {"name":null} is written
            // as {"name":""}.
            mapper.getSerializerProvider().setNullValueSerializer(new NullStringSerializer());
        }
        return mapper;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T bean = null;
        try {
            bean = getMapper().readValue(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = null;
        try {
            // Builds the List<clazz> type so the elements bind to clazz rather than to generic
            // maps.
            JavaType javaType = getMapper().getTypeFactory().constructParametricType(List.class, clazz);
            list = getMapper().readValue(json, javaType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The nodeName keys are followed from the root; with no keys, the whole document is bound.
     */
    public static <T> T fromJsonPath(String json, Class<T> clazz, String... nodeName) {
        final String nodeText = getNodeText(json, nodeName);
        T bean = null;
        try {
            bean = getMapper().readValue(nodeText, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static <T> List<T> fromJsonListPath(String json, Class<T> clazz, String... nodeName) {
        List<T> list = null;
        try {
            JavaType javaType = getMapper().getTypeFactory().constructParametricType(List.class, clazz);
            list = getMapper().readValue(getNodeText(json, nodeName), javaType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String getStringPath(String json, String... nodeName) {
        String value = null;
        try {
            JsonNode node = getMapper().readTree(json);
            for (String name : nodeName) {
                // path() gives a missing node for an absent key instead of null, so a wrong key at
                // any depth doesn't throw here.
                node = node.path(name);
            }
            // getTextValue gives null for any node that isn't text, including numbers and missing
            // nodes.
            value = node.getTextValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBooleanPath(String json, String... nodeName) {
        boolean value = false;
        try {
            JsonNode node = getMapper().readTree(json);
            for (String name : nodeName) {
                node = node.path(name);
            }
            // getBooleanValue is true only for a JSON true; every other node gives false.
            value = node.getBooleanValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getIntPath(String json, String... nodeName) {
        int value = 0;
        try {
            JsonNode node = getMapper().readTree(json);
            for (String name : nodeName) {
                node = node.path(name);
            }
            // getIntValue gives 0 for nodes that aren't numbers and truncates numeric ones, e.g.
            // 3.7 becomes 3.
            value = node.getIntValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getNodeText(String json, String... nodeName) {
        String value = null;
        try {
            JsonNode node = getMapper().readTree(json);
            for (String name : nodeName) {
                node = node.path(name);
            }
            // The concatenation calls toString, which renders the found subtree back as JSON text
            // for the *Path bean methods to parse.
            value = node + "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the mapper settings above, so dates come out as yyyy-MM-dd and nulls as "".
     */
    public static String toJson(Object object) {
        String json = null;
        try {
            json = getMapper().writeValueAsString(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }
}
