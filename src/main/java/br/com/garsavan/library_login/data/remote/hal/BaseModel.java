/*
 * Models a HAL-style resource as a _links table plus a generic _embedded payload of type E, both
 * Serializable so the model can be passed whole. Links keeps object-valued links and array-valued
 * links in two separate maps. getLink reads only the single-link map, so a key present only as a
 * collection passes the containsKey test yet still returns null. setBaseUrl writes one URL into
 * every stored Link before their hrefs are resolved.
 */
package br.com.garsavan.library_login.data.remote.hal;

import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModel<E> implements Serializable {
    public Links _links;
    public E _embedded;

    public Link getLink(String key) {
        Link link = null;

        if (_links != null && _links.containsKey(key)) {
            link = _links.get(key);
        }

        return link;
    }

    public static class Links implements Serializable {
        public Map<String, Link> singleLinks = new HashMap<>();
        public Map<String, List<Link>> collectionLinks = new HashMap<>();

        public Link get(String key) {
            return this.singleLinks.get(key);
        }

        /**
         * Returns the first link in the list whose name matches; name must not be null, since
         * name.equals is called on it.
         */
        public Link get(String key, String name) {
            List<Link> links = this.collectionLinks.get(key);
            if (links == null) {
                return null;
            }

            for(Link link : links) {
                if(name.equals(link.name)) {
                    return link;
                }
            }

            return null;
        }

        public boolean containsKey(String key) {
            return this.collectionLinks.get(key) != null || this.singleLinks.get(key) != null;
        }

        public void setBaseUrl(URL baseUrl) {
            for(Link link : this.singleLinks.values()) {
                link.baseUrl = baseUrl;
            }

            for(List<Link> links : this.collectionLinks.values()) {
                for (Link link : links) {
                    link.baseUrl = baseUrl;
                }
            }
        }
    }

}
