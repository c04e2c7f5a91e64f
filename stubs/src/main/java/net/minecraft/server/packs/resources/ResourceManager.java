// Stand-in for Minecraft's resource manager: lists <root>/<namespace>/<path>/** on the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public static Map<ResourceLocation, Path> listResources(String root, String path) {
        Map<ResourceLocation, Path> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces) {
                        if (!Files.isDirectory(namespace.resolve(path))) continue;
                        try (Stream<Path> files = Files.walk(namespace.resolve(path))) {
                            files.filter(Files::isRegularFile).forEach(file -> found.put(ResourceLocation.fromNamespaceAndPath(
                                    namespace.getFileName().toString(), namespace.relativize(file).toString()), file));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + root + "/*/" + path, e);
        }
        return found;
    }
}
