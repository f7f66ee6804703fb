// Stand-in for Firestore's QueryDocumentSnapshot (see FirebaseFirestore): one document's id and fields,
// mapped onto a model class by field name.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    /** Builds the class through its no-argument constructor and sets each field named like a document field. */
    public <T> T toObject(Class<T> valueType) {
        // Sets declared fields directly, even private ones, instead of using Firestore's public
        // fields and setters, and ignores annotations such as @PropertyName.
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                Field field = findField(valueType, entry.getKey());
                if (field == null || Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(object, convert(entry.getValue(), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + valueType.getName(), e);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        // Firestore fails on a non-string value for a String field instead of converting it.
        if (type == String.class && value != null && !(value instanceof String)) return String.valueOf(value);
        return value;
    }
}
