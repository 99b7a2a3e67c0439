/*
 * Represents one HAL link: an href, an optional base URL it is resolved against, an HTTP method,
 * and a name that getMethod falls back to. from turns an arbitrary Serializable extra into a Link,
 * substituting a DeepLink (whose isDeepLink answers true) when the extra is not a Link.
 */
package br.com.garsavan.library_login.data.remote.hal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.garsavan.library_core.remote.utils.URLUtils;

import java.io.Serializable;
import java.net.URL;

public class Link implements Serializable {
    private final String href;
    String name;
    URL baseUrl = null;
    String method;

    public Link( String href ) {
        this.href = href;
        this.method = "GET";
    }

    public Link( URL baseUrl, String href ) {
        this.baseUrl = baseUrl;
        this.href = href;
        this.method = "GET";
    }

    public Link( URL baseUrl, String href, String method ) {
        this.baseUrl = baseUrl;
        this.href = href;
        this.method = method;
    }

    public Link( URL baseUrl ) {
        this.baseUrl = baseUrl;
        this.href = baseUrl.toString();
        this.method = "GET";
    }

    /**
     * Any non-Link value, null included, yields a new DeepLink rather than null, so callers always
     * get an object back.
     */
    public static Link from( @Nullable Serializable linkExtra ) {
        if ( linkExtra instanceof Link ) {
            return (Link) linkExtra;
        }

        return new DeepLink();
    }

    public URL getURL() {
        return URLUtils.newURL( baseUrl, href );
    }

    /**
     * Falls back to name when method is null, e.g. method null and name "POST" gives "POST"; only
     * when both are null is method fixed to "GET" and stored.
     */
    public String getMethod() {
        if ( this.method == null && this.name == null ) {
            this.method = "GET";
        }

        return this.method == null ? this.name : this.method;
    }

    public void setMethod( String method ) {
        this.method = method;
    }

    public String getHref() {
        return href;
    }

    public boolean isDeepLink() {
        return false;
    }

    public boolean isGetMethod() {
        return "GET".equals( getMethod() );
    }

    @NonNull
    @Override
    public String toString() {
        return "Link{" +
                "name='" + name + '\'' +
                ", method='" + method + '\'' +
                ", baseUrl=" + baseUrl +
                ", href='" + href + '\'' +
                '}';
    }

    static class DeepLink extends Link {

        public DeepLink() {
            // No base URL, so getURL passes a null base together with this fixed absolute href.
            super( null, "https://www.app-host.example/api" );
        }

        @Override
        public boolean isDeepLink() {
            return true;
        }
    }
}
