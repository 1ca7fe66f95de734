// Stand-in for Forge's loaded mod files: the META-INF/mods.toml files on the class path.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();
    private final Map<String, URL> modFiles = new HashMap<>();

    private LoadingModList() {
        try {
            for (URL url : Collections.list(LoadingModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    // Only lines starting exactly with modId=" count, last character dropped;
                    // Forge parses full TOML, so indented or spaced entries are missed.
                    new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().filter(line -> line.startsWith("modId=\""))
                            .forEach(line -> modFiles.put(line.substring(7, line.length() - 1), url));
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static LoadingModList get() {
        return INSTANCE;
    }

    public URL getModFileById(String modId) {
        return modFiles.get(modId);
    }
}
