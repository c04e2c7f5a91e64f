// Stand-in for Minecraft's resource manager: lists the files <root>/<namespace>/<path>/... on the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /**
     * Static and rooted at a given folder here, while the game's listResources is an instance
     * method that takes a filter and returns Resource values.
     */
    public static Map<ResourceLocation, Path> listResources(String root, String path) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                Path folder = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(folder)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        String[] name = folder.relativize(file).toString().split("/", 2);
                        if (name[1].startsWith(path + "/")) found.put(ResourceLocation.fromNamespaceAndPath(name[0], name[1]), file);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + root + "/*/" + path, e);
        }
        return found;
    }
}
