/*
 * Stand-in for the picture hosts the app names ("https://<name>.example" + a path; a server not to be
 * had): a setting points them at this machine, as "api.url" does for the API. Glide 4 looks this class
 * up by name when it starts (Glide's annotation processor would write it; that is not run in this
 * build). Glide then fetches https://<any>.example/<path> from the "api.url" server (default
 * http://127.0.0.1:8090/), which serves the stored files under /files/; any other address as it is.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                return new PictureHost(new HttpGlideUrlLoader());
            }

            @Override
            public void teardown() {
            }
        });
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    /** Loads a picture host's address from the "api.url" server, any other address as it is. */
    private static final class PictureHost implements ModelLoader<GlideUrl, InputStream> {
        private final HttpGlideUrlLoader http;

        PictureHost(HttpGlideUrlLoader http) {
            this.http = http;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
            String s = url.toStringUrl();
            int host = s.indexOf("://") + 3;
            int hostEnd = s.indexOf('/', host);
            int at = s.indexOf(".example", host);
            if (host > 2 && at > host && (hostEnd < 0 || at < hostEnd)) {
                // a path glued on without a "/" (the code's "null" for no picture) is asked for as a path too
                String base = System.getProperty("api.url", "http://127.0.0.1:8090/");
                String path = s.substring(at + ".example".length());
                url = new GlideUrl(base.replaceAll("/+$", "") + (path.startsWith("/") ? "" : "/") + path);
            }
            return http.buildLoadData(url, width, height, options);
        }

        @Override
        public boolean handles(@NonNull GlideUrl url) {
            return true;
        }
    }
}
