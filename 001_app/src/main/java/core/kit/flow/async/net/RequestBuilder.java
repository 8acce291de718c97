package core.kit.flow.async.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's address and form fields; the type argument of the (anonymous) subclass is the type
 * the answer is read as.
 */
public abstract class RequestBuilder<T> {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public void url(String url) {
        this.url = url;
    }

    public void param(String key, String value) {
        params.put(key, value);
    }

    String getUrl() {
        return url;
    }

    Map<String, String> getParams() {
        return params;
    }

    Type getResponseType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
