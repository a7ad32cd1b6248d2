/*
 * Retrofit response converter that reads the body once as text, throws ApiException when the
 * envelope code is nonzero, and otherwise parses the same text into the target type with the
 * supplied Gson adapter.
 */
package com.telvebex.hs.network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;


    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {
        // A response body can be read only once, so it is kept as a string and parsed twice: into
        // HttpStatus for the code, then by the adapter.
        String json = value.string();
        HttpStatus httpStatus = gson.fromJson(json, HttpStatus.class);

        //服务端返回的自定义错误码
        if (httpStatus.getCode() != 0) {
            // Thrown during conversion, so the RxJava call adapter delivers it to the subscriber's
            // onError instead of onNext.
            throw new ApiException(httpStatus.getCode(), httpStatus.getMessage());
        }

        MediaType mediaType = value.contentType();
        Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
        // Re-encodes the text with the response charset, or UTF-8 when none is declared, and
        // decodes it with that same charset.
        ByteArrayInputStream bis = new ByteArrayInputStream(json.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            T result = adapter.read(jsonReader);
            // Trailing content after the parsed value is rejected rather than ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Closes the body whether parsing succeeds or throws.
            value.close();
        }
    }
}
