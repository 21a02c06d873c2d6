/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization: writeObject writes the wrapped
 * cookie's fields one by one, readObject rebuilds a new Cookie from them, and getCookies hands
 * back the rebuilt cookie when present, else the wrapped one.
 */
package com.talterix.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * After deserialization the final field cookies is null, because it is transient and only the
     * constructor sets it, so the rebuilt clientCookies is returned instead.
     */
    public Cookie getCookies() {
        Cookie originalCookies = cookies;
        if (clientCookies != null) {
            originalCookies = clientCookies;
        }
        return originalCookies;
    }

    /**
     * The write order must match readObject exactly: name, value, expiresAt, domain and path, then
     * four booleans; changing either side alone breaks reading previously stored data.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(cookies.name());
        objectOutputStream.writeObject(cookies.value());
        objectOutputStream.writeLong(cookies.expiresAt());
        objectOutputStream.writeObject(cookies.domain());
        objectOutputStream.writeObject(cookies.path());
        objectOutputStream.writeBoolean(cookies.secure());
        objectOutputStream.writeBoolean(cookies.httpOnly());
        objectOutputStream.writeBoolean(cookies.hostOnly());
        objectOutputStream.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        String name = (String) objectInputStream.readObject();
        String value = (String) objectInputStream.readObject();
        long expiresAt = objectInputStream.readLong();
        String domain = (String) objectInputStream.readObject();
        String path = (String) objectInputStream.readObject();
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        boolean persistent = objectInputStream.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnly selects hostOnlyDomain, so the rebuilt cookie matches only that exact host
        // rather than its subdomains as well.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
