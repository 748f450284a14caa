package com.admvvm.frame.http;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to a request, on the main thread: onResult with the envelope's data read as T (the
 * subclass's type argument), or onRequestError; then onRequestComplete either way.
 */
public abstract class HttpCallback<T> {
    private static final Gson GSON = new Gson();
    private final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onResult(T data);

    public abstract void onRequestComplete();

    public void onRequestError(ResponseThrowable e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /** A String T gets the data's text ("" for none); any other T is read with Gson, null for none. */
    Object parse(JsonElement data) {
        Class<?> c = getClass();
        while (c.getSuperclass() != HttpCallback.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass() instanceof ParameterizedType
                ? ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0] : Object.class;
        boolean none = data == null || data.isJsonNull();
        if (type == String.class) {
            return none ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return none ? null : GSON.fromJson(data, type);
    }
}
