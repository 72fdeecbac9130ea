/*
 * Maps JSON onto plain objects by reflection. parseJsonObject builds an instance of the target
 * class and, for each field, reads the JSON key of the same name and converts it by the field's
 * type. List fields go through parseJsonArray, and any other type recurses as a nested object.
 * Missing or mistyped values do not stop parsing: the field is set to a default or null, or kept
 * as constructed, and the error is printed.
 */
package com.belbeza;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser{

    /**
     * Adds one object per array entry, each parsed as clazz, to the caller's list. An entry that
     * is not a JSON object is printed and skipped, and the return value is always null, so results
     * come back only through the list.
     */
    public static Object parseJsonArray(List<Object> list, Class<?> clazz, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                Object object = parseJsonObject(clazz, jsonArray.getJSONObject(i));
                if (object != null) {
                    list.add(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * For example, the text {"id":5} mapped into a class with an int id gives an instance whose id
     * is 5.
     */
    public static Object parseJsonObject(Class<?> clazz, String json) {
        Object obj = null;
        try {
            obj = parseJsonObject(clazz, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is no JSON object is a failure, not an empty result.
            throw new IllegalArgumentException(e);
        }
        return obj;
    }

    public static Object parseJsonObject(Class<?> clazz, JSONObject jo) {
        // Only fields declared on clazz itself are read, so inherited fields are not filled.
        Field[] fields = clazz.getDeclaredFields();
        Object obj = null;
        try {
            // Needs an accessible no-argument constructor on clazz.
            obj = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Field field : fields) {
            Field f = null;
            String fname = field.getName();
            try{
                f = clazz.getDeclaredField(fname);
            }catch(Exception e){
                e.printStackTrace();
            }
            // Lets private fields be written.
            f.setAccessible(true);
            String t = f.getType().getName();
            // A missing key, a JSON null or a non-string value makes set fail, and the field is
            // then set to null.
            if (t.contains("java.lang.String")) {
                try {
                    f.set(obj, jo.get(fname));
                } catch (Exception e) {
                    try {
                        f.set(obj, null);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (t.equals("int") || t.contains("java.lang.Integer")) {
                // For example, {"age":3} sets 3. A missing key, or a value not held as an Integer
                // (a string, a fraction or a large number), falls back to 0.
                try {
                    f.set(obj, jo.get(fname));
                } catch (Exception e) {
                    try {
                        f.set(obj, 0);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (t.equals("double") || t.contains("java.lang.Double")) {
                try {
                    // getDouble, as a whole number comes as an Integer, which a Double field refuses.
                    f.set(obj, jo.getDouble(fname));
                } catch (Exception e) {
                    try {
                        f.set(obj, 0);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (t.contains("java.util.List") || t.contains("java.util.ArrayList")) {
                // The element class comes from the declared type argument, so List<Item> parses
                // each entry as Item. A raw List field is left untouched.
                Type type = f.getGenericType();
                if (type != null && (type instanceof ParameterizedType)) {
                    ParameterizedType pt = (ParameterizedType) type;
                    Class<?> o = (Class<?>) pt.getActualTypeArguments()[0];
                    List<Object> list = new ArrayList<>();
                    try {
                        // A missing key or a value that is not an array sets the field to null
                        // rather than to an empty list.
                        parseJsonArray(list, o, jo.getJSONArray(fname));
                        f.set(obj, list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            f.set(obj, null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else if (t.equals("boolean") || t.contains("java.lang.Boolean")) {
                // Boolean and long failures only print the error, so these fields keep the value
                // the constructor gave them.
                try {
                    f.set(obj, jo.getBoolean(fname));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (t.equals("long") || t.contains("java.lang.Long")) {
                try {
                    f.set(obj, jo.getLong(fname));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Every other type is treated as a nested object; failures leave the field
                    // unchanged.
                    f.set(obj, parseJsonObject(Class.forName(t), jo.getJSONObject(fname)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }
}
