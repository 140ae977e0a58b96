package com.dalrerio.library.networks;

import android.content.Context;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.entities.PageBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads the server's envelope {"success", "message", "data"} and hands the data, parsed into the
 * subclass's type argument (or getDataType()), to onSuccess(T). A String type gets the value as
 * text, a PageBean type takes a single record as a page of one row (detail paths answer one
 * record), and a list type given a page takes its rows. A refusal or a failed request shows its
 * message and reaches onError instead.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final Gson GSON = new Gson();

    Context mContext;

    public abstract void onSuccess(T data);

    /** The type argument given by the anonymous subclass (new JsonCallback<X>() {…}). */
    protected Type getDataType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            throw new IllegalStateException("服务器错误：" + response.code());
        }
        JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
        if (!envelope.has("success") || !envelope.get("success").getAsBoolean()) {
            JsonElement message = envelope.get("message");
            throw new IllegalStateException(message == null || message.isJsonNull() ? "操作失败" : message.getAsString());
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        Type type = getDataType();
        if (data.isJsonObject() && !data.getAsJsonObject().has("rows") && type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == PageBean.class) {
            JsonObject page = new JsonObject();
            page.add("rows", new JsonArray());
            page.getAsJsonArray("rows").add(data);
            page.addProperty("total", 1);
            data = page;
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("rows")
                && Collection.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
            // A list type reads a page's rows: list paths answer with pages (and one record as a one-row page).
            data = data.getAsJsonObject().get("rows");
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, type);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        String message = e instanceof IOException ? "网络连接失败，请稍后再试" : e == null ? null : e.getMessage();
        if (mContext != null && message != null) {
            MessageUtils.showCusToast(mContext, message);
        }
    }
}
